/*
 * Robolectric tests of LoginActivity against the test server. Opening the screen loads a captcha
 * whose key lands in AppState, and the server gives back that key's captcha text so the test can
 * type it. A wrong password shows a toast, keeps the token empty and brings a new captcha key; the
 * right password stores the session and starts the home screen. Each invalid field gets its own
 * toast, and nothing is sent.
 */
package assessment.vocational.ges;

import android.content.Intent;
import android.widget.EditText;

import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.activity.login.LoginActivity;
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login with the server's captcha, and the login screen's input checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /** Starts LoginActivity and waits until its captcha image has delivered its key to AppState. */
    private static ActivityController<LoginActivity> open() {
        // Cleared first so the wait below sees this screen's captcha key, not one left by an
        // earlier test.
        AppState.getInstance().setVerifyCodeKey(null);
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> AppState.getInstance().getVerifyCodeKey() != null);
        return c;
    }

    private static void type(LoginActivity a, String phone, String pass, String code) {
        ((EditText) a.findViewById(R.id.user_name)).setText(phone);
        ((EditText) a.findViewById(R.id.user_pass)).setText(pass);
        ((EditText) a.findViewById(R.id.user_code)).setText(code);
        // Fills all three fields and then taps login; the screen validates them before any
        // request.
        a.findViewById(R.id.img_login).performClick();
    }

    @Test
    public void wrongPasswordReloadsCaptchaThenLoginOpensHome() {
        String phone = "13900000201";
        server.account(phone, "pass123");
        ActivityController<LoginActivity> c = open();
        LoginActivity a = c.get();
        String key = AppState.getInstance().getVerifyCodeKey();
        // The key AppState holds is the one the server issued last.
        assertEquals(server.lastCaptchaKey(), key);

        type(a, phone, "wrong1", server.captchaText(key));
        // A failed login fetches a new captcha, so a changed key shows that the failure has been
        // handled.
        waitFor(() -> !key.equals(AppState.getInstance().getVerifyCodeKey()));
        assertEquals("手机号或者密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", GESApp.getInstance().getToken());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The new captcha's text is needed, since the old key was replaced.
        type(a, phone, "pass123", server.captchaText(AppState.getInstance().getVerifyCodeKey()));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isHome", false));
        // Login stores a non-empty token and the phone.
        assertNotEquals("", GESApp.getInstance().getToken());
        assertEquals(phone, GESApp.getInstance().getPhone());
        c.pause().stop().destroy();
    }

    @Test
    public void inputChecksShowToastAndSendNothing() {
        ActivityController<LoginActivity> c = open();
        LoginActivity a = c.get();
        // Each row holds phone, password, code and the expected toast. A 10-digit phone fails the
        // format check, and a password of one space counts as empty.
        String[][] cases = {{"", "pass123", "1234", "请输入手机号"}, {"1390000020", "pass123", "1234", "请输入正确手机号"},
                {"13900000202", " ", "1234", "请输入密码"},
                {"13900000202", "pass123", "", "请输入图片验证码"}};
        for (String[] k : cases) {
            type(a, k[0], k[1], k[2]);
            // Runs what the click posted before the latest toast is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(k[3], ShadowToast.getTextOfLatestToast());
        }
        // No loading dialog and no started screen show that nothing was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
        c.pause().stop().destroy();
    }
}
