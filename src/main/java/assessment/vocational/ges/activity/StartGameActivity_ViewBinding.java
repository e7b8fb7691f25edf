/*
 * Looks up the launch, back and start images by id in the given root and stores them into a
 * StartGameActivity; unbind nulls them again.
 */
package assessment.vocational.ges.activity;

import android.view.View;
import android.widget.ImageView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StartGameActivity_ViewBinding implements Unbinder {
  private StartGameActivity target;

  public StartGameActivity_ViewBinding(StartGameActivity target, View source) {
    this.target = target;

    // Throws if an id is absent from source or if its view is not an ImageView.
    target.imgLaunch = Utils.findRequiredViewAsType(source, R.id.img_launch, "field 'imgLaunch'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartGameActivity target = this.target;
    // Only the first unbind works, and later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLaunch = null;
    target.imgBack = null;
    target.imgStart = null;
  }
}
