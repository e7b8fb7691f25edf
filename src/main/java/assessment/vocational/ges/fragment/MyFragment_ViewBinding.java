/*
 * Connects MyFragment's view fields to an inflated layout and wires three views to its
 * onViewClicked handler. The constructor finds each view by id and fails with an exception naming
 * the field if the view is missing or of the wrong type. For img_set, relative_title and
 * relative_user_info it also keeps the view in a field and attaches a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind reverses all of this: it nulls the target's fields,
 * removes the three click listeners and drops the stored references.
 */
package assessment.vocational.ges.fragment;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    /**
     * Kept so unbind can remove the click listener; the same applies to the two fields below.
     */
    private View relativeUserInfoListener;

    private View imgSetListener;

    private View relativeTitleListener;

    /**
     * target is final because the anonymous listeners capture it and call its onViewClicked.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", ImageView.class);
        target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
        target.textUserPhone = Utils.findRequiredViewAsType(source, R.id.text_user_phone, "field 'textUserPhone'", TextView.class);
        View imgSetListener = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
        target.imgSet = Utils.castView(imgSetListener, R.id.img_set, "field 'imgSet'", RelativeLayout.class);
        this.imgSetListener = imgSetListener;
        // Butter Knife's debouncing listener ignores further clicks until its reset runs on the
        // main thread, so a fast double tap calls onViewClicked once.
        imgSetListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View relativeTitleListener = Utils.findRequiredView(source, R.id.relative_title, "field 'relativeTitle' and method 'onViewClicked'");
        target.relativeTitle = Utils.castView(relativeTitleListener, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
        this.relativeTitleListener = relativeTitleListener;
        relativeTitleListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.listPlay = Utils.findRequiredViewAsType(source, R.id.list_play, "field 'listPlay'", ListView.class);
        target.scrollviewBody = Utils.findRequiredViewAsType(source, R.id.scrollview_body, "field 'scrollviewBody'", ScrollView.class);
        View relativeUserInfoListener = Utils.findRequiredView(source, R.id.relative_user_info, "field 'relativeUserInfo' and method 'onViewClicked'");
        target.relativeUserInfo = Utils.castView(relativeUserInfoListener, R.id.relative_user_info, "field 'relativeUserInfo'", PercentRelativeLayout.class);
        this.relativeUserInfoListener = relativeUserInfoListener;
        relativeUserInfoListener.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        // A second unbind throws here, because the target reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUserIcon = null;
        target.textUserName = null;
        target.textUserPhone = null;
        target.imgSet = null;
        target.relativeTitle = null;
        target.listPlay = null;
        target.scrollviewBody = null;
        target.relativeUserInfo = null;

        // Removing the listeners means the views no longer hold the anonymous classes that
        // reference the fragment.
        relativeUserInfoListener.setOnClickListener(null);
        this.relativeUserInfoListener = null;

        imgSetListener.setOnClickListener(null);
        this.imgSetListener = null;

        relativeTitleListener.setOnClickListener(null);
        this.relativeTitleListener = null;
    }
}
