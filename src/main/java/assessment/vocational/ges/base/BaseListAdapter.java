/*
 * Gives a list widget its item count, item lookup and ids from a list that can be replaced at any
 * time. Subclasses supply getView, using the context and the inflater that the constructor builds
 * once.
 */
package assessment.vocational.ges.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {


    /**
     * The inflater is created from this context in the constructor, so subclasses can inflate rows
     * without looking it up again.
     */
    protected Context context;
    protected List<?> items;
    protected LayoutInflater inflater;


    public BaseListAdapter(Context context,List<?> items){
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Calling notifyDataSetChanged right after the swap makes attached views redraw. Passing null
     * empties the adapter, because getCount then returns 0.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(items != null)
            return items.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0..size-1 makes List.get throw IndexOutOfBoundsException. Null is
        // returned only when no list is set.
        if(items != null)
            return items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted, removed or
        // reordered.
        return position;
    }

}
