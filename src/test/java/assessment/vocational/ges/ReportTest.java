/*
 * Checks the two ways of opening the test report for a scanned project, and the rules of the
 * title-bar menu, through real activities backed by the server object. scanCampus feeds a QR
 * result into a CodePlayActivity for the common project to reach the campus project's screen. menu
 * and report click the popup that rightText opens, and loadedUrl builds the web screen from an
 * intent and reads the URL its WebView loaded. Depending on login, finished games and profile
 * data, the menu sends the user home, opens a DialogActivity of a given type, or opens the report.
 */
package assessment.vocational.ges;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import assessment.vocational.ges.activity.CodePlayActivity;
import assessment.vocational.ges.activity.CommonWebViewActivity;
import assessment.vocational.ges.activity.DialogActivity;
import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report, opened from the title-bar menu (BaseActivity.showPopupWindow) and from the
 * DialogActivity type 0 prompt, in CommonWebViewActivity; with the menu's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends AppTestBase {

    /**
     * The five game keys of the campus2019 project; marking all of them played lets the report
     * open.
     */
    static final String[] GAMES = {"speed", "memory", "airport", "stock", "differ"};

    /** Scans the campus project's QR code on a project screen and opens the screen it leads to. */
    static ActivityController<CodePlayActivity> scanCampus() {
        // The common project's screen is the one that receives the scan result.
        Intent common = new Intent().putExtra("accId", "common").putExtra("proId", "common");
        ActivityController<CodePlayActivity> scanner = Robolectric.buildActivity(CodePlayActivity.class, common).setup();
        // Waits for the game list to load before the scan result is delivered; null means there is
        // no earlier adapter to compare against.
        PlayGameTest.games(scanner.get(), null);
        Intent scanned = new Intent().putExtra("RESULT_QRCODE_STRING", server.qrCode());
        // Request code 1500 with RESULT_OK delivers the scanned text as a returning scanner screen
        // would.
        shadowOf(scanner.get()).callOnActivityResult(1500, Activity.RESULT_OK, scanned);
        waitFor(() -> shadowOf(scanner.get()).peekNextStartedActivity() != null);
        Intent campus = shadowOf(scanner.get()).getNextStartedActivity();
        // The scanner screen is torn down once it has handed over the campus intent.
        scanner.pause().stop().destroy();
        ActivityController<CodePlayActivity> code = Robolectric.buildActivity(CodePlayActivity.class, campus).setup();
        PlayGameTest.games(code.get(), null);
        return code;
    }

    /** Opens the title-bar menu and returns its content. */
    static View menu(BaseActivity<?, ?> activity) {
        // rightText opens the popup, which Robolectric records as the application's latest popup
        // window.
        activity.rightText.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks the menu's report entry and returns what it opened. */
    static Intent report(BaseActivity<?, ?> activity) {
        menu(activity).findViewById(R.id.linear_report).performClick();
        // Takes the intent off the queue, so a later call sees only the result of its own click.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String loadedUrl(Intent intent) {
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // Also asserts that the web screen shows the intent's title in its centre text.
        assertEquals(intent.getStringExtra("title"), ((TextView) web.findViewById(R.id.text_center)).getText().toString());
        return shadowOf(PlayGameTest.web(web)).getLastLoadedUrl();
    }

    @Test
    public void reportFromPromptAndMenu() {
        String phone = "13500000011";
        String token = logIn(phone);
        // A profile with a position set, so the report is not stopped by a profile or position
        // step.
        PlayGameTest.profile(token, "campus", "campus2019", "产品经理");
        for (String game : GAMES) {
            server.markPlayed(phone, "campus2019", game);
        }
        // All five games are played before the screen loads, so the screen prompts at once.
        ActivityController<CodePlayActivity> code = scanCampus();
        // Both paths must load this path with the same token and project ids.
        String report = "/gesappreport/#/index?token=" + token + "&accId=campus&proId=campus2019";
        // all played: the prompt opens the report
        Intent prompt = shadowOf(code.get()).getNextStartedActivity();
        // Type 0 is the prompt that leads to the report.
        assertEquals(0, prompt.getIntExtra("type", -1));
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, prompt).setup().get();
        dialog.findViewById(R.id.text_submit).performClick();
        Intent fromPrompt = shadowOf(dialog).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), fromPrompt.getComponent().getClassName());
        assertEquals("测试报告", fromPrompt.getStringExtra("title"));
        // Only the end of the URL, its path and query, is compared.
        assertTrue(loadedUrl(fromPrompt).endsWith(report));
        // the title-bar menu's report entry
        Intent fromMenu = report(code.get());
        assertEquals(CommonWebViewActivity.class.getName(), fromMenu.getComponent().getClassName());
        // The menu titles the report after the project, while the prompt uses a fixed title.
        assertEquals("校园招聘专场测评的报告", fromMenu.getStringExtra("title"));
        assertTrue(loadedUrl(fromMenu).endsWith(report));
        code.pause().stop().destroy();
    }

    @Test
    public void menuRules() {
        String phone = "13500000012";
        String token = logIn(phone);
        ActivityController<CodePlayActivity> code = scanCampus();
        // unfinished games come first
        Intent unfinished = report(code.get());
        assertEquals(DialogActivity.class.getName(), unfinished.getComponent().getClassName());
        assertEquals(4, unfinished.getIntExtra("type", -1));
        // With the token cleared, the menu sends the user home even though games are still
        // unfinished.
        GESApp.getSharedPreferences().edit().putString("token", "").commit();
        assertEquals(MainActivity.class.getName(), report(code.get()).getComponent().getClassName());
        // The login is restored before the games are marked played.
        GESApp.getSharedPreferences().edit().putString("token", token).commit();

        for (String game : GAMES) {
            server.markPlayed(phone, "campus2019", game);
        }
        // Keeps the current adapter, so games() can wait for the new one after the reload.
        Object old = ((ListView) code.get().findViewById(R.id.list_play)).getAdapter();
        // Restarting and resuming reloads the game list with the new played state.
        code.pause().stop().restart().resume();
        PlayGameTest.games(code.get(), old);
        // After the reload the report prompt is shown again.
        assertEquals(0, shadowOf(code.get()).getNextStartedActivity().getIntExtra("type", -1));
        assertEquals(1, report(code.get()).getIntExtra("type", -1));

        // The profile is sent with no values, which leads the menu to ask for a position.
        PlayGameTest.profile(token, null, null, null);
        old = ((ListView) code.get().findViewById(R.id.list_play)).getAdapter();
        code.pause().stop().restart().resume();
        PlayGameTest.games(code.get(), old);
        Intent position = report(code.get());
        // Type 2 asks for the expected position and carries the project ids it is saved under.
        assertEquals(2, position.getIntExtra("type", -1));
        assertEquals("campus", position.getStringExtra("accId"));
        assertEquals("campus2019", position.getStringExtra("proId"));
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, position).setup().get();
        ((EditText) dialog.findViewById(R.id.edit_position)).setText("销售");
        dialog.findViewById(R.id.text_submit).performClick();
        // The dialog finishes once the position has been saved on the server.
        waitFor(dialog::isFinishing);
        assertEquals("销售", server.expectPosition(phone, "campus2019"));
        // Saving the position opens nothing further from the dialog.
        assertNull("no game to open from the menu", shadowOf(dialog).getNextStartedActivity());
        // linear_home2 is the menu's home entry.
        menu(code.get()).findViewById(R.id.linear_home2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(code.get()).getNextStartedActivity().getComponent().getClassName());
        code.pause().stop().destroy();

        // the report page's own menu (showType 2): home, and the project entry that closes it
        Intent page = new Intent().putExtra("url", "about:blank").putExtra("title", "报告").putExtra("showType", 2);
        // showType 2 gives the report page its own menu.
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        View pop = menu(web);
        // On this page the second entry is labelled as the test project.
        assertEquals("测试项目", ((TextView) pop.findViewById(R.id.text_nav2)).getText().toString());
        pop.findViewById(R.id.linear_home2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        pop.findViewById(R.id.linear_report).performClick();
        // From the report page, the project entry only closes the page and starts nothing.
        assertTrue(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());
    }
}
