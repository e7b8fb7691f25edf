/*
 * Connects the five view fields of a PlayAdapter.ViewHolder to the views with matching ids inside
 * an inflated row, and later clears them. Binding must happen before the holder's fields are read,
 * and unbind may run only once.
 */
package assessment.vocational.ges.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import assessment.vocational.ges.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayAdapter.ViewHolder target;

  public PlayAdapter$ViewHolder_ViewBinding(PlayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when source lacks the id or the view found is not of the requested class,
    // so the row layout must contain all five ids.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.textGameName = Utils.findRequiredViewAsType(source, R.id.text_game_name, "field 'textGameName'", TextView.class);
    target.textGameTime = Utils.findRequiredViewAsType(source, R.id.text_game_time, "field 'textGameTime'", TextView.class);
    target.textIsplay = Utils.findRequiredViewAsType(source, R.id.text_isplay, "field 'textIsplay'", TextView.class);
    target.textStart = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'textStart'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.textGameName = null;
    target.textGameTime = null;
    target.textIsplay = null;
    target.textStart = null;
  }
}
