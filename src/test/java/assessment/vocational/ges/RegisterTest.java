/*
 * Runs the SMS-code registration and forgot-password flows end to end through real activities
 * against the server object. RegisteredActivity takes the phone and code and opens
 * SetPassAcitivity. That screen's button then completes either registration or a password reset,
 * depending on the type extra given at the start. Helpers chain the screens by taking each started
 * intent from the shadow and building the next activity from it, and they wait with waitFor
 * because requests complete asynchronously. The last test checks that the phone and code
 * validation stops each request before it is sent.
 */
package assessment.vocational.ges;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.activity.login.LoginActivity;
import assessment.vocational.ges.activity.login.RegisteredActivity;
import assessment.vocational.ges.activity.login.SetPassAcitivity;
import assessment.vocational.ges.activity.userInfo.UserInfoAcitivity;
import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.application.GESApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register and forgot password by SMS code, and the code screen's input checks. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestBase {

    /**
     * Type 0 opens the screen for registration and type 1 for forgot password, as the two flow
     * tests use them.
     */
    private static ActivityController<RegisteredActivity> codeScreen(int type) {
        Intent intent = new Intent(GESApp.getAppContext(), RegisteredActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(RegisteredActivity.class, intent).setup();
    }

    /** Sends the code with its countdown, enters it and returns the SetPassAcitivity it opens. */
    private static ActivityController<SetPassAcitivity> verify(RegisteredActivity a, String phone) {
        ((EditText) a.findViewById(R.id.edit_phone)).setText(phone);
        // The send-code button, which requests an SMS for the phone typed above.
        TextView button = a.findViewById(R.id.text_code);
        button.performClick();
        // Polls until the send has returned and its confirmation toast has appeared.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The button stays disabled while the countdown runs, so a second send cannot start.
        assertFalse(button.isEnabled());
        // The 60 s countdown has begun on the button's label.
        waitFor(() -> button.getText().toString().matches("获取验证码\\(5\\d\\)"));
        ((EditText) a.findViewById(R.id.edit_code)).setText(server.smsCode(phone));
        a.findViewById(R.id.text_register_next).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SetPassAcitivity.class.getName(), next.getComponent().getClassName());
        // The returned controller is already set up, and callers must tear it down.
        return Robolectric.buildActivity(SetPassAcitivity.class, next).setup();
    }

    /**
     * Returns whichever screen the password step opens, so each flow checks its own target.
     */
    private static Intent setPass(SetPassAcitivity s, String pass) {
        ((EditText) s.findViewById(R.id.edit_pass)).setText(pass);
        s.findViewById(R.id.text_register_next).performClick();
        waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        return shadowOf(s).getNextStartedActivity();
    }

    @Test
    public void registerCreatesAccountAndOpensFirstProfile() {
        String phone = "13900000301";
        ActivityController<RegisteredActivity> c = codeScreen(0);
        ActivityController<SetPassAcitivity> s = verify(c.get(), phone);
        // In the type 0 flow the button is labelled for registration.
        assertEquals("注册", ((TextView) s.get().findViewById(R.id.text_register_next)).getText().toString());
        Intent next = setPass(s.get(), "mypass1");
        assertEquals(UserInfoAcitivity.class.getName(), next.getComponent().getClassName());
        // from=1 marks the profile screen as opened straight after registration.
        assertEquals(1, next.getIntExtra("from", 0));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration stores a token and the phone as the logged-in user.
        assertNotEquals("", GESApp.getInstance().getToken());
        assertEquals(phone, GESApp.getInstance().getPhone());
        c.pause().stop().destroy();
        s.pause().stop().destroy();
    }

    @Test
    public void forgotPasswordSetsNewPasswordThenLoginWorks() {
        String phone = "13900000302";
        // The account must exist on the server before a reset can succeed.
        server.account(phone, "pass123");
        ActivityController<RegisteredActivity> c = codeScreen(1);
        ActivityController<SetPassAcitivity> s = verify(c.get(), phone);
        assertEquals("重置密码", ((TextView) s.get().findViewById(R.id.text_register_next)).getText().toString());
        Intent next = setPass(s.get(), "newpass1");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        // Clearing the key lets the wait below detect the captcha key that the login screen
        // fetches on start.
        AppState.getInstance().setVerifyCodeKey(null);
        ActivityController<LoginActivity> l = Robolectric.buildActivity(LoginActivity.class, next).setup();
        LoginActivity login = l.get();
        // The captcha key arrives asynchronously, so reading it earlier would give null.
        waitFor(() -> AppState.getInstance().getVerifyCodeKey() != null);
        ((EditText) login.findViewById(R.id.user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.user_pass)).setText("newpass1");
        ((EditText) login.findViewById(R.id.user_code)).setText(server.captchaText(AppState.getInstance().getVerifyCodeKey()));
        // Reaching MainActivity with the new password proves the reset took effect on the server.
        login.findViewById(R.id.img_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().destroy();
        s.pause().stop().destroy();
        l.pause().stop().destroy();
    }

    @Test
    public void inputChecksShowToastAndSendNothing() {
        ActivityController<RegisteredActivity> c = codeScreen(0);
        RegisteredActivity a = c.get();
        // Each row holds a phone, a code and the toast expected: an empty phone, a ten-digit
        // phone, then a valid phone with an empty code.
        String[][] cases = {{"", "123456", "请输入手机号"}, {"1390000030", "123456", "请输入正确手机号"},
                {"13900000303", "", "请输入验证码"}};
        for (String[] k : cases) {
            ((EditText) a.findViewById(R.id.edit_phone)).setText(k[0]);
            ((EditText) a.findViewById(R.id.edit_code)).setText(k[1]);
            // When a code is filled in, both the send button and the next button must reject the
            // phone. With an empty code only next is tried.
            for (int id : k[1].isEmpty() ? new int[]{R.id.text_register_next} : new int[]{R.id.text_code, R.id.text_register_next}) {
                ShadowToast.reset();
                a.findViewById(id).performClick();
                // Runs pending main-thread work, so any toast posted from a callback is shown
                // before the assert.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(k[2], ShadowToast.getTextOfLatestToast());
            }
        }
        // No click started the countdown, showed a dialog or opened a screen.
        assertTrue(a.findViewById(R.id.text_code).isEnabled());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
        c.pause().stop().destroy();
    }
}
