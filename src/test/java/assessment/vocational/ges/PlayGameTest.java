/*
 * Runs the game flow under Robolectric. A logged-in account's home list leads to a tips page, then
 * to the game web page, and the game talks back through a JSON bridge. It also checks the order in
 * which the start button's checks pick a DialogActivity type, the expected-position prompt, what
 * each dialog type opens, and each bridge status. Shared helpers set up the account on the server,
 * wait for a freshly loaded game list, and click a row's start button. The server is a static
 * field, so state set in one test, such as an expired project, is reset explicitly.
 */
package assessment.vocational.ges;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import assessment.vocational.ges.activity.CommonWebViewActivity;
import assessment.vocational.ges.activity.DialogActivity;
import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.activity.PlayGameWebViewActivity;
import assessment.vocational.ges.activity.StartGameActivity;
import assessment.vocational.ges.activity.login.LoginActivity;
import assessment.vocational.ges.activity.userInfo.UserInfoAcitivity;
import assessment.vocational.ges.adapter.PlayAdapter;
import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.api.JavaScriptinterface;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.bean.request.RequestExpectPositionBean;
import assessment.vocational.ges.bean.request.RequestUpdateUserInfoBean;
import assessment.vocational.ges.utils.X5WebView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start button's checks and prompts, the tips page, the game page and its
 * JavaScriptinterface bridge, the expected position prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGameTest extends AppTestBase {

    /**
     * Prefix of every game URL. A full URL is GAME plus the game id, "/index.html?token=", the
     * token, then accId and proId, for example GAME + "barn/index.html?token=" + token +
     * "&accId=common&proId=common".
     */
    static final String GAME = "file:///android_asset/game_html/";

    /** Gives the account a real name and, unless null, an expected position in the project. */
    static void profile(String token, String accId, String proId, String position) {
        RequestUpdateUserInfoBean info = new RequestUpdateUserInfoBean();
        info.setToken(token);
        info.setRealname("张三");
        // blockingFirst waits for the first reply, so the name is stored before the caller builds
        // or resumes an activity that reads it.
        Api.getApiService().updateUserInfo(info).blockingFirst();
        // A null position skips the second call, leaving a named account with no expected
        // position. startChecksRunInOrder relies on this to reach type 2, and
        // expectedPositionOpensTheGame relies on it to reach the prompt.
        if (position != null) {
            RequestExpectPositionBean bean = new RequestExpectPositionBean();
            bean.setToken(token);
            bean.setAccId(accId);
            bean.setProId(proId);
            bean.setExpectPosition(position);
            Api.getApiService().expectPosition(bean).blockingFirst();
        }
    }

    /** Waits until the list shows a PlayAdapter other than the one it had. */
    static ListView games(Activity activity, Object old) {
        ListView list = activity.findViewById(R.id.list_play);
        // The identity check matters after a resume, when the list can still hold the previous
        // PlayAdapter; without it the wait would return at once with stale rows. A null old
        // accepts the first PlayAdapter, and a guest's GameAdapter never matches.
        waitFor(() -> list.getAdapter() instanceof PlayAdapter && list.getAdapter() != old);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the row's start button and returns the activity it opened. */
    static Intent start(Activity activity, ListView list, int row) {
        // getChildAt counts the row views that are currently laid out, not adapter positions.
        // getNextStartedActivity takes the next queued intent and gives null when the click
        // started nothing.
        list.getChildAt(row).findViewById(R.id.text_start).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The system web view the X5 view falls back to. */
    static WebView web(Activity page) {
        // The cast holds only when the wrapped view is a system WebView, which shadowOf needs to
        // read the loaded URL, the client and the registered interfaces.
        return (WebView) ((X5WebView) page.findViewById(R.id.webView)).getView();
    }

    /** Calls the bridge from another thread, as the web view does, then runs what it posted. */
    static void fromBridge(JavaScriptinterface js, String json) throws InterruptedException {
        // Lambdas can only capture effectively final locals, so a one-element array carries a
        // failure out of the thread.
        Throwable[] failed = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                js.sendData(json);
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        bridgeThread.start();
        // join makes sendData complete first. The failure is then rethrown on the test thread,
        // because an exception on another thread would not fail the test.
        bridgeThread.join();
        if (failed[0] != null) throw new AssertionError(failed[0]);
        // The condition is already true, so the call only processes what sendData posted before
        // the caller asserts.
        waitFor(() -> true);
    }

    static JavaScriptinterface bridge(Activity page) {
        // The page registers its bridge under the name "android"; the cast fails if the object
        // found there is of another type.
        return (JavaScriptinterface) shadowOf(web(page)).getJavascriptInterface("android");
    }

    @Test
    public void playGameFromHomeTab() throws Exception {
        String token = logIn("13500000001");
        // A name, a position and one played game, so every start check passes and the list holds
        // one played row.
        profile(token, "common", "common", "测试工程师");
        server.markPlayed("13500000001", "common", "speed");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = games(main.get(), null);
        // played games go last and show their time instead of the start button
        assertEquals("保卫粮仓", text(list.getChildAt(0), R.id.text_game_name));
        // There are ten games (see the ids in startChecksRunInOrder), so the single played game
        // sits at position 9.
        assertEquals("极速挑战", text(list.getChildAt(9), R.id.text_game_name));
        assertEquals(View.GONE, list.getChildAt(9).findViewById(R.id.text_start).getVisibility());
        Intent tipsIntent = start(main.get(), list, 0);
        // accId and proId are both "common", matching the profile call, and the token is the one
        // logIn returned.
        String url = GAME + "barn/index.html?token=" + token + "&accId=common&proId=common";
        assertEquals(StartGameActivity.class.getName(), tipsIntent.getComponent().getClassName());
        assertEquals(url, tipsIntent.getStringExtra("url"));

        StartGameActivity tips = Robolectric.buildActivity(StartGameActivity.class, tipsIntent).setup().get();
        ImageView launch = tips.findViewById(R.id.img_launch);
        // The tips page shows the image resource checked by id. Its start image opens the game and
        // closes the tips page.
        assertEquals(R.mipmap.tips2, shadowOf(launch.getDrawable()).getCreatedFromResId());
        tips.findViewById(R.id.img_start).performClick();
        Intent gameIntent = shadowOf(tips).getNextStartedActivity();
        assertTrue(tips.isFinishing());

        ActivityController<PlayGameWebViewActivity> page = Robolectric.buildActivity(PlayGameWebViewActivity.class, gameIntent).setup();
        // The title bar shows the game name taken from the list row.
        assertEquals("保卫粮仓", text(page.get().getWindow().getDecorView(), R.id.text_center));
        assertEquals(url, shadowOf(web(page.get())).getLastLoadedUrl());
        JavaScriptinterface js = bridge(page.get());
        // Status 5 shows its message as a toast.
        js.sendData("{\"status\":5,\"message\":\"第一关完成\"}");
        waitFor(() -> "第一关完成".equals(ShadowToast.getTextOfLatestToast()));
        // Status 6 with isFinish false shows a progress SweetAlertDialog. Back is ignored while it
        // is shown, and isFinish true dismisses it.
        fromBridge(js, "{\"status\":6,\"data\":{\"isFinish\":false}}");
        Dialog posting = ShadowDialog.getLatestDialog();
        assertTrue(posting instanceof SweetAlertDialog && posting.isShowing());
        page.get().onBackPressed();
        assertFalse("back is ignored while posting", page.get().isFinishing());
        fromBridge(js, "{\"status\":6,\"data\":{\"isFinish\":true}}");
        assertFalse(posting.isShowing());
        // Status 1 closes the game page.
        js.sendData("{\"status\":1}");
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void startChecksRunInOrder() {
        String phone = "13500000002";
        // The project is expired before the home page is built. The finally block clears this even
        // when an assertion fails.
        server.setExpired("common", true);
        ActivityController<MainActivity> main = null;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            // a guest's list (GameAdapter) sends the start button to the login
            ListView guest = main.get().findViewById(R.id.list_play);
            waitFor(() -> guest.getAdapter() != null);
            // Before logIn, the start button of the guest list leads straight to LoginActivity.
            assertEquals(LoginActivity.class.getName(), start(main.get(), guest, 0).getComponent().getClassName());
            String token = logIn(phone);
            // Pause then resume makes the page fetch the list again for the logged-in account,
            // which games waits for.
            main.pause().resume();
            ListView list = games(main.get(), null);
            // expired beats the missing name and position
            assertEquals(3, start(main.get(), list, 0).getIntExtra("type", -1));
            // login beats expired
            GESApp.getSharedPreferences().edit().putString("token", "").commit();
            assertEquals(LoginActivity.class.getName(), start(main.get(), list, 0).getComponent().getClassName());
            GESApp.getSharedPreferences().edit().putString("token", token).commit();
            server.setExpired("common", false);
            main.pause().resume();
            list = games(main.get(), list.getAdapter());
            // Not expired and no name yet gives type 1; once a name is set, the missing position
            // gives type 2.
            assertEquals(1, start(main.get(), list, 0).getIntExtra("type", -1));
            profile(token, null, null, null);
            main.pause().resume();
            list = games(main.get(), list.getAdapter());
            assertEquals(2, start(main.get(), list, 0).getIntExtra("type", -1));
            // All ten game ids are marked played for this phone in project "common".
            for (String game : new String[]{"speed", "barn", "energy", "differ", "airport", "gold", "memory", "radio", "stock", "transit"}) {
                server.markPlayed(phone, "common", game);
            }
            main.pause().resume();
            list = games(main.get(), list.getAdapter());
            // all played beats the missing position
            Intent done = start(main.get(), list, 0);
            assertEquals(0, done.getIntExtra("type", -1));
            // Type 0 carries the submit label of the report button.
            assertEquals("查看测试报告", done.getStringExtra("submit"));
        } finally {
            server.setExpired("common", false);
            // main stays null if building the activity threw, so destroying it would fail.
            if (main != null) {
                main.pause().stop().destroy();
            }
        }
    }

    @Test
    public void expectedPositionOpensTheGame() {
        String phone = "13500000003";
        String token = logIn(phone);
        profile(token, null, null, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With nothing played, the first row is "speed". The prompt intent carries the game and
        // proId, so DialogActivity can open that game after saving.
        Intent prompt = start(main.get(), games(main.get(), null), 0);
        assertEquals("speed", prompt.getStringExtra("game"));
        assertEquals("common", prompt.getStringExtra("proId"));
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, prompt).setup().get();
        assertEquals("玩游戏前先选择一下意向岗位。", text(dialog.getWindow().getDecorView(), R.id.text_dialog_title));
        EditText position = dialog.findViewById(R.id.edit_position);
        assertEquals(View.VISIBLE, position.getVisibility());
        dialog.findViewById(R.id.text_submit).performClick();
        // An empty position only shows a toast, and the dialog stays open.
        assertEquals("请输入意向岗位", ShadowToast.getTextOfLatestToast());
        position.setText("数据分析师");
        dialog.findViewById(R.id.text_submit).performClick();
        // Saving goes through the server, so the test waits for the dialog to close instead of
        // asserting at once.
        waitFor(dialog::isFinishing);
        assertEquals("数据分析师", server.expectPosition(phone, "common"));
        Intent tips = shadowOf(dialog).getNextStartedActivity();
        assertEquals(StartGameActivity.class.getName(), tips.getComponent().getClassName());
        // After the save, the dialog opens the tips page directly with type 1 and the speed URL.
        assertEquals(1, tips.getIntExtra("type", -1));
        assertEquals(GAME + "speed/index.html?token=" + token + "&accId=common&proId=common", tips.getStringExtra("url"));
        main.pause().stop().destroy();
    }

    @Test
    public void dialogSubmitPerType() {
        String token = logIn("13500000004");
        // Type 0 opens the report page with showType 2, type 1 opens the user info page with from
        // 1, type 3 opens home with isHome true, and type 4 only closes.
        Intent report = submit(0);
        assertEquals(CommonWebViewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(Api.REPORT_URL + "?token=" + token + "&accId=common&proId=common", report.getStringExtra("url"));
        assertEquals(2, report.getIntExtra("showType", -1));
        Intent info = submit(1);
        assertEquals(UserInfoAcitivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra("from", -1));
        Intent home = submit(3);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isHome", false));
        assertNull(submit(4));
    }

    /** Submits a DialogActivity of the type, checks that it closed and returns what it opened. */
    static Intent submit(int type) {
        // The title and submit extras are required by the layout; the submit text becomes the
        // button label checked next.
        Intent intent = new Intent().putExtra("type", type).putExtra("title", "t").putExtra("submit", "s");
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        assertEquals("s", text(dialog.getWindow().getDecorView(), R.id.text_submit));
        dialog.findViewById(R.id.text_submit).performClick();
        // Every type closes the dialog, including type 4, which starts nothing.
        assertTrue(dialog.isFinishing());
        return shadowOf(dialog).getNextStartedActivity();
    }

    @Test
    public void bridgeStatuses() {
        // No logIn here; the URL with token "x" is only handed to the page.
        String url = GAME + "gold/index.html?token=x&accId=common&proId=common";
        Intent intent = new Intent().putExtra("url", url).putExtra("title", "黄金矿工");
        ActivityController<PlayGameWebViewActivity> played = Robolectric.buildActivity(PlayGameWebViewActivity.class, intent).setup();
        // Statuses 2 and 3 each close the page with their own toast.
        bridge(played.get()).sendData("{\"status\":2}");
        assertTrue(played.get().isFinishing());
        assertEquals("游戏已经玩过", ShadowToast.getTextOfLatestToast());
        ActivityController<PlayGameWebViewActivity> all = Robolectric.buildActivity(PlayGameWebViewActivity.class, intent).setup();
        bridge(all.get()).sendData("{\"status\":3}");
        assertTrue(all.get().isFinishing());
        assertEquals("所有游戏已经玩完", ShadowToast.getTextOfLatestToast());

        ActivityController<PlayGameWebViewActivity> page = Robolectric.buildActivity(PlayGameWebViewActivity.class, intent).setup();
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; calling the client's error callback directly
        // makes the page show its error image.
        shadowOf(web(page.get())).getWebViewClient().onReceivedError(web(page.get()), -2, "offline", url);
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.img_error).getVisibility());
        JavaScriptinterface js = bridge(page.get());
        // Status 7 opens a DialogActivity of type 4.
        js.sendData("{\"status\":7}");
        Intent failed = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), failed.getComponent().getClassName());
        assertEquals(4, failed.getIntExtra("type", -1));
        js.sendData("not json");
        js.sendData("{\"status\":9}");
        // Malformed JSON and an unknown status are ignored: nothing is started, no exception
        // reaches the test, and the page stays open.
        assertNull(shadowOf(page.get()).getNextStartedActivity());
        assertFalse(page.get().isFinishing());
        // A login gives status 4 a token and a phone to clear; both become empty strings and the
        // home page is opened.
        logIn("13500000005");
        js.sendData("{\"status\":4}");
        assertEquals("", GESApp.getInstance().getToken());
        assertEquals("", GESApp.getInstance().getPhone());
        assertEquals(MainActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        for (ActivityController<?> c : new ActivityController<?>[]{played, all, page}) {
            c.pause().stop().destroy();
        }
    }
}
