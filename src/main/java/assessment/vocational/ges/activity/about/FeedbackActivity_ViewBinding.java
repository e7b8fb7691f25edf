/*
 * Attaches FeedbackActivity's feedback EditText from the inflated layout and clears it again on
 * unbind. The constructor must run before unbind, and a second unbind throws.
 */
package assessment.vocational.ges.activity.about;

import android.view.View;
import android.widget.EditText;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * <pre>
 *     描述：意见反馈
 * </pre>
 */
public class FeedbackActivity_ViewBinding implements Unbinder {

    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;
        target.editFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'editFeedback'", EditText.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A null target means unbind has already run, so a repeated call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editFeedback = null;
    }
}
