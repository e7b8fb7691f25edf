/*
 * Binds the password-change screen's views to the fields of an UpdatePassActivity and sends clicks
 * on the img_login view to its onViewClicked method. The constructor finds each view in the source
 * by id and type and fails if one is absent. unbind later clears those fields and the click
 * listener, after which this binding cannot be used again.
 */
package assessment.vocational.ges.activity.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePassActivity_ViewBinding implements Unbinder {
  private UpdatePassActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's own field has been
   * cleared.
   */
  private View viewImgLogin;

  public UpdatePassActivity_ViewBinding(final UpdatePassActivity target, View source) {
    this.target = target;

    View view;
    target.editOldPass = Utils.findRequiredViewAsType(source, R.id.edit_old_pass, "field 'editOldPass'", EditText.class);
    target.editNewPass = Utils.findRequiredViewAsType(source, R.id.edit_new_pass, "field 'editNewPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_login, "field 'imgLogin' and method 'onViewClicked'");
    target.imgLogin = Utils.castView(view, R.id.img_login, "field 'imgLogin'", TextView.class);
    viewImgLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.imgOldPassEye = Utils.findRequiredViewAsType(source, R.id.img_old_pass_eye, "field 'imgOldPassEye'", ImageView.class);
    target.imgNewPassEye = Utils.findRequiredViewAsType(source, R.id.img_new_pass_eye, "field 'imgNewPassEye'", ImageView.class);
  }

  @Override
  public void unbind() {
    UpdatePassActivity target = this.target;
    // A second call to unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editOldPass = null;
    target.editNewPass = null;
    target.imgLogin = null;
    target.imgOldPassEye = null;
    target.imgNewPassEye = null;

    viewImgLogin.setOnClickListener(null);
    viewImgLogin = null;
  }
}
