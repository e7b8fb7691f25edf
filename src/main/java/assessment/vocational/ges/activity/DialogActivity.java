/*
 * A prompt screen whose title and button text come from the "title" and "submit" extras, and whose
 * action is chosen by the "type" extra. On submit, types 0, 1 and 3 open the report page, the
 * user-info page or the home screen and then close the prompt. Type 2 checks the typed position
 * and passes it to ExpectPositionPresenter. Any other type only closes. The position field is
 * visible only for type 2.
 */
package assessment.vocational.ges.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.activity.userInfo.UserInfoAcitivity;
import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.bean.request.RequestExpectPositionBean;
import assessment.vocational.ges.mvp.contract.ExpectPositionContract;
import assessment.vocational.ges.presenter.user.ExpectPositionPresenter;
import assessment.vocational.ges.utils.ToastUtils;

/**
 * 提示框。type 0 查看报告，1 添加个人信息，2 选择意向岗位后进入游戏，3 回到首页自测，4 返回测试项目。
 */
public class DialogActivity extends BaseActivity<ExpectPositionContract.ExpectPositionView, ExpectPositionContract.ExpectPositionPresenter>
        implements ExpectPositionContract.ExpectPositionView {

    /**
     * Read once in initData. A missing extra gives 0, the report case.
     */
    int type;
    EditText editPosition;

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.text_dialog_title)).setText(getIntent().getStringExtra("title"));
        TextView submit = findViewById(R.id.text_submit);
        submit.setText(getIntent().getStringExtra("submit"));
        submit.setOnClickListener(v -> submit());
        editPosition = findViewById(R.id.edit_position);
        // GONE rather than INVISIBLE, so the field takes no room in the other types.
        editPosition.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Cases that break fall through to the shared startActivity and finish at the end. Cases that
     * return skip both, so each of them decides for itself whether the page stays open.
     */
    private void submit() {
        Intent intent;
        switch (type) {
            case 0:
                intent = new Intent(this, CommonWebViewActivity.class);
                String url = getIntent().getStringExtra("url");
                // Without a "url" extra the report address is built from the current token, with
                // accId and proId fixed to "common". For example, token abc gives
                // REPORT_URL?token=abc&accId=common&proId=common.
                intent.putExtra("url", url != null ? url : Api.REPORT_URL + "?token=" + GESApp.getInstance().getToken() + "&accId=common&proId=common");
                intent.putExtra("title", "测试报告");
                intent.putExtra("showType", getIntent().getIntExtra("showType", 2));
                break;
            case 1:
                intent = new Intent(this, UserInfoAcitivity.class);
                intent.putExtra("from", 1);
                break;
            case 2:
                String position = editPosition.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty. The
                // toast shows and the prompt stays open for another try.
                if (TextUtils.isEmpty(position)) {
                    ToastUtils.showToast("请输入意向岗位");
                    return;
                }
                RequestExpectPositionBean bean = new RequestExpectPositionBean();
                bean.setToken(GESApp.getInstance().getToken());
                bean.setAccId(getIntent().getStringExtra("accId"));
                bean.setProId(getIntent().getStringExtra("proId"));
                bean.setExpectPosition(position);
                // 保存成功后由 presenter 打开游戏并关闭本页
                getPresenter().saveExpectPosition(bean, getIntent().getStringExtra("game"), getIntent().getStringExtra("cn"), true, true);
                // Returning skips the shared startActivity and finish below.
                return;
            case 3:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("isHome", true);
                break;
            // Type 4 and any unknown value land here and close the prompt without opening
            // anything.
            default:
                finish();
                return;
        }
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog;
    }

    @Override
    public ExpectPositionContract.ExpectPositionView createView() {
        return this;
    }

    @Override
    public ExpectPositionContract.ExpectPositionPresenter createPresenter() {
        return new ExpectPositionPresenter(this);
    }

    @Override
    public String getTitleText() {
        return "提示";
    }
}
