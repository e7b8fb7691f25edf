package assessment.vocational.ges;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.server.GesServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the GES server stand-in before the app's Api class is loaded, and idles the main looper
 * while the app waits for an answer from it.
 */
public abstract class AppTestBase {

    protected static GesServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // JUnit runs this before any subclass @BeforeClass, so the server is up before a test
        // first touches Api.
        server = GesServer.shared();
    }

    /** Screens built with build(), destroyed after each test so none stays on EventBus. */
    protected final List<ActivityController<?>> built = new ArrayList<>();

    /** Builds and starts a screen that the test's end destroys. */
    protected <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    /**
     * Destroys the built screens, then runs what a last click left on the main looper, such as
     * re-enabling debounced clicks.
     */
    @After
    public void tearDownScreens() {
        // Leaves no built screen alive into the next test.
        for (ActivityController<?> c : built) c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates the account on the stand-in and stores its session as a login does. */
    public static String logIn(String phone) {
        String token = server.account(phone, "pass123");
        // commit writes synchronously, so the session is visible to the next line.
        GESApp.getSharedPreferences().edit().putString("token", token).putString("phone", phone).commit();
        return token;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles first, so a condition that is already true still runs posted work once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // A timeout fails the test instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Gives background threads, such as network calls, time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
