/*
 * Connects SetPassAcitivity's password field, eye icon and next button to a given source view, and
 * later releases them. Each lookup throws if the layout lacks the id or the view has the wrong
 * type. unbind may run only once.
 */
package assessment.vocational.ges.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the password field, the eye icon and the next button, whose click goes to onViewClicked.
 */
public class SetPassAcitivity_ViewBinding implements Unbinder {

    private SetPassAcitivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View textRegisterNextView;

    public SetPassAcitivity_ViewBinding(SetPassAcitivity target, View source) {
        this.target = target;

        target.editPass = Utils.findRequiredViewAsType(source,
                R.id.edit_pass, "field 'editPass'", EditText.class);
        View textRegisterNext = Utils.findRequiredView(source,
                R.id.text_register_next, "field 'textRegisterNext' and method 'onViewClicked'");
        target.textRegisterNext = Utils.castView(textRegisterNext,
                R.id.text_register_next, "field 'textRegisterNext'", TextView.class);
        textRegisterNextView = textRegisterNext;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, which guards against double taps.
        textRegisterNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.imgPassEye = Utils.findRequiredViewAsType(source,
                R.id.img_pass_eye, "field 'imgPassEye'", ImageView.class);
    }

    @Override
    public void unbind() {
        SetPassAcitivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPass = null;
        target.textRegisterNext = null;
        target.imgPassEye = null;

        // Removing the listener stops the button from holding the anonymous listener, which
        // captures target.
        textRegisterNextView.setOnClickListener(null);
        textRegisterNextView = null;
    }
}
