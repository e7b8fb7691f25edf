/*
 * Collects an old and a new password and asks the presenter to change the password. setupTitleBar
 * masks both fields, raises the keyboard on the old one, and wires each eye icon to switch its
 * field between masked and plain text. A click on img_login checks both fields. If both are
 * non-empty, it sends them with the stored token through the presenter, which must implement
 * UpdatePassContract.UpdatePassPresenter for that cast to succeed.
 */
package assessment.vocational.ges.activity.userInfo;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestUpdatePassBean;
import assessment.vocational.ges.mvp.contract.UpdatePassContract;
import assessment.vocational.ges.presenter2.PasswordPresenter;
import assessment.vocational.ges.utils.AppInitializer;
import assessment.vocational.ges.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class UpdatePassActivity extends BaseActivity implements UpdatePassContract.UpdatePassView {


    @BindView(R.id.img_old_pass_eye)
    ImageView imgOldPassEye;
    @BindView(R.id.edit_old_pass)
    EditText editOldPass;
    @BindView(R.id.img_new_pass_eye)
    ImageView imgNewPassEye;
    @BindView(R.id.edit_new_pass)
    EditText editNewPass;
    @BindView(R.id.img_login)
    TextView imgLogin;


    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pass;
    }

    @Override
    public String getTitleText() {
        return "修改密码";
    }

    public UpdatePassContract.UpdatePassPresenter createUpdatePassPresenter() {
        return new PasswordPresenter(this);
    }

    public UpdatePassContract.UpdatePassView getView() {
        return this;
    }

    @OnClick(R.id.img_login)
    public void onViewClicked() {

        // Values are trimmed before the check and before sending, so a field of only spaces counts
        // as empty, and leading or trailing spaces never reach the request.
        String old_pass = editOldPass.getText().toString().trim();
        if (TextUtils.isEmpty(old_pass)) {
            ToastUtils.showToast("请输入旧密码");
            return;
        }

        // The new password is checked only after the old one passes, so each click shows at most
        // one toast.
        String new_pass = editNewPass.getText().toString().trim();
        if (TextUtils.isEmpty(new_pass)) {
            ToastUtils.showToast("请输入新密码");
            return;
        }
        // Old and new passwords are not compared here; both go to the presenter as entered, apart
        // from trimming.
        RequestUpdatePassBean bean = new RequestUpdatePassBean();
        bean.setToken(GESApp.getInstance().getToken());
        bean.setOld_password(old_pass);
        bean.setNew_password(new_pass);
        ((UpdatePassContract.UpdatePassPresenter) getPresenter()).updatePassword(bean,true,true);
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        AppInitializer.showSoftInput(this, editOldPass);
        //控制密码是否可见 默认不可见
        editOldPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //控制密码是否可见按钮的点击事件
        imgOldPassEye.setOnClickListener(view -> {
            // The identity comparison works because getInstance() returns a shared instance, the
            // same one set above. Any other method, including the HideReturns one, counts as
            // visible, so the next tap masks the field again.
            if (editOldPass.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                //显示成文本
                editOldPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgOldPassEye.setImageResource(R.mipmap.eye_open);
            } else {
                //显示成密码
                editOldPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imgOldPassEye.setImageResource(R.mipmap.eye_close);
            }
            //切换后将光标移到最后
            editOldPass.setSelection(editOldPass.getText().length());
        });

        //控制密码是否可见按钮的点击事件
        imgNewPassEye.setOnClickListener(view -> {
            // Same toggle as for the old password, acting on editNewPass and its own icon, so each
            // field's visibility changes independently.
            if (editNewPass.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                //显示成文本
                editNewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgNewPassEye.setImageResource(R.mipmap.eye_open);
            } else {
                //显示成密码
                editNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imgNewPassEye.setImageResource(R.mipmap.eye_close);
            }
            //切换后将光标移到最后
            editNewPass.setSelection(editNewPass.getText().length());
        });
    }

    @Override
    public BaseView createView() {
        return getView();
    }

    @Override
    public BasePresenter createPresenter() {
        return createUpdatePassPresenter();
    }
}
