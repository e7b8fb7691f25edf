/*
 * Connects LoginActivity's ten view fields to their layout views and routes clicks on four of them
 * to onViewClicked. A view that also carries a click handler is looked up with findRequiredView,
 * then cast, and kept in a private field so unbind can detach its listener. The other views are
 * found and cast in one step. unbind nulls every field on the activity and removes the four
 * listeners, and it may run only once.
 */
package assessment.vocational.ges.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * <pre>
 *     描述：登录
 * </pre>
 */
public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    /**
     * These four keep the clickable views so unbind can still remove their listeners after the
     * activity's own fields have been nulled.
     */
    private View imgLoginView;
    private View textRegisteredView;
    private View textForgetPassView;
    private View linearImgCodeView;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.userName = Utils.findRequiredViewAsType(source,
                R.id.user_name, "field 'userName'", EditText.class);
        target.userPass = Utils.findRequiredViewAsType(source,
                R.id.user_pass, "field 'userPass'", EditText.class);
        // Throws if the layout lacks this id. The description string names both the field and
        // onViewClicked, so the error message points at both bindings.
        View imgLogin = Utils.findRequiredView(source,
                R.id.img_login, "field 'imgLogin' and method 'onViewClicked'");
        // castView fails if the found view is not a TextView, which keeps a wrong layout from
        // going unnoticed.
        target.imgLogin = Utils.castView(imgLogin,
                R.id.img_login, "field 'imgLogin'", TextView.class);
        imgLoginView = imgLogin;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onViewClicked once.
        imgLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; onViewClicked switches on its id to choose the action.
                target.onViewClicked(p0);
            }
        });
        View textRegistered = Utils.findRequiredView(source,
                R.id.text_registered, "field 'textRegistered' and method 'onViewClicked'");
        target.textRegistered = Utils.castView(textRegistered,
                R.id.text_registered, "field 'textRegistered'", TextView.class);
        textRegisteredView = textRegistered;
        textRegistered.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View textForgetPass = Utils.findRequiredView(source,
                R.id.text_forget_pass, "field 'textForgetPass' and method 'onViewClicked'");
        target.textForgetPass = Utils.castView(textForgetPass,
                R.id.text_forget_pass, "field 'textForgetPass'", TextView.class);
        textForgetPassView = textForgetPass;
        textForgetPass.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No click method is bound here; the activity attaches this view's listener itself in
        // setupTitleBar.
        target.imgPassEye = Utils.findRequiredViewAsType(source,
                R.id.img_pass_eye, "field 'imgPassEye'", ImageView.class);
        target.userCode = Utils.findRequiredViewAsType(source,
                R.id.user_code, "field 'userCode'", EditText.class);
        target.imgCode = Utils.findRequiredViewAsType(source,
                R.id.img_code, "field 'imgCode'", ImageView.class);
        // Bound both as a field and for clicks, like imgLogin, so a tap on the code area reaches
        // onViewClicked.
        View linearImgCode = Utils.findRequiredView(source,
                R.id.linear_img_code, "field 'linearImgCode' and method 'onViewClicked'");
        target.linearImgCode = Utils.castView(linearImgCode,
                R.id.linear_img_code, "field 'linearImgCode'", LinearLayout.class);
        linearImgCodeView = linearImgCode;
        linearImgCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textImgCodeError = Utils.findRequiredViewAsType(source,
                R.id.text_img_code_error, "field 'textImgCodeError'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means unbind already ran, so a second call throws rather than clearing
        // anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.userPass = null;
        target.imgLogin = null;
        target.textRegistered = null;
        target.textForgetPass = null;
        target.imgPassEye = null;
        target.userCode = null;
        target.imgCode = null;
        target.linearImgCode = null;
        target.textImgCodeError = null;

        // Uses the saved views rather than the activity's fields, which are already null at this
        // point.
        imgLoginView.setOnClickListener(null);
        imgLoginView = null;
        textRegisteredView.setOnClickListener(null);
        textRegisteredView = null;
        textForgetPassView.setOnClickListener(null);
        textForgetPassView = null;
        linearImgCodeView.setOnClickListener(null);
        linearImgCodeView = null;
    }
}
