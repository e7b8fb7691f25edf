/*
 * Binds AboutOfVersionActivity's version text and its update row, and forwards the row's clicks to
 * the no-argument onViewClicked. unbind nulls both fields and the row's listener, and throws if it
 * is called a second time.
 */
package assessment.vocational.ges.activity.about;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutOfVersionActivity_ViewBinding implements Unbinder {
  private AboutOfVersionActivity target;

  private View viewRelativeUpdate;

  public AboutOfVersionActivity_ViewBinding(final AboutOfVersionActivity target, View source) {
    this.target = target;

    View view;
    // The text view gets no listener, so only the row's view needs to be kept for unbind.
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_update, "field 'relativeUpdate' and method 'onViewClicked'");
    target.relativeUpdate = Utils.castView(view, R.id.relative_update, "field 'relativeUpdate'", PercentRelativeLayout.class);
    viewRelativeUpdate = view;
    // Debounced, so a quick double tap sends one version request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutOfVersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textVersion = null;
    target.relativeUpdate = null;

    viewRelativeUpdate.setOnClickListener(null);
    viewRelativeUpdate = null;
  }
}
