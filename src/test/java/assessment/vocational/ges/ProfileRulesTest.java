/*
 * Checks profile rules under Robolectric. The name editor refuses some inputs and cuts names to a
 * length that depends on script. The numeric sex, education and workYear codes the server stores
 * show as labels on UserInfoAcitivity and are saved back as the same codes. CityActivity's wheels
 * open at the stored place. Each profile is written straight to the server's update endpoint over
 * HTTP. The page is then opened, its labels read, and saving it sends the codes back, read again
 * through server.profile.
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
import assessment.vocational.ges.bean.city.City;
import assessment.vocational.ges.bean.city.Province;
import assessment.vocational.ges.utils.wheel.WheelView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile's rules: the name editor's checks and length cap, the code-label mapping of
 * UserInfoAcitivity both ways, and CityActivity's default selection.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest extends AppTestBase {

    /** The profile page, once the stand-in's detail has arrived. */
    private UserInfoAcitivity profile(String phone) {
        // The phone label is filled from the loaded detail, so its match is the sign that every
        // row has been set.
        UserInfoAcitivity info = build(UserInfoAcitivity.class, null);
        waitFor(() -> phone.equals(text(info, R.id.text_user_phone)));
        return info;
    }

    /** Clicks a row of the page and builds the activity it opens. */
    private <T extends Activity> T open(Activity from, int row, Class<T> type) {
        // performClick is true only if a listener handled the click. Idling runs the posted work,
        // so startActivity has happened before the intent is read.
        assertTrue(from.findViewById(row).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return build(type, intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Stores a profile on the stand-in as another device's save would. */
    private static void store(String token, String fields) throws Exception {
        // The body is built by concatenation, so fields must be a JSON member list with no
        // trailing comma, such as "\"sex\":1". realname and birthDate are fixed in every call.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "hs24ges/app/user/update").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"token\":\"" + token + "\",\"realname\":\"李四\",\"birthDate\":\"1990-01\"," + fields + "}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // A 200 is required; closing the input stream finishes the exchange.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void nameEditorRefusesDigitsSymbolsAndMixedScriptsAndCapsTheLength() {
        String phone = "13700000020";
        logIn(phone);
        UserInfoAcitivity info = profile(phone);
        ModifyUserInfoActivity editor = open(info, R.id.relative_user_name, ModifyUserInfoActivity.class);
        EditText name = editor.findViewById(R.id.edit_name);
        // The editor opens empty because no name is stored yet; the page shows the unset label.
        assertEquals("", name.getText().toString());
        // Each pair is an input and its expected toast. Blank input gets the empty-name prompt,
        // while a digit, a hyphen, or mixed Chinese and Latin letters each get a refusal.
        String[][] refused = {{"  ", "请输入用户名"}, {"张三3", "姓名中不可包含数字、符号，请重新输入。"},
                {"Tom-Lee", "姓名中不可包含数字、符号，请重新输入。"}, {"张a三", "姓名中不可同时包含中文和英文，请重新输入。"}};
        for (String[] r : refused) {
            name.setText(r[0]);
            editor.findViewById(R.id.text_right).performClick();
            // r[0] is the assertion message, so a failure names the input that passed.
            assertEquals(r[0], r[1], ShadowToast.getTextOfLatestToast());
            assertFalse(editor.isFinishing());
        }
        // Refused inputs leave the page unchanged.
        assertEquals("未设置", text(info, R.id.text_user_name));

        // A name without Chinese may have 16 characters, a Chinese one 10.
        name.setText("Christopher Lee");
        editor.findViewById(R.id.text_right).performClick();
        assertTrue(editor.isFinishing());
        assertEquals("Christopher Lee", text(info, R.id.text_user_name));
        editor = open(info, R.id.relative_user_name, ModifyUserInfoActivity.class);
        name = editor.findViewById(R.id.edit_name);
        assertEquals("Christopher Lee", name.getText().toString());
        // Twelve Chinese characters are cut to the first ten, "欧阳娜娜欧阳娜娜欧阳". "Christopher Lee"
        // above has 15 characters, under the cap of 16, so it is kept whole, space included.
        name.setText("欧阳娜娜欧阳娜娜欧阳娜娜");
        editor.findViewById(R.id.text_right).performClick();
        assertEquals("欧阳娜娜欧阳娜娜欧阳", text(info, R.id.text_user_name));
    }

    @Test
    public void codesFromTheDetailShowAsLabelsAndSaveBackAsCodes() throws Exception {
        String phone = "13700000021";
        String token = logIn(phone);
        String[] educations = {"无", "初中及以下", "高中/职高/中专/技校", "专科", "本科", "硕士", "博士"};
        String[] workYears = {"无", "0-2年", "2-5年", "5-10年", "10年以上"};
        for (int i = 0; i < educations.length; i++) {
            // i covers education codes 0 to 6, sex alternates 0,1, and workYear = i % 5 gives
            // 0,1,2,3,4,0,1. For example, i = 5 gives sex 1 (男), education 5 (硕士) and workYear 0
            // (无).
            int sex = i % 2, workYear = i % workYears.length;
            store(token, "\"sex\":" + sex + ",\"education\":" + i + ",\"workYear\":" + workYear
                    + ",\"expectWorkPlace\":\"广东省-深圳市\"");
            UserInfoAcitivity info = profile(phone);
            assertEquals(sex == 1 ? "男" : "女", text(info, R.id.text_user_gender));
            assertEquals(educations[i], text(info, R.id.text_user_education));
            assertEquals(workYears[workYear], text(info, R.id.text_user_work_year));
            // Code 9 is overwritten on the server after the page has loaded. Getting the original
            // codes back after saving proves the page maps its labels back to codes rather than
            // leaving the server's values in place.
            store(token, "\"sex\":9,\"education\":9,\"workYear\":9,\"expectWorkPlace\":\"广东省-深圳市\"");
            info.findViewById(R.id.text_right).performClick();
            waitFor(info::isFinishing);
            Map<String, String> saved = server.profile(phone);
            assertEquals(String.valueOf(sex), saved.get("sex"));
            assertEquals(String.valueOf(i), saved.get("education"));
            assertEquals(String.valueOf(workYear), saved.get("workYear"));
        }
    }

    @Test
    public void workPlacePickerOpensAtTheStoredProvinceAndCity() throws Exception {
        String phone = "13700000022";
        String token = logIn(phone);
        // A "province-city" place shows only the city part, and the two wheels start at that
        // province and city.
        store(token, "\"sex\":1,\"education\":4,\"workYear\":1,\"expectWorkPlace\":\"广东省-深圳市\"");
        UserInfoAcitivity info = profile(phone);
        assertEquals("深圳市", text(info, R.id.text_user_work_place));
        CityActivity city = open(info, R.id.relative_work_place, CityActivity.class);
        WheelView provinces = city.findViewById(R.id.wheel_year);
        WheelView cities = city.findViewById(R.id.wheel_month);
        assertEquals("广东省", ((Province) provinces.getItemAtPosition(provinces.getSelectedItemPosition())).getName());
        assertEquals("深圳市", ((City) cities.getItemAtPosition(cities.getSelectedItemPosition())).getName());

        // A place without "-" is shown whole, and the picker opens at the first province.
        store(token, "\"sex\":1,\"education\":4,\"workYear\":1,\"expectWorkPlace\":\"深圳\"");
        info = profile(phone);
        assertEquals("深圳", text(info, R.id.text_user_work_place));
        city = open(info, R.id.relative_work_place, CityActivity.class);
        assertEquals(0, ((WheelView) city.findViewById(R.id.wheel_year)).getSelectedItemPosition());
        city.findViewById(R.id.service_time_confirm_bt).performClick();
        assertEquals("北京市", text(info, R.id.text_user_work_place));
    }
}
