/*
 * Covers the start of MainActivity: the home tab's project and games for a guest and for a
 * logged-in user, the reload on a connectivity broadcast, logout on a stale token, the
 * CheckVersionService start and exit on a second back press. Guest rows come from GameAdapter and
 * logged-in rows from PlayAdapter. row and shown read a row's views by child index, which the
 * tests pair with a check that all ten rows are laid out. Loads are asynchronous, so adapter
 * changes are awaited with waitFor.
 */
package assessment.vocational.ges;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.activity.about.CheckVersionService;
import assessment.vocational.ges.adapter.GameAdapter;
import assessment.vocational.ges.adapter.PlayAdapter;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.bean.response.ResponseGameBean;
import assessment.vocational.ges.fragment.HomeFragment;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: MainActivity opens on the home tab with the project and its games, reloads
 * when the network comes back, starts the version check and exits on a second back press.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    /** The text a row of the home game list shows in the given view. */
    static String row(ListView list, int i, int id) {
        // The ten rows are all laid out, so child index i is list position i.
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
     */
    static boolean shown(ListView list, int i, int id) {
        return list.getChildAt(i).findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void guestSeesProjectAndGamesAndVersionCheckStarts() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ListView games = activity.findViewById(R.id.list_play);
        // The guest list is set once the load from the server returns.
        waitFor(() -> games.getAdapter() != null);

        assertEquals("职业能力通用测评", ((TextView) activity.findViewById(R.id.text_project_name)).getText().toString());
        assertEquals("通过十个小游戏测一测你的职业能力。", ((TextView) activity.findViewById(R.id.text_desc)).getText().toString());
        assertEquals("2099-12-31", ((TextView) activity.findViewById(R.id.text_proEndTime)).getText().toString());
        assertTrue(games.getAdapter() instanceof GameAdapter);
        // All ten games are laid out as rows.
        assertEquals(10, games.getChildCount());
        assertEquals("极速挑战", row(games, 0, R.id.text_game_name));
        assertEquals("中转换乘", row(games, 9, R.id.text_game_name));

        // setup() has already started the version-check service.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(CheckVersionService.class.getName(), service.getComponent().getClassName());

        // An answer without a project leaves the home tab as it was.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // An empty ResponseGameBean is passed to each HomeFragment present.
            if (f instanceof HomeFragment) ((HomeFragment) f).showGame(new ResponseGameBean());
        }
        assertEquals("职业能力通用测评", ((TextView) activity.findViewById(R.id.text_project_name)).getText().toString());
        // The app tracks live activities, and destroy must remove this one.
        assertTrue(GESApp.getInstance().getActivities().contains(activity));
        controller.pause().stop().destroy();
        assertFalse(GESApp.getInstance().getActivities().contains(activity));
    }

    @Test
    public void loggedInSeesPlayedStateAndReloadsWhenNetworkReturns() {
        String phone = "13800000101";
        // With a login stored, the list switches to PlayAdapter, which shows played state.
        logIn(phone);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ListView games = activity.findViewById(R.id.list_play);
        waitFor(() -> games.getAdapter() instanceof PlayAdapter);
        assertEquals("职业能力通用测评", ((TextView) activity.findViewById(R.id.text_project_name)).getText().toString());
        assertEquals(10, games.getChildCount());
        assertEquals("超强记忆", row(games, 6, R.id.text_game_name));
        // The unplayed game shows its start button and not the completed marker.
        assertTrue(shown(games, 6, R.id.text_start));
        assertTrue(!shown(games, 6, R.id.text_isplay));

        // A game page posts its result; the list is reloaded once the network comes back.
        server.markPlayed(phone, "common", "memory");
        // Keeps the current adapter, so the wait below can see the reload replace it.
        ListAdapter first = games.getAdapter();
        // This broadcast is what triggers the reload.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> games.getAdapter() != first);

        // Played games sort after the unplayed ones and show "已完成" and the play time.
        assertEquals("超强记忆", row(games, 9, R.id.text_game_name));
        assertTrue(shown(games, 9, R.id.text_isplay));
        assertTrue(!shown(games, 9, R.id.text_start));
        // The play time has the form year-month-day hour:minute.
        assertTrue(row(games, 9, R.id.text_game_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // With that game moved to the end, index 6 now holds the game that followed it.
        assertEquals("电台寻踪", row(games, 6, R.id.text_game_name));
        assertTrue(shown(games, 6, R.id.text_start));
        controller.pause().stop().destroy();
    }

    @Test
    public void lostSessionClearsLoginAndSaysSo() {
        // A token the server does not accept.
        GESApp.getSharedPreferences().edit().putString("token", "stale").putString("phone", "13800000102").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Polls until the app's handling of the rejected token has cleared it.
        waitFor(() -> GESApp.getSharedPreferences().getString("token", null).isEmpty());
        assertEquals("", GESApp.getSharedPreferences().getString("phone", null));
        waitFor(() -> "您的手机已登录其他设备，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        controller.pause().stop().destroy();
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed, returning true, and only shows the hint toast.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        // After two seconds the first press no longer counts.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The late press counted as a new first press and showed the hint again.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(!activity.isFinishing());

        // A second press inside the window finishes every activity and exits.
        SecurityManager saved = System.getSecurityManager();
        // This SecurityManager allows every permission but turns System.exit into an exception, so
        // the exit can be observed without ending the JVM that runs the tests.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException expected) {
            // The exit status must be 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is restored even when an assertion fails.
            System.setSecurityManager(saved);
        }
        // The activity was finished before exit was called.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
