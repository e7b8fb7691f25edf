/*
 * Draws two light-gray horizontal lines over the TosGallery's children after they are drawn,
 * bracketing the vertically centered row so the selected item stands out.
 */
package assessment.vocational.ges.utils.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 滚轮选择器：TosGallery 中间那一行上下各画一条线，标出选中的行
 */
public class WheelView extends TosGallery {

    private final Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() > 0) {
            int rowHeight = getChildAt(0).getHeight();
            // Row height is taken from the first child. For example, a 300px-tall view with 60px
            // rows gives top 120, so the lines fall at 120 and 180.
            float top = (getHeight() - rowHeight) / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, linePaint);
        }
    }
}
