/*
 * A year-month picker shown as a full-width window of wrapped height, with two WheelViews: years
 * from 1950 to the current year, and months 01 to 12. It preselects the "year" and "month" extras,
 * and falls back to the first entry when either is missing or not in the list. Confirm posts the
 * chosen pair on EventBus with the tag "yearormonth". Both buttons close the window.
 */
package assessment.vocational.ges.activity.userInfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import assessment.vocational.ges.R;
import assessment.vocational.ges.adapter.TextAdapter;
import assessment.vocational.ges.utils.event.MessageEvent;
import assessment.vocational.ges.utils.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择年月：年和月两个滚轮，打开时停在传入的 "year" 和 "month" 上，确定后发出 "year-month"。
 */
public class YearOrMonthActivity extends Activity implements View.OnClickListener {

    WheelView wheelYear;
    WheelView wheelMonth;
    /**
     * Wheel positions index straight into these lists, so the adapters must be built from these
     * same lists.
     */
    List<String> years = new ArrayList<>();
    List<String> months = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain both wheels and the cancel and confirm buttons looked up below.
        setContentView(R.layout.activity_city);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window's attributes are changed after setContentView so it spans the screen width
        // and only grows to fit its content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        wheelYear = findViewById(R.id.wheel_year);
        wheelMonth = findViewById(R.id.wheel_month);
        // The upper bound is inclusive, so the list holds current year − 1949 entries, with 1950
        // at index 0.
        for (int year = 1950; year <= Calendar.getInstance().get(Calendar.YEAR); year++) {
            years.add(String.valueOf(year));
        }
        for (int month = 1; month <= 12; month++) {
            // Months are zero-padded, so 3 becomes "03". A "month" extra of "3" is not found and
            // falls back to "01".
            months.add(String.format("%02d", month));
        }
        wheelYear.setAdapter(new TextAdapter(this, years));
        wheelMonth.setAdapter(new TextAdapter(this, months));
        // indexOf returns −1 for a null or unknown extra, and Math.max turns that into 0, so the
        // wheel starts at 1950.
        wheelYear.setSelection(Math.max(0, years.indexOf(getIntent().getStringExtra("year"))));
        wheelMonth.setSelection(Math.max(0, months.indexOf(getIntent().getStringExtra("month"))));
        findViewById(R.id.service_time_cancel_bt).setOnClickListener(this);
        findViewById(R.id.service_time_confirm_bt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel, or any other click, closes without posting anything.
        if (v.getId() == R.id.service_time_confirm_bt) {
            String year = years.get(wheelYear.getSelectedItemPosition());
            String month = months.get(wheelMonth.getSelectedItemPosition());
            // For example, 1990 and "03" give the content "1990-03".
            EventBus.getDefault().post(new MessageEvent(year + "-" + month, "yearormonth"));
        }
        finish();
    }
}
