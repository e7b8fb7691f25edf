/*
 * Connects MyActivity to its layout. The constructor looks up five required views by id, stores
 * each in the activity, and gives img_set a debounced listener that calls the no-argument
 * onViewClicked(). unbind() clears those fields, removes that listener, and throws
 * IllegalStateException if called a second time.
 */
package assessment.vocational.ges.activity.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyActivity_ViewBinding implements Unbinder {
    private MyActivity target;

    private View imgSetView;

    /**
     * A missing id or a view of the wrong widget type makes Utils throw IllegalStateException
     * naming the field.
     */
    public MyActivity_ViewBinding(final MyActivity target, View source) {
        this.target = target;

        View view;
        target.imgUserIcon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'imgUserIcon'", ImageView.class);
        target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
        target.textUserPhone = Utils.findRequiredViewAsType(source, R.id.text_user_phone, "field 'textUserPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
        target.imgSet = Utils.castView(view, R.id.img_set, "field 'imgSet'", ImageView.class);
        // Kept so unbind() can still remove the listener after target.imgSet has been nulled.
        imgSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.listPlay = Utils.findRequiredViewAsType(source, R.id.list_play, "field 'listPlay'", ListView.class);
    }

    @Override
    public void unbind() {
        MyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgUserIcon = null;
        target.textUserName = null;
        target.textUserPhone = null;
        target.imgSet = null;
        target.listPlay = null;

        imgSetView.setOnClickListener(null);
        imgSetView = null;
    }
}
