/*
 * Shows each Province in the item list as one centered, black, 20 dip TextView laid out for a
 * TosGallery wheel, with the province's name as its text. A view is built only when no recycled
 * view is given; on reuse only the text changes.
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
import assessment.vocational.ges.bean.city.Province;
import assessment.vocational.ges.utils.wheel.TosGallery;

import java.util.List;

public class ProvinceAdapter extends BaseListAdapter {

    private Province province;

    public ProvinceAdapter(Context mContext, List<?> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position must be valid for items and the entry must be a Province, or the cast
        // fails.
        province = (Province)items.get(position);
        TextView text =null;
        if (convertView == null) {
            text = new TextView(context);
            convertView = text;
            text.setLayoutParams(new TosGallery.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
            text.setTextColor(Color.BLACK);
        }
        // On reuse the creation branch is skipped and text is still null, so the recycled view is
        // cast back. It is always a TextView, because only that branch creates views.
        if(text==null)
            text = (TextView) convertView;
        text.setText(province.getName());
        return convertView;
    }

}
