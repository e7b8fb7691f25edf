/*
 * Connects AboutActivity's three layout views to its fields and wires each one's click to
 * onViewClicked. The clicked view is passed along so the handler can switch on its id. The views
 * are also kept here, so that unbind can detach their listeners after the activity's fields are
 * nulled. Unbind may run once per binding.
 */
package assessment.vocational.ges.activity.about;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewRelativeFeedback;

  private View viewRelativeAbout;

  private View viewTextOutLogin;

  /**
   * findRequiredView throws if an id is missing from source, and the quoted text names the field
   * and method in that error. castView checks that the found view has the expected class.
   */
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relative_feedback, "field 'relativeFeedback' and method 'onViewClicked'");
    target.relativeFeedback = Utils.castView(view, R.id.relative_feedback, "field 'relativeFeedback'", PercentRelativeLayout.class);
    viewRelativeFeedback = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a fast double tap on a row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_about, "field 'relativeAbout' and method 'onViewClicked'");
    target.relativeAbout = Utils.castView(view, R.id.relative_about, "field 'relativeAbout'", PercentRelativeLayout.class);
    viewRelativeAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_out_login, "field 'textOutLogin' and method 'onViewClicked'");
    target.textOutLogin = Utils.castView(view, R.id.text_out_login, "field 'textOutLogin'", TextView.class);
    viewTextOutLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeFeedback = null;
    target.relativeAbout = null;
    target.textOutLogin = null;

    // Listeners are cleared through the stored views, because the activity's fields were nulled
    // just above.
    viewRelativeFeedback.setOnClickListener(null);
    viewRelativeFeedback = null;
    viewRelativeAbout.setOnClickListener(null);
    viewRelativeAbout = null;
    viewTextOutLogin.setOnClickListener(null);
    viewTextOutLogin = null;
  }
}
