/*
 * Login screen that checks the phone number, password and image code, then hands a
 * RequestLoginBean to MainPresenter through AccountContract. setupTitleBar registers the activity
 * on the default EventBus, loads an image code from Api.LOGINVERIFYCODE with a timestamp appended,
 * and wires the password visibility toggle. onEvent handles the event types ImgCodeSucces,
 * ImgCodeError and LoginError by swapping the error text and the image, or by loading a fresh
 * image. Every bound click goes through onViewClicked. The registration and forgot-password links
 * open RegisteredActivity with a type extra of 0 or 1.
 */
package assessment.vocational.ges.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.request.RequestLoginBean;
import assessment.vocational.ges.bean.response.ResponseGameBean;
import assessment.vocational.ges.mvp.account.AccountContract;
import assessment.vocational.ges.presenter.user.MainPresenter;
import assessment.vocational.ges.utils.AppInitializer;
import assessment.vocational.ges.utils.ToastUtils;
import assessment.vocational.ges.utils.event.MessageEvent;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     登录
 * </pre>
 */
public class LoginActivity extends BaseActivity implements AccountContract.AccountView {

    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_pass)
    EditText userPass;
    @BindView(R.id.img_login)
    TextView imgLogin;
    @BindView(R.id.text_registered)
    TextView textRegistered;
    @BindView(R.id.text_forget_pass)
    TextView textForgetPass;
    @BindView(R.id.img_pass_eye)
    ImageView imgPassEye;
    @BindView(R.id.user_code)
    EditText userCode;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.linear_img_code)
    LinearLayout linearImgCode;
    @BindView(R.id.text_img_code_error)
    TextView textImgCodeError;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The activity is its own AccountView, so the presenter reports back to this instance.
     */
    @Override
    public BaseView createView() {
        return getAccountView();
    }

    @Override
    public BasePresenter createPresenter() {
        return getAccountPresenter();
    }

    /**
     * Each call builds a new MainPresenter bound to this activity; createPresenter uses it for the
     * screen's presenter.
     */
    public AccountContract.AccountPresenter getAccountPresenter() {
        return new MainPresenter(this);
    }

    public AccountContract.AccountView getAccountView() {
        return this;
    }

    /**
     * Required by AccountContract.AccountView, but it has no effect on this screen, as does
     * showGame below.
     */
    @Override
    public void showPlayList(List<PlayBean> playList, PlayInfoBean playInfo) {

    }

    @Override
    public void showGame(ResponseGameBean data) {

    }

    @Override
    public String getTitleText() {
        return "登录";
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();

        // From this point on, onEvent receives MessageEvent posts on the default bus.
        EventBus.getDefault().register(this);
        // Appending the current milliseconds gives every load a distinct URL, so a refresh never
        // repeats the previous request string.
        String url = Api.LOGINVERIFYCODE + System.currentTimeMillis();
        GESApp.getInstance().displayImage(url, imgCode);

        userPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        imgPassEye.setOnClickListener((View v) -> {
            // Compares by identity with the shared singleton. The field starts masked from the
            // call above, so the first tap reveals the text.
            if (userPass.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
                userPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgPassEye.setImageResource(R.mipmap.eye_open);
            } else {
                userPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imgPassEye.setImageResource(R.mipmap.eye_close);
            }
            // Puts the cursor back after the last character once the masking has been toggled.
            userPass.setSelection(userPass.getText().length());
        });
    }

    /**
     * POSTING delivers on whatever thread posted the event, which need not be the main thread, so
     * the view changes below are wrapped in runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MessageEvent event) {
        // Any other event type matches no case and is ignored.
        switch (event.getType()) {
            case "ImgCodeSucces":

                runOnUiThread(() -> {
                    textImgCodeError.setVisibility(View.GONE);
                    textImgCodeError.setText("");
                    imgCode.setVisibility(View.VISIBLE);
                });
                break;
            case "ImgCodeError":

                runOnUiThread(() -> {
                    textImgCodeError.setVisibility(View.VISIBLE);
                    textImgCodeError.setText("获取失败，请重试");
                    imgCode.setVisibility(View.GONE);
                });
                break;
            case "LoginError":

                // After a LoginError, a new image code is requested with a fresh timestamp, the
                // same way as a tap on the code area.
                String url = Api.LOGINVERIFYCODE + System.currentTimeMillis();
                GESApp.getInstance().displayImage(url, imgCode);
                break;
        }
    }

    @OnClick({R.id.img_login, R.id.text_registered, R.id.text_forget_pass, R.id.linear_img_code})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_login:
                // Checks run in order: empty phone, malformed phone, empty password, empty image
                // code. The first failure sets err, which the toast after the chain shows. For
                // example, a valid phone with an empty password gets the password prompt, and the
                // code is never read.
                String name = userName.getText().toString().trim();
                String err = "";
                if (TextUtils.isEmpty(name)) {
                    err = "请输入手机号";
                } else if (!AppInitializer.isPhoneNumber(name)) {
                    err = "请输入正确手机号";
                } else {
                    String pass = userPass.getText().toString().trim();
                    if (TextUtils.isEmpty(pass)) {
                        err = "请输入密码";
                    } else {
                        String code = userCode.getText().toString().trim();
                        if (!TextUtils.isEmpty(code)) {

                            RequestLoginBean bean = new RequestLoginBean();
                            bean.setPhone(name);
                            bean.setPassword(pass);
                            bean.setVerify_code(code);
                            // Sends an empty key when AppState has no captcha key, so the field is
                            // never null.
                            bean.setVerify_code_key(TextUtils.isEmpty(AppState.getInstance().getVerifyCodeKey()) ? "" : AppState.getInstance().getVerifyCodeKey());

                            ((AccountContract.AccountPresenter) getPresenter()).login(bean, true, true);
                            // Returning here skips the toast, since err is still empty on this
                            // path.
                            return;
                        } else {
                            err = "请输入图片验证码";
                        }
                    }
                }
                ToastUtils.showToast(err);
                break;
            case R.id.linear_img_code:

                // A tap on the code area reloads the image with a new timestamp.
                String url = Api.LOGINVERIFYCODE + System.currentTimeMillis();
                GESApp.getInstance().displayImage(url, imgCode);
                break;
            case R.id.text_registered:
                // RegisteredActivity reads this type extra; 0 selects the registration flow.
                intent = new Intent(this, RegisteredActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.text_forget_pass:
                // A type of 1 selects the forgot-password flow in RegisteredActivity and, later,
                // in SetPassAcitivity.
                intent = new Intent(this, RegisteredActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }
}
