/*
 * Connects RegisteredActivity's phone and code fields and its two clickable text views, sending
 * both clicks to onViewClicked through debounced listeners. The clickable views are also kept
 * privately so unbind can detach their listeners after clearing the activity's four fields. unbind
 * may run only once.
 */
package assessment.vocational.ges.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisteredActivity_ViewBinding implements Unbinder {

    private RegisteredActivity target;

    /**
     * Held only so unbind can remove these views' listeners after the target fields are nulled.
     */
    private View textCodeView;
    private View textRegisterNextView;

    public RegisteredActivity_ViewBinding(RegisteredActivity target, View source) {
        this.target = target;

        target.editPhone = Utils.findRequiredViewAsType(source,
                R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source,
                R.id.edit_code, "field 'editCode'", EditText.class);
        // findRequiredView throws when the id is absent, and castView then checks that the view is
        // a TextView.
        View textCode = Utils.findRequiredView(source,
                R.id.text_code, "field 'textCode' and method 'onViewClicked'");
        target.textCode = Utils.castView(textCode,
                R.id.text_code, "field 'textCode'", TextView.class);
        textCodeView = textCode;
        textCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both views share this handler; onViewClicked tells them apart by the clicked
                // view's id.
                target.onViewClicked(p0);
            }
        });
        View textRegisterNext = Utils.findRequiredView(source,
                R.id.text_register_next, "field 'textRegisterNext' and method 'onViewClicked'");
        target.textRegisterNext = Utils.castView(textRegisterNext,
                R.id.text_register_next, "field 'textRegisterNext'", TextView.class);
        textRegisterNextView = textRegisterNext;
        textRegisterNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisteredActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editCode = null;
        target.textCode = null;
        target.textRegisterNext = null;

        // Detaching the listeners means the views can no longer call into the released activity.
        textCodeView.setOnClickListener(null);
        textCodeView = null;
        textRegisterNextView.setOnClickListener(null);
        textRegisterNextView = null;
    }
}
