/*
 * Connects HomeFragment's view fields to the views of an inflated layout and clears them again.
 * The constructor finds each view by id in source and assigns it to the matching field of target.
 * A missing view, or one of the wrong type, makes the lookup throw with the field name in the
 * message. unbind nulls all seven fields and the stored target.
 */
package assessment.vocational.ges.fragment;

import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.listPlay = Utils.findRequiredViewAsType(source, R.id.list_play, "field 'listPlay'", ListView.class);
        target.textProjectName = Utils.findRequiredViewAsType(source, R.id.text_project_name, "field 'textProjectName'", TextView.class);
        target.textProjectIcon = Utils.findRequiredViewAsType(source, R.id.text_project_icon, "field 'textProjectIcon'", ImageView.class);
        target.frameProjectName = Utils.findRequiredViewAsType(source, R.id.frame_project_name, "field 'frameProjectName'", PercentFrameLayout.class);
        target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
        target.textProEndTime = Utils.findRequiredViewAsType(source, R.id.text_proEndTime, "field 'textProEndTime'", TextView.class);
        target.scrollviewBody = Utils.findRequiredViewAsType(source, R.id.scrollview_body, "field 'scrollviewBody'", ScrollView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // The target reference is cleared before the fields, so any later unbind call stops at
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listPlay = null;
        target.textProjectName = null;
        target.textProjectIcon = null;
        target.frameProjectName = null;
        target.textDesc = null;
        target.textProEndTime = null;
        target.scrollviewBody = null;
    }
}
