/*
 * Final step of registration and password recovery: collects a password and submits it with the
 * phone, code and verify code key passed in the intent extras. initData reads those extras and the
 * type. setupTitleBar sets the button label by type and wires the password visibility toggle.
 * onViewClicked builds a RequestCreateBean and calls RegisterPresenter's createAccount when type
 * is 0, or retrievePassword otherwise.
 */
package assessment.vocational.ges.activity.login;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestCreateBean;
import assessment.vocational.ges.mvp.account.CreateContract;
import assessment.vocational.ges.presenter.user.RegisterPresenter;
import assessment.vocational.ges.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * <pre>
 *     设置密码：注册、忘记密码
 * </pre>
 */
public class SetPassAcitivity extends BaseActivity implements CreateContract.CreateView {

    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.text_register_next)
    TextView textRegisterNext;
    @BindView(R.id.img_pass_eye)
    ImageView imgPassEye;

    /**
     * These come from the intent extras and are copied into the request unchanged.
     */
    private String phone;
    private String code;
    private String verifyCodeKey;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pass_acitivity;
    }

    @Override
    public BaseView createView() {
        return getCreateView();
    }

    @Override
    public BasePresenter createPresenter() {
        return createCreatePresenter();
    }

    public CreateContract.CreatePresenter createCreatePresenter() {
        return new RegisterPresenter(this);
    }

    public CreateContract.CreateView getCreateView() {
        return this;
    }

    @Override
    public String getTitleText() {
        return type == 0 ? "注册" : "忘记密码";
    }

    @Override
    public void initData() {
        super.initData();

        // Bundle.getString returns null for an absent key, so a missing extra reaches the request
        // bean as null.
        phone = getIntent().getExtras().getString("phone");
        code = getIntent().getExtras().getString("code");
        verifyCodeKey = getIntent().getExtras().getString("verify_code_key");
        // Defaults to 0, which picks the registration path, when the extra is absent.
        type = getIntent().getExtras().getInt("type", 0);
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();

        // The label depends on type, which initData sets from the extras.
        textRegisterNext.setText(type == 0 ? "注册" : "重置密码");

        editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        imgPassEye.setOnClickListener((View v) -> {
            // Identity check against the shared singleton. The field starts masked from the call
            // above, so the first tap shows the password.
            if (editPass.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                editPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgPassEye.setImageResource(R.mipmap.eye_open);
            } else {
                editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imgPassEye.setImageResource(R.mipmap.eye_close);
            }
            // Keeps the cursor after the last character once the masking has been toggled.
            editPass.setSelection(editPass.getText().length());
        });
    }

    @OnClick({R.id.text_register_next})
    public void onViewClicked() {
        String pass = editPass.getText().toString().trim();
        // Trimming makes whitespace-only input count as empty. For example, "  " gets the prompt
        // toast and no request is sent.
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToast("请输入密码");
            return;
        }

        RequestCreateBean bean = new RequestCreateBean();
        bean.setPassword(pass);
        bean.setPhone(phone);
        bean.setVerify_code(code);
        bean.setVerify_code_key(verifyCodeKey);

        // Any nonzero type, such as the 1 passed from the forgot-password link, goes to
        // retrievePassword.
        if (type == 0)
            ((CreateContract.CreatePresenter) getPresenter()).createAccount(bean, true, true);
        else
            ((CreateContract.CreatePresenter) getPresenter()).retrievePassword(bean, true, true);
    }
}
