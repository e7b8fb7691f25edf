/*
 * Shows each String in the item list as one centered, black, 20 dip TextView laid out for a
 * TosGallery wheel. A view is built only when no recycled view is given; on reuse only the text
 * changes.
 */
package assessment.vocational.ges.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import assessment.vocational.ges.base.BaseListAdapter;
import assessment.vocational.ges.utils.wheel.TosGallery;

import java.util.List;

public class TextAdapter extends BaseListAdapter {

    private String text;

    public TextAdapter(Context mContext, List<?> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every entry must be a String or the cast fails. A null entry passes the cast and becomes
        // the displayed text.
        text = (String)items.get(position);
        TextView textView =null;
        if (convertView == null) {
            textView = new TextView(context);
            convertView = textView;
            textView.setLayoutParams(new TosGallery.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
            textView.setTextColor(Color.BLACK);
        }
        // On reuse the creation branch is skipped and textView is still null, so the recycled view
        // is cast back. It is always a TextView, because only that branch creates views.
        if(textView==null)
            textView = (TextView) convertView;
        textView.setText(text);
        return convertView;
    }

}
