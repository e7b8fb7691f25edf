/*
 * Takes one account's profile through every row editor in turn. The page loads the server's
 * detail, each row opens an editor activity whose result updates a page label, and the save button
 * sends everything back, read again with server.profile. Each editor is built from the intent the
 * page started and added to the base class's built list.
 */
package assessment.vocational.ges;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import assessment.vocational.ges.activity.CityActivity;
import assessment.vocational.ges.activity.userInfo.ModifyUserInfoActivity;
import assessment.vocational.ges.activity.userInfo.UserInfoAcitivity;
import assessment.vocational.ges.activity.userInfo.YearOrMonthActivity;
import assessment.vocational.ges.utils.wheel.WheelView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile loads from the stand-in, each row's editor changes it, and saving stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    /** Builds the activity the given one started last, checking its class. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // A click that started nothing leaves intent null, so the next line fails with a
        // NullPointerException rather than an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    /** Clicks a view, then idles the main looper (ButterKnife takes one click per turn). */
    private static void click(Activity a, int id) {
        // assertTrue confirms a listener actually handled the click.
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsEditsAndSavesTheProfile() {
        String phone = "13700000001";
        logIn(phone);
        ActivityController<UserInfoAcitivity> c = Robolectric.buildActivity(UserInfoAcitivity.class).setup();
        built.add(c);
        UserInfoAcitivity info = c.get();
        // The phone label is the sign that the detail has loaded.
        waitFor(() -> phone.equals(text(info, R.id.text_user_phone)));
        assertEquals("未设置", text(info, R.id.text_user_name));
        assertEquals("选择性别", text(info, R.id.text_user_gender));

        click(info, R.id.relative_user_name);
        ModifyUserInfoActivity name = next(info, ModifyUserInfoActivity.class);
        ((EditText) name.findViewById(R.id.edit_name)).setText(" 张三 ");
        click(name, R.id.text_right);
        assertTrue(name.isFinishing());
        assertEquals("张三", text(info, R.id.text_user_name));

        click(info, R.id.relative_user_name_gender);
        // Each choice editor sets its value with a single click; 女, 本科 and 2-5年 are saved as codes
        // 0, 4 and 2.
        click(next(info, ModifyUserInfoActivity.class), R.id.relative_girl);
        click(info, R.id.relative_user_name_eduction);
        click(next(info, ModifyUserInfoActivity.class), R.id.relative_bachelor);
        click(info, R.id.relative_work_year);
        click(next(info, ModifyUserInfoActivity.class), R.id.relative_work_year_five);
        assertEquals("女", text(info, R.id.text_user_gender));
        assertEquals("本科", text(info, R.id.text_user_education));
        assertEquals("2-5年", text(info, R.id.text_user_work_year));

        // The birthday picker opens at 1995 when none is set; pick March 1990.
        click(info, R.id.relative_user_name_birthday);
        YearOrMonthActivity birthday = next(info, YearOrMonthActivity.class);
        WheelView year = birthday.findViewById(R.id.wheel_year);
        assertEquals("1995", year.getItemAtPosition(year.getSelectedItemPosition()));
        // The year wheel starts at 1950, so 1990 is index 40. Month index 2 is March, shown
        // zero-padded as "1990-03".
        year.setSelection(1990 - 1950);
        ((WheelView) birthday.findViewById(R.id.wheel_month)).setSelection(2);
        click(birthday, R.id.service_time_confirm_bt);
        assertEquals("1990-03", text(info, R.id.text_user_birthday));

        // Work place: 河北省, then its second city.
        click(info, R.id.relative_work_place);
        CityActivity city = next(info, CityActivity.class);
        ((WheelView) city.findViewById(R.id.wheel_year)).setSelection(2);
        ((WheelView) city.findViewById(R.id.wheel_month)).setSelection(1);
        click(city, R.id.service_time_confirm_bt);
        assertEquals("唐山市", text(info, R.id.text_user_work_place));

        click(info, R.id.text_right);
        // Saving is sent to the server, so the test waits for the page to close before reading
        // what was stored.
        waitFor(info::isFinishing);
        Map<String, String> saved = server.profile(phone);
        assertEquals("张三", saved.get("realname"));
        assertEquals("0", saved.get("sex"));
        assertEquals("4", saved.get("education"));
        assertEquals("2", saved.get("workYear"));
        assertEquals("1990-03", saved.get("birthDate"));
        assertEquals("河北省-唐山市", saved.get("expectWorkPlace"));
    }
}
