package assessment.vocational.ges.utils.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of equal-height rows from its adapter. Dragging or flinging scrolls it; when it
 * stops it snaps to the row in its middle, which becomes the selected row.
 */
public class TosGallery extends TosAdapterView<Adapter> {

    /**
     * The rows shown when the height is wrap_content.
     */
    private static final int VISIBLE_ROWS = 5;

    /**
     * Layout params of the adapter's rows; a row is always the gallery's width and the first
     * row's height.
     */
    public static class LayoutParams extends android.view.ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * Measured from the first row; 0 until then.
     */
    private int itemHeight;
    /**
     * How far the list is scrolled: the selected row sits in the middle at position * itemHeight.
     */
    private int scrollOffset;
    /**
     * True while the snap animation runs, and its end selects a row. False while a fling runs, and
     * its end starts a settle.
     */
    private boolean settling;
    private float lastY;
    private VelocityTracker velocityTracker;
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Rows detached in layoutRows, which are handed back to the adapter as convertView. The first
     * measured row also starts here.
     */
    private final List<View> recycledRows = new ArrayList<>();

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A shorter list moves the selection to its last row.
            int last = adapter.getCount() - 1;
            if (getSelectedItemPosition() > last) {
                selectionChanged(last, null);
            }
            // itemHeight is not measured again, so new rows are assumed to keep the first row's
            // height.
            scrollOffset = Math.max(getSelectedItemPosition(), 0) * itemHeight;
            requestLayout();
        }
    };

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            setScrollOffset(scroller.getCurrY());
            if (more) {
                postOnAnimation(this);
            } else if (settling) {
                settling = false;
                // The offset is a multiple of itemHeight after settle. Example: 240 / 48 selects
                // row 5.
                int position = scrollOffset / itemHeight;
                if (position != getSelectedItemPosition()) {
                    // The click sounds only when the row actually changes.
                    playSoundEffect(SoundEffectConstants.CLICK);
                }
                selectionChanged(position, rowAtMiddle());
            } else {
                // A fling has stopped at an arbitrary offset, so it is snapped to the nearest row
                // next.
                settle();
            }
        }
    };

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Shows the adapter's rows and selects the first one.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        // Zero makes onMeasure measure the new adapter's first row.
        itemHeight = 0;
        requestLayout();
        // An empty adapter leaves the selection as it was.
        if (adapter.getCount() > 0) {
            setSelection(0);
        }
    }

    /**
     * Scrolls straight to position, selects it and reports it. Ignored while there is no adapter.
     */
    public void setSelection(int position) {
        if (adapter == null) {
            return;
        }
        // This stops any fling or settle, so the animation cannot select another row afterwards.
        scroller.forceFinished(true);
        removeCallbacks(animation);
        settling = false;
        // Before the first measure itemHeight is 0, so the offset is 0. onMeasure later sets it
        // from the selected position.
        setScrollOffset(position * itemHeight);
        selectionChanged(position, rowAtMiddle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (itemHeight == 0 && adapter != null && adapter.getCount() > 0) {
            View row = adapter.getView(0, null, this);
            // Measured unbounded, as the width may still be 0 in a weighted first pass.
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = row.getMeasuredHeight();
            recycledRows.add(row);
            scrollOffset = Math.max(getSelectedItemPosition(), 0) * itemHeight;
        }
        // With wrap_content, 48 px rows give 240. resolveSize keeps the result within the parent's
        // limit.
        setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows();
    }

    /**
     * Puts back the rows that show at the current offset, reusing the ones that were there.
     */
    private void layoutRows() {
        for (int i = 0; i < getChildCount(); i++) {
            recycledRows.add(getChildAt(i));
        }
        // Children are detached on every pass, including every scroll step, and re-added below.
        removeAllViewsInLayout();
        if (adapter == null || itemHeight == 0) {
            return;
        }
        // Example: height 240 and rows of 48 put the middle row's top at 96. Row p's top is then
        // 96 + 48p minus the offset.
        int middleTop = (getHeight() - itemHeight) / 2;
        for (int position = 0; position < adapter.getCount(); position++) {
            int top = middleTop + position * itemHeight - scrollOffset;
            // Rows wholly above or below the view are skipped.
            if (top + itemHeight <= 0 || top >= getHeight()) {
                continue;
            }
            View convertView = recycledRows.isEmpty() ? null : recycledRows.remove(recycledRows.size() - 1);
            View row = adapter.getView(position, convertView, this);
            android.view.ViewGroup.LayoutParams params = row.getLayoutParams();
            addViewInLayout(row, -1, params != null ? params : generateDefaultLayoutParams(), true);
            // Every row is forced to the gallery's width and to itemHeight, whatever its own size.
            row.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            row.layout(0, top, getWidth(), top + itemHeight);
        }
        invalidate();
    }

    private View rowAtMiddle() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (row.getTop() <= middle && row.getBottom() > middle) {
                return row;
            }
        }
        // This is null before any row is laid out, and reported as the row view then.
        return null;
    }

    private int maxOffset() {
        // Example: 10 rows of 48 give 432. An empty adapter gives 0.
        return Math.max(adapter.getCount() - 1, 0) * itemHeight;
    }

    private void setScrollOffset(int offset) {
        // The offset is clamped, so dragging past either end stops at the first or last row.
        scrollOffset = Math.max(0, Math.min(offset, maxOffset()));
        layoutRows();
    }

    /**
     * Scrolls to the row nearest the middle; the animation selects it when it gets there.
     */
    private void settle() {
        // Example: offset 70 with 48 px rows gives 1.46, which rounds to 1, for a target of 48.
        // The snap takes 200 ms.
        int target = Math.round((float) scrollOffset / itemHeight) * itemHeight;
        settling = true;
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 200);
        postOnAnimation(animation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the rows are measured, touches are not consumed and go to the parent.
        if (adapter == null || itemHeight == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(animation);
                settling = false;
                lastY = event.getY();
                // This keeps an enclosing ScrollView from taking over vertical drags.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers y and raises the offset, bringing later rows to the
                // middle.
                setScrollOffset(scrollOffset + Math.round(lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                // The tracker is recycled after each gesture, and the next touch obtains a new
                // one.
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The fling runs first; when it stops the animation settles on a row.
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                    postOnAnimation(animation);
                } else {
                    settle();
                }
                break;
        }
        return true;
    }
}
