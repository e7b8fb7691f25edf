package assessment.vocational.ges.utils.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view whose rows come from an Adapter and one of which is selected; tells its
 * OnItemSelectedListener which row that is.
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    /**
     * view may be null when the row has not been laid out yet.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }

    /**
     * Null until setAdapter. getItemAtPosition and a non-negative selection need it set.
     */
    protected T adapter;
    /**
     * -1 while nothing is selected.
     */
    private int selectedPosition = -1;
    private OnItemSelectedListener listener;
    /**
     * When true, a selection is reported only if it differs from the last one.
     */
    private boolean checkSelectionChanged;

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Implementations must store the adapter in the adapter field.
     */
    public abstract void setAdapter(T adapter);

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Off by default, so every call to selectionChanged is reported, repeats included.
     */
    public void setIsCheckSelectionChanged(boolean checkSelectionChanged) {
        this.checkSelectionChanged = checkSelectionChanged;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public Object getItemAtPosition(int position) {
        // position must be within the adapter's range.
        return adapter.getItem(position);
    }

    /**
     * Records position (-1 for none) as selected and reports it with its row view, which may be
     * null before the rows are laid out.
     */
    protected void selectionChanged(int position, View view) {
        // A skipped repeat leaves both selectedPosition and the listener untouched.
        if (checkSelectionChanged && position == selectedPosition) {
            return;
        }
        // The position is recorded even when no listener is set.
        selectedPosition = position;
        if (listener == null) {
            return;
        }
        if (position < 0) {
            listener.onNothingSelected(this);
        } else {
            // Needs an adapter, since the id comes from it.
            listener.onItemSelected(this, view, position, adapter.getItemId(position));
        }
    }
}
