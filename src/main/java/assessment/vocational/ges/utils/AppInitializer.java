package assessment.vocational.ges.utils;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.bean.city.ProvinceListBean;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 启动时的初始化，以及各页面共用的校验和视图小工具
 */
public class AppInitializer {

    /**
     * Example: "13812345678" matches. "12812345678" does not, and neither does a number with "+86"
     * or spaces.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Only the basic CJK block, U+4E00 to U+9FA5. Characters outside it do not count as Chinese.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern ENGLISH = Pattern.compile("[a-zA-Z]");

    /**
     * Loads assets/province.json into AppState, where CityActivity reads the province list.
     */
    public static void init(Application application) {
        // The reader is closed even when parsing throws. The file must be UTF-8.
        try (Reader reader = new InputStreamReader(application.getAssets().open("province.json"), "UTF-8")) {
            AppState.getInstance().setProvinceList(new Gson().fromJson(reader, ProvinceListBean.class));
        } catch (IOException e) {
            // On a read failure the province list is left unset, and startup carries on.
            e.printStackTrace();
        }
    }

    /**
     * 11 digits starting with 1 and a second digit of 3 to 9, as mainland mobile numbers are.
     */
    public static boolean isPhoneNumber(String phone) {
        // phone must not be null, because matcher throws on null.
        return PHONE.matcher(phone).matches();
    }

    /**
     * A ListView inside a ScrollView shows only one row; this sets its height to all its rows and
     * dividers. Call it again after every new adapter.
     */
    public static void setListViewHeight(ListView listView) {
        // An adapter must be set before this is called.
        ListAdapter adapter = listView.getAdapter();
        // Before the first layout the width is 0, so the screen width stands in for it.
        int width = listView.getWidth() > 0 ? listView.getWidth() : listView.getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // An unbounded height lets each row report its full, wrapped height.
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 40 px with 2 px dividers give 120 + 2 × 2 = 124. An empty adapter
        // gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Focuses the field and asks for the soft keyboard to be shown with the window.
     */
    public static void showSoftInput(Activity activity, EditText editText) {
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * The current month as two digits, such as "06".
     */
    public static String getDefaultMonth() {
        // Locale.CHINA keeps the month in ASCII digits.
        return new SimpleDateFormat("MM", Locale.CHINA).format(new Date());
    }

    /**
     * Drops every digit, punctuation mark and symbol; letters and spaces stay.
     */
    public static String removeDigitsAndSymbols(String text) {
        // Example: "a1 b!" becomes "a b".
        return text.replaceAll("[\\p{N}\\p{P}\\p{S}]", "");
    }

    public static boolean containsChinese(String text) {
        return CHINESE.matcher(text).find();
    }

    public static boolean containsEnglish(String text) {
        return ENGLISH.matcher(text).find();
    }

    /**
     * A name without Chinese characters may be long (16 rather than 10 characters).
     */
    public static boolean isLongNameAllowed(String name) {
        // Example: "Tom" gives true, while "张三" and the mixed "Tom张" give false.
        return !containsChinese(name);
    }
}
