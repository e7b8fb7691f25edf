/*
 * Shared first step for registration and password recovery, chosen by the type int extra: 0
 * registers, and any other value runs the recovery flow. Tapping the code button checks the phone
 * and asks VerifyCodePresenter to send a code. The presenter reports back through showVerifyCode,
 * and that response is kept for its verify code key. Tapping next checks the phone and code, then
 * passes a RequestValidBean with that key, the type and the phone to the presenter's validate
 * call.
 */
package assessment.vocational.ges.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestValidBean;
import assessment.vocational.ges.bean.request.RequestVerifycodeBean;
import assessment.vocational.ges.bean.response.ResponseVerifycodeBean;
import assessment.vocational.ges.mvp.account.VerifyContract;
import assessment.vocational.ges.presenter.user.VerifyCodePresenter;
import assessment.vocational.ges.utils.AppInitializer;
import assessment.vocational.ges.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * <pre>
 *     注册、忘记密码
 * </pre>
 */
public class RegisteredActivity extends BaseActivity implements VerifyContract.VerifyView {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.text_code)
    TextView textCode;
    @BindView(R.id.text_register_next)
    TextView textRegisterNext;

    /**
     * Read from the extras in initData and passed to both presenter calls.
     */
    int type;
    /**
     * Stays null until showVerifyCode delivers a response; the next button reads its key from it.
     */
    ResponseVerifycodeBean verifyCodeResponse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    public BaseView createView() {
        return getVerifyView();
    }

    @Override
    public BasePresenter createPresenter() {
        return createVerifyPresenter();
    }

    public VerifyContract.VerifyPresenter createVerifyPresenter() {
        return new VerifyCodePresenter(this);
    }

    public VerifyContract.VerifyView getVerifyView() {
        return this;
    }

    @Override
    public String getTitleText() {
        // type defaults to 0, so the registration title shows unless the extra holds another
        // value.
        return type == 0 ? "注册" : "忘记密码";
    }

    @Override
    public void initData() {
        super.initData();

        // getInt falls back to 0 when the bundle has no type key.
        type = getIntent().getExtras().getInt("type", 0);
    }

    @Override
    public void showVerifyCode(ResponseVerifycodeBean data) {
        verifyCodeResponse = data;
    }

    /**
     * Gives the presenter the send-code button through the VerifyView contract.
     */
    @Override
    public TextView getCodeView() {
        return textCode;
    }

    @OnClick({R.id.text_code, R.id.text_register_next})
    public void onViewClicked(View view) {
        // The phone is read for both buttons. Any validation failure sets err, which the toast at
        // the end of the method shows.
        String phone = editPhone.getText().toString().trim();
        String err = "";
        switch (view.getId()) {
            case R.id.text_code:
                if (!TextUtils.isEmpty(phone)) {

                    if (AppInitializer.isPhoneNumber(phone)) {

                        RequestVerifycodeBean bean = new RequestVerifycodeBean();
                        bean.setPhone(phone);

                        ((VerifyContract.VerifyPresenter) getPresenter()).sendVerifyCode(bean, type, true, true);

                        // Returning skips the toast, because err is still empty when the request
                        // has been sent.
                        return;
                    } else {
                        err = "请输入正确手机号";
                    }
                } else {
                    err = "请输入手机号";
                }
                break;
            case R.id.text_register_next:

                if (!TextUtils.isEmpty(phone)) {

                    if (AppInitializer.isPhoneNumber(phone)) {

                        String code = editCode.getText().toString().trim();
                        if (!TextUtils.isEmpty(code)) {

                            RequestValidBean bean = new RequestValidBean();
                            // Without a code response yet, for example when next is tapped before
                            // a code is requested, an empty key is sent.
                            bean.setVerify_code_key(verifyCodeResponse != null ? verifyCodeResponse.getData().getVerify_code_key() : "");
                            bean.setVerify_code(code);
                            bean.setPhone(phone);

                            ((VerifyContract.VerifyPresenter) getPresenter()).validate(bean, type, phone, true, true);

                            return;
                        } else {
                            err = "请输入验证码";
                        }
                    } else {
                        err = "请输入正确手机号";
                    }
                } else {
                    err = "请输入手机号";
                }
                break;
            // Ids other than the two bound ones return without showing a toast.
            default:
                return;
        }
        ToastUtils.showToast(err);
    }
}
