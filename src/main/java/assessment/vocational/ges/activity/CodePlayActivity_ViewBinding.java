/*
 * Fills CodePlayActivity's seven bound views from the inflated layout and clears them again in
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, so a missing id or a view of
 * another type fails during binding, with the field name in the message. unbind nulls its target
 * first, so a second call throws IllegalStateException instead of clearing twice.
 */
package assessment.vocational.ges.activity;

import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CodePlayActivity_ViewBinding implements Unbinder {
  private CodePlayActivity target;

  public CodePlayActivity_ViewBinding(CodePlayActivity target, View source) {
    this.target = target;

    // The activity writes to textProjectName, textDesc, textProEndTime, listPlay and
    // scrollviewBody when presenter results arrive, so binding must finish before the first
    // request is sent.
    target.textProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'textProjectName'", TextView.class);
    target.textProjectIcon = Utils.findRequiredViewAsType(source, R.id.text_project_icon, "field 'textProjectIcon'", ImageView.class);
    target.frameProjectName = Utils.findRequiredViewAsType(source, R.id.frame_project_name, "field 'frameProjectName'", PercentFrameLayout.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
    target.textProEndTime = Utils.findRequiredViewAsType(source, R.id.text_proEndTime, "field 'textProEndTime'", TextView.class);
    target.listPlay = Utils.findRequiredViewAsType(source, R.id.list_play, "field 'listPlay'", ListView.class);
    target.scrollviewBody = Utils.findRequiredViewAsType(source, R.id.scrollview_body, "field 'scrollviewBody'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CodePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textProjectName = null;
    target.textProjectIcon = null;
    target.frameProjectName = null;
    target.textDesc = null;
    target.textProEndTime = null;
    target.listPlay = null;
    target.scrollviewBody = null;
  }
}
