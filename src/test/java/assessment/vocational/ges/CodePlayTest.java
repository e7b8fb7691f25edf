/*
 * Robolectric tests of project play. The home screen's scan button opens the scan screen, and its
 * result makes MainActivity start CodePlayActivity with accId and proId. CodePlayActivity then
 * loads that project and its games from the test server. Project state is set on the server
 * beforehand with markPlayed and setExpired; tests that do not scan build the screen directly from
 * a project intent. Which DialogActivity prompt starts, if any, depends on the login, on whether
 * the project has expired and on whether every game has been played.
 */
package assessment.vocational.ges;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import assessment.vocational.ges.activity.CodePlayActivity;
import assessment.vocational.ges.activity.DialogActivity;
import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.adapter.GameAdapter;
import assessment.vocational.ges.adapter.PlayAdapter;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.bean.response.ResponseGameBean;

import com.thirdparty.scan.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 扫一扫 on the home screen scans a QR code (request 1500), which goes through codeJump to
 * CodePlayActivity, which shows that project and its games; the guest and all-played prompts it
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CodePlayTest extends AppTestBase {

    /**
     * The two extras CodePlayActivity reads to choose a project.
     */
    private static Intent project(String accId, String proId) {
        return new Intent().putExtra("accId", accId).putExtra("proId", proId);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getChildAt counts only laid-out rows, so the index must be one that is on screen.
     */
    private static String row(ListView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.text_game_name)).getText().toString();
    }

    /** Taps 扫一扫 on the home screen, types the text into the scan stand-in and hands its result back. */
    private void scan(MainActivity main, String qrText) {
        // The home screen's right title text is the scan button.
        main.findViewById(R.id.text_right).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        ScanActivity scanner = build(ScanActivity.class, request);
        // The scan screen's content is a form whose first child is the text field and whose second
        // is the submit button; the test types the QR text instead of scanning.
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(qrText);
        form.getChildAt(1).performClick();
        assertTrue(scanner.isFinishing());
        // Delivers the scan screen's result to the home screen as the system would.
        shadowOf(main).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scanFromHomeOpensThatProjectWithPlayedState() {
        String phone = "13800000301";
        logIn(phone);
        // One game is played before the screen opens, so its row shows the played label.
        server.markPlayed(phone, "campus2019", "speed");
        MainActivity main = build(MainActivity.class, null);
        assertEquals("扫一扫", text(main, R.id.text_right));
        // An empty scan must start nothing.
        scan(main, "");
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        scan(main, server.qrCode());
        // The code is resolved on the server before the screen starts, so the test waits for the
        // start.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CodePlayActivity.class.getName(), next.getComponent().getClassName());
        // The server's QR code resolves to account campus and project campus2019.
        assertEquals("campus", next.getStringExtra("accId"));
        assertEquals("campus2019", next.getStringExtra("proId"));

        ActivityController<CodePlayActivity> controller = Robolectric.buildActivity(CodePlayActivity.class, next).setup();
        CodePlayActivity activity = controller.get();
        ListView games = activity.findViewById(R.id.list_play);
        // A logged-in user gets a PlayAdapter; the guest test below gets a GameAdapter instead.
        waitFor(() -> games.getAdapter() instanceof PlayAdapter);
        assertEquals("校园招聘专场测评", text(activity, R.id.text_center));
        assertEquals("校园招聘专场测评", text(activity, R.id.text_project_name));
        assertEquals("扫码参加的企业专场测评。", text(activity, R.id.text_desc));
        assertEquals("2099-06-30", text(activity, R.id.text_proEndTime));
        // All five games are laid out, and the played one comes last at row 4.
        assertEquals(5, games.getChildCount());
        assertEquals("超强记忆", row(games, 0));
        assertEquals("极速挑战", row(games, 4));
        // The played row shows its played label, and the unplayed first row shows its start label.
        assertEquals(View.VISIBLE, games.getChildAt(4).findViewById(R.id.text_isplay).getVisibility());
        assertEquals(View.VISIBLE, games.getChildAt(0).findViewById(R.id.text_start).getVisibility());
        // A logged-in user on an unexpired project with unplayed games gets no prompt.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void guestOnExpiredProjectSeesGamesAndExpiredPrompt() {
        // Server state lasts across tests, so the finally block resets it.
        server.setExpired("campus2019", true);
        try {
            ActivityController<CodePlayActivity> controller = Robolectric.buildActivity(CodePlayActivity.class,
                    project("campus", "campus2019")).setup();
            CodePlayActivity activity = controller.get();
            ListView games = activity.findViewById(R.id.list_play);
            waitFor(() -> games.getAdapter() != null);
            // With no login, the list uses GameAdapter.
            assertTrue(games.getAdapter() instanceof GameAdapter);
            assertEquals("校园招聘专场测评", text(activity, R.id.text_project_name));
            assertEquals(5, games.getChildCount());
            assertEquals("极速挑战", row(games, 0));
            // The expired-project prompt is a DialogActivity of type 3 that carries its title
            // text.
            Intent dialog = shadowOf(activity).getNextStartedActivity();
            assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
            assertEquals(3, dialog.getIntExtra("type", -1));
            assertEquals("该测试项目已过期，来一轮自测吧。", dialog.getStringExtra("title"));

            // An answer without a project leaves the screen as it was.
            activity.showGame(new ResponseGameBean());
            assertEquals("校园招聘专场测评", text(activity, R.id.text_project_name));
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The activity is in GESApp's activity list while alive and leaves it on destroy.
            assertTrue(GESApp.getInstance().getActivities().contains(activity));
            controller.pause().stop().destroy();
            assertFalse(GESApp.getInstance().getActivities().contains(activity));
        } finally {
            server.setExpired("campus2019", false);
        }
    }

    @Test
    public void lostSessionClearsLoginAndSaysSo() {
        // A token the server does not know, as after a login on another device.
        GESApp.getSharedPreferences().edit().putString("token", "stale").putString("phone", "13800000303").commit();
        build(CodePlayActivity.class, project("campus", "campus2019"));
        // The rejected request blanks the stored token and phone and shows a toast.
        waitFor(() -> GESApp.getInstance().getToken().isEmpty());
        assertEquals("", GESApp.getInstance().getPhone());
        assertEquals("您的手机已登录其他设备，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allPlayedOpensReportPromptOnce() {
        String phone = "13800000302";
        String token = logIn(phone);
        // Marks all five games of campus2019 as played.
        for (String game : new String[]{"speed", "memory", "airport", "stock", "differ"}) {
            server.markPlayed(phone, "campus2019", game);
        }
        ActivityController<CodePlayActivity> controller = Robolectric.buildActivity(CodePlayActivity.class,
                project("campus", "campus2019")).setup();
        CodePlayActivity activity = controller.get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(0, dialog.getIntExtra("type", -1));
        // An all-played prompt is type 0 with showType 2, and its url ends with the token, accId
        // and proId as query parameters.
        assertEquals(2, dialog.getIntExtra("showType", -1));
        assertTrue(dialog.getStringExtra("url").endsWith("?token=" + token + "&accId=campus&proId=campus2019"));

        // Coming back reloads the list but does not prompt again.
        ListView games = activity.findViewById(R.id.list_play);
        Object first = games.getAdapter();
        // The restart runs the screen's resume path again, and the reload replaces the adapter
        // with a new one.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> games.getAdapter() != first);
        // No second prompt appears after the reload.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().stop().destroy();
    }
}
