/*
 * Exercises the version check on the version screen and in CheckVersionService against the server
 * object, whose latest version code, safety version code and APK URL each test sets. check runs
 * one request and counts the dialogs: the loading dialog and, when an update is offered, one more.
 * That extra dialog is optional when the latest code is above the installed 1, and forced when the
 * safety code is above it too. Downloads come from ApkHost and land at Api.PHOTO_PATH/ges.apk.
 * archiveSignedBy gives the installed app and that archive their signatures, and install is
 * offered only when they match. tearDown resets the version and deletes the file, so tests stay
 * independent.
 */
package assessment.vocational.ges;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import assessment.vocational.ges.activity.about.AboutActivity;
import assessment.vocational.ges.activity.about.AboutOfVersionActivity;
import assessment.vocational.ges.activity.about.CheckVersionService;
import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.server.ApkHost;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Version check: the thresholds against the manifest's versionCode 1, the download host
 * check, the APK download from the download host stand-in and the install check, on the version
 * screen and in CheckVersionService.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class VersionTest extends AppTestBase {

    /** GesServer's default apkUrl, on the one host the app accepts; ApkHost stands in for it. */
    private static final String APK_URL = "https://downloads.example/ges/ges.apk";
    /**
     * Message of the optional-update dialog.
     */
    private static final String OPTIONAL = "有新版本，是否更新";
    /**
     * Message of the forced-update dialog.
     */
    private static final String FORCED = "当前版本过低，请更新版本";
    /**
     * The positive and negative button ids of an AlertDialog.
     */
    private static final int YES = android.R.id.button1, NO = android.R.id.button2;
    /**
     * Shared by every test in the class and obtained once.
     */
    private static ApkHost host;
    /**
     * The download target, deleted before and after each test.
     */
    private File apk;

    @BeforeClass
    public static void startHost() throws Exception {
        host = ApkHost.shared();
    }

    @Before
    public void setUp() {
        // Api.PHOTO_PATH was fixed under the external storage of the test that loaded Api first.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Api.PHOTO_PATH).getParent().getParent());
        // Downloads and pre-placed archives are expected at this file.
        apk = new File(Api.PHOTO_PATH, "ges.apk");
        // A leftover file would make an update offer install straight away instead of downloading.
        apk.delete();
    }

    @After
    public void tearDown() {
        apk.delete();
        // Back to latest 1 and safety 1, which offers no update.
        server.setVersion("1", "1", APK_URL);
    }

    @Test
    public void updateDownloadsCheckedApkAndOffersInstall() throws Exception {
        // The host serves these bytes, and the test compares them with the saved file.
        byte[] bytes = "GES 2".getBytes("UTF-8");
        host.setApk(bytes);
        // Matching signatures on both sides, so the install check passes.
        archiveSignedBy("0a0b", "0a0b");
        // Latest 2 with safety 1 gives an optional update.
        server.setVersion("2", "1", APK_URL);
        ActivityController<AboutOfVersionActivity> c = Robolectric.buildActivity(AboutOfVersionActivity.class).setup();
        AboutOfVersionActivity activity = c.get();
        assertEquals("GES职业测评V1.0", ((TextView) activity.findViewById(R.id.text_version)).getText().toString());

        activity.findViewById(R.id.relative_update).performClick();
        // The check is asynchronous, so this waits until the optional dialog is on screen.
        waitFor(() -> dialog(OPTIONAL) != null);
        assertEquals("下次更新", button(dialog(OPTIONAL), NO).getText().toString());
        button(dialog(OPTIONAL), YES).performClick();
        waitFor(() -> dialog("是否安装") != null);
        // The download finished and saved exactly the served bytes before install was offered.
        assertArrayEquals(bytes, Files.readAllBytes(apk.toPath()));
        assertEquals("取消", button(dialog("是否安装"), NO).getText().toString());

        button(dialog("是否安装"), YES).performClick();
        // Lets the work posted by the install click run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The archive is handed over by content URI rather than by file path.
        assertEquals("content", intent.getData().getScheme());

        // Asked again with the APK already there: the download dialog closes and install is offered.
        activity.findViewById(R.id.relative_update).performClick();
        waitFor(() -> dialog(OPTIONAL) != null);
        button(dialog(OPTIONAL), YES).performClick();
        // At this point the latest dialog is the download's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> dialog("是否安装") != null);
        // Because the file was already in place, the progress dialog closed without a download.
        assertFalse(progress.isShowing());
        assertTrue(ShadowToast.showedToast("APK文件已存在"));
        c.pause().stop().destroy();
    }

    @Test
    public void serviceOffersInstallOfApkAlreadyThere() throws Exception {
        // Matching signatures, so the pre-placed file passes the install check.
        archiveSignedBy("0a0b", "0a0b");
        // The parent directories may not exist yet.
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "GES 2".getBytes("UTF-8"));
        ActivityController<AboutActivity> c = Robolectric.buildActivity(AboutActivity.class).setup();
        // Creating the service runs the check.
        check(() -> Robolectric.buildService(CheckVersionService.class).create(), "2", "1", APK_URL, OPTIONAL);
        button(dialog(OPTIONAL), YES).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> dialog("是否安装") != null);
        assertFalse(progress.isShowing());
        c.pause().stop().destroy();
    }

    @Test
    public void installCheckRefusesApkSignedByAnother() {
        host.setApk(new byte[]{1, 2, 3});
        // Different signatures, so the downloaded archive must be rejected.
        archiveSignedBy("0a0b", "0c0d");
        // Safety 2 is above the installed 1, so the update is forced.
        server.setVersion("3", "2", APK_URL);
        ActivityController<AboutOfVersionActivity> c = Robolectric.buildActivity(AboutOfVersionActivity.class).setup();
        c.get().findViewById(R.id.relative_update).performClick();
        waitFor(() -> dialog(FORCED) != null);
        button(dialog(FORCED), YES).performClick();
        waitFor(() -> ShadowToast.showedToast("文件下载错误，请重新下载"));
        // The rejected file stays on disk; only the install offer is withheld.
        assertTrue(apk.exists());
        assertNull(dialog("是否安装"));
        c.pause().stop().destroy();
    }

    @Test
    public void versionScreenAppliesThresholdsAndHostCheck() {
        ActivityController<AboutOfVersionActivity> c = Robolectric.buildActivity(AboutOfVersionActivity.class).setup();
        // Each check clicks the update row again.
        Runnable click = () -> c.get().findViewById(R.id.relative_update).performClick();

        // An APK URL on the server object's own host is refused: only the loading dialog appears,
        // and no toast.
        check(click, "2", "1", server.baseUrl() + "ges.apk", null);
        assertEquals(0, ShadowToast.shownToastCount());
        // With equal versions no update dialog appears, only the up-to-date toast.
        check(click, "1", "1", APK_URL, null);
        assertTrue(ShadowToast.showedToast("当前是最新版本"));
        check(click, "3", "2", APK_URL, FORCED);
        // The forced dialog's negative button offers exit instead of a later update.
        assertEquals("退出", button(dialog(FORCED), NO).getText().toString());
        check(click, "2", "1", APK_URL, OPTIONAL);
        assertEquals("下次更新", button(dialog(OPTIONAL), NO).getText().toString());
        c.pause().stop().destroy();
    }

    @Test
    public void serviceAppliesThresholdsAndHostCheck() {
        ActivityController<AboutActivity> c = Robolectric.buildActivity(AboutActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        Runnable start = () -> Robolectric.buildService(CheckVersionService.class).create();

        check(start, "2", "1", server.baseUrl() + "ges.apk", null);
        // With a refused host the service is not stopped.
        assertNull(shadowOf(app).getNextStoppedService());
        check(start, "1", "1", APK_URL, null);
        // When the app is already up to date, the service stops itself.
        assertEquals(CheckVersionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        check(start, "3", "2", APK_URL, FORCED);
        assertEquals("退出", button(dialog(FORCED), NO).getText().toString());
        check(start, "2", "1", APK_URL, OPTIONAL);
        Dialog optional = dialog(OPTIONAL);
        // Declining the optional update stops the service once the dialog has closed.
        button(optional, NO).performClick();
        waitFor(() -> !optional.isShowing());
        assertEquals(CheckVersionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        c.pause().stop().destroy();
    }

    /**
     * Runs one version check with the given version data and waits for its loading dialog to
     * close; asserts that it then shows the update dialog with this message, or none if null.
     */
    private static void check(Runnable request, String latest, String safety, String apkUrl, String message) {
        // The server's version data must be set before the request runs.
        server.setVersion(latest, safety, apkUrl);
        // Dialogs shown so far; new ones are indexed from here.
        int before = ShadowDialog.getShownDialogs().size();
        request.run();
        // Waits until the first new dialog, the loading one, has been shown and closed again.
        waitFor(() -> ShadowDialog.getShownDialogs().size() > before && !ShadowDialog.getShownDialogs().get(before).isShowing());
        // One new dialog when no message is expected, or the loading dialog plus the update
        // dialog.
        assertEquals(before + (message == null ? 1 : 2), ShadowDialog.getShownDialogs().size());
        assertTrue(message == null || dialog(message) != null);
    }

    /** The latest dialog if it shows this message (the screen's and the service's AlertDialogs alike). */
    private static Dialog dialog(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives null when there is no dialog, when it has no message view, or when it is hidden or
        // shows other text, so waitFor can poll it.
        TextView text = d == null ? null : d.findViewById(android.R.id.message);
        return text != null && d.isShowing() && message.contentEquals(text.getText()) ? d : null;
    }

    /** A dialog button: android.R.id.button1 is the positive one, button2 the negative one. */
    private static Button button(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /** Signs the installed app with one signature and the archive the download lands in with another. */
    private void archiveSignedBy(String installed, String archived) {
        Application app = RuntimeEnvironment.getApplication();
        // Replaces, in place, the signatures of the installed package's record.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(installed)};
        // Archive info registered for the download path, so the package manager returns it for
        // that file.
        PackageInfo info = new PackageInfo();
        info.packageName = app.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = app.getPackageName();
        info.signatures = new Signature[]{new Signature(archived)};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
    }
}
