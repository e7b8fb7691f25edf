/*
 * Looks up textRight, the photograph, gallery and close texts, and the background layout by id in
 * the given root, and stores them into an UploadPhotosActivity; unbind nulls all five.
 */
package assessment.vocational.ges.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UploadPhotosActivity_ViewBinding implements Unbinder {
  private UploadPhotosActivity target;

  public UploadPhotosActivity_ViewBinding(UploadPhotosActivity target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing from source or the view is not of the given class,
    // and it names the quoted field in the message.
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    target.textPhotograph = Utils.findRequiredViewAsType(source, R.id.text_photograph, "field 'textPhotograph'", TextView.class);
    target.textGallery = Utils.findRequiredViewAsType(source, R.id.text_gallery, "field 'textGallery'", TextView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UploadPhotosActivity target = this.target;
    // A second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textRight = null;
    target.textPhotograph = null;
    target.textGallery = null;
    target.textClose = null;
    target.relative = null;
  }
}
