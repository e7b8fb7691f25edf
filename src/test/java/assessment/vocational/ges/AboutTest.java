/*
 * Robolectric tests of the about screen. One test logs in and checks that the screen's rows start
 * the version and feedback screens. It then checks that cancelling the logout dialog keeps the
 * session, and that confirming it blanks the stored token and phone and returns home. The other
 * test checks that the feedback screen rejects blank input without sending anything, and that real
 * text reaches the test server before the screen closes. Both tests log in through
 * AppTestBase.logIn, which writes the session into GESApp's shared preferences, and they run the
 * main looper by hand between steps.
 */
package assessment.vocational.ges;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.activity.about.AboutActivity;
import assessment.vocational.ges.activity.about.AboutOfVersionActivity;
import assessment.vocational.ges.activity.about.FeedbackActivity;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.server.ApkHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The about screen: its rows, logout and feedback.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AboutTest extends AppTestBase {

    @BeforeClass
    public static void keepHttpsLocal() throws Exception {
        // The logout call goes to the absolute Api.OUTLOGIN; the https proxy refuses it on 127.0.0.1.
        ApkHost.shared();
    }

    @Test
    public void rowsOpenScreensAndLogoutClearsSession() {
        logIn("13600000001");
        ActivityController<AboutActivity> c = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity activity = c.get();
        activity.findViewById(R.id.relative_about).performClick();
        assertEquals(AboutOfVersionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Lets posted work such as the click debounce's re-enable run, so the next row's click is
        // not ignored.
        idle();
        activity.findViewById(R.id.relative_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle();

        activity.findViewById(R.id.text_out_login).performClick();
        // Cancel must leave the session alone; the phone still being stored below shows that no
        // logout happened.
        logoutDialog().getButton(BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("13600000001", GESApp.getSharedPreferences().getString("phone", ""));
        activity.findViewById(R.id.text_out_login).performClick();
        // Counts the dialogs shown so far, so that the loading dialog the logout request opens can
        // be found at index before.
        int before = ShadowDialog.getShownDialogs().size();
        logoutDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        // Logout clears the session locally at once, and both values become empty strings; with a
        // null default, a removed key would read as null instead.
        assertEquals("", GESApp.getSharedPreferences().getString("token", null));
        assertEquals("", GESApp.getSharedPreferences().getString("phone", null));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries isHome=true, as the one a successful login sends does.
        assertTrue(home.getBooleanExtra("isHome", false));
        // The unreachable logout request ends (its loading dialog closes) without undoing the above.
        waitFor(() -> ShadowDialog.getShownDialogs().size() > before && !ShadowDialog.getShownDialogs().get(before).isShowing());
        assertEquals("", GESApp.getSharedPreferences().getString("token", null));
        c.pause().stop().destroy();
    }

    @Test
    public void feedbackIsSentAndClosesScreen() {
        logIn("13600000002");
        ActivityController<FeedbackActivity> c = Robolectric.buildActivity(FeedbackActivity.class).setup();
        FeedbackActivity activity = c.get();
        EditText edit = activity.findViewById(R.id.edit_feedback);
        assertEquals("提交", activity.rightText.getText().toString());
        // Whitespace-only text counts as empty, so only the prompt toast appears.
        edit.setText("  ");
        activity.rightText.performClick();
        assertTrue(ShadowToast.showedToast("请填写意见"));
        // No loading dialog was shown, so no request was started.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        edit.setText(" 希望多一些游戏 ");
        activity.rightText.performClick();
        // The screen finishes only after the server's answer, so this waits for the whole round
        // trip.
        waitFor(activity::isFinishing);
        assertTrue(server.feedback().contains("希望多一些游戏"));
        assertTrue(ShadowToast.showedToast("提交成功"));
        c.pause().stop().destroy();
    }

    /**
     * Returns the newest dialog after checking that it is the shown logout confirmation, so an
     * unexpected dialog fails the test here.
     */
    private static AlertDialog logoutDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否退出登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper; unlike waitFor, it does not wait for
        // answers from background work.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
