/*
 * Robolectric tests of the My tab's MyFragment and of MyActivity, which both show the logged-in
 * user's name, phone, avatar and game list from the test server. The account is prepared through
 * the app's own API service, called synchronously with blockingFirst, and played games are set
 * with markPlayed. Taps go through click, which runs the main looper once more so that debounced
 * clicks are enabled again before the next tap. The last test uses a stale token and expects the
 * session to be cleared with a toast.
 */
package assessment.vocational.ges;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.activity.about.AboutActivity;
import assessment.vocational.ges.activity.userInfo.MyActivity;
import assessment.vocational.ges.activity.userInfo.UserInfoAcitivity;
import assessment.vocational.ges.adapter.PlayAdapter;
import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.bean.request.RequestUpdateUserInfoBean;
import assessment.vocational.ges.fragment.MyFragment;

import com.bumptech.glide.request.Request;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My tab (MyFragment) and MyActivity: avatar, name, phone, the user's games
 * (played ones last) and the screens their rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AppTestBase {

    /** Gives the account a name and a head image through the app's own service. */
    private static void nameAndAvatar(String token, String name) throws Exception {
        // Sets the real name under the account's token.
        RequestUpdateUserInfoBean bean = new RequestUpdateUserInfoBean();
        bean.setToken(token);
        bean.setRealname(name);
        Api.getApiService().updateUserInfo(bean).blockingFirst();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG encoded in memory serves as the head image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Sent as the multipart parts headImg_file and token.
        Api.getApiService().uploadMemberIcon(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("headImg_file", "head.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .addFormDataPart("token", token).build().parts()).blockingFirst();
    }

    /** Clicks and lets ButterKnife's debounce re-enable clicks, which it posts to the main looper. */
    private static void click(View view) {
        view.performClick();
        // A condition that already holds makes waitFor idle the looper exactly once.
        waitFor(() -> true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myTabShowsProfileGamesAndOpensSettingsAndProfile() throws Exception {
        String phone = "13800000201";
        // logIn returns the token, which both update calls need.
        nameAndAvatar(logIn(phone), "张三");
        server.markPlayed(phone, "common", "speed");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // After the tab is shown, the My fragment is found in the fragment manager; its root view
        // holds the profile and the list.
        click(activity.findViewById(R.id.text_tab_my));
        View my = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) my = f.getView();
        }
        View root = my;
        ListView games = root.findViewById(R.id.list_play);
        ImageView avatar = root.findViewById(R.id.img_user_icon);
        // The list gets a PlayAdapter once the games arrive, and the phone appears once the user
        // info arrives.
        waitFor(() -> games.getAdapter() instanceof PlayAdapter && phone.equals(text(root, R.id.text_user_phone)));
        // The head image is loaded into the avatar by Glide, whose request the view holds.
        waitFor(() -> avatar.getTag() instanceof Request && ((Request) avatar.getTag()).isComplete());
        assertEquals("张三", text(root, R.id.text_user_name));
        // Ten games are listed, and the one played game, speed, is placed last.
        assertEquals(10, games.getChildCount());
        assertEquals("保卫粮仓", text(games.getChildAt(0), R.id.text_game_name));
        assertEquals("极速挑战", text(games.getChildAt(9), R.id.text_game_name));
        assertEquals(View.VISIBLE, games.getChildAt(9).findViewById(R.id.text_isplay).getVisibility());
        // Unplayed rows hide the played label.
        assertEquals(View.GONE, games.getChildAt(0).findViewById(R.id.text_isplay).getVisibility());

        // On the tab, the settings icon opens the about screen.
        click(root.findViewById(R.id.img_set));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(root.findViewById(R.id.relative_user_info));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoAcitivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with from=0.
        assertEquals(0, profile.getIntExtra("from", -1));
        click(root.findViewById(R.id.relative_title));
        // The title bar starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().stop().destroy();
    }

    @Test
    public void myActivityShowsProfileWithoutNameAndGames() {
        String phone = "13800000202";
        logIn(phone);
        // Here the played game is transit, which ends up last.
        server.markPlayed(phone, "common", "transit");
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity activity = controller.get();
        ListView games = activity.findViewById(R.id.list_play);
        waitFor(() -> games.getAdapter() != null && phone.equals(text(activity.getWindow().getDecorView(), R.id.text_user_phone)));
        // With no real name set, the name shows the placeholder text.
        assertEquals("未设置", text(activity.getWindow().getDecorView(), R.id.text_user_name));
        assertEquals(10, games.getChildCount());
        assertEquals("中转换乘", text(games.getChildAt(9), R.id.text_game_name));
        assertEquals(View.VISIBLE, games.getChildAt(9).findViewById(R.id.text_isplay).getVisibility());
        // The first row is unplayed and shows its start label.
        assertEquals(View.VISIBLE, games.getChildAt(0).findViewById(R.id.text_start).getVisibility());

        // In MyActivity, the settings icon opens the profile rather than the about screen.
        click(activity.findViewById(R.id.img_set));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoAcitivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(0, profile.getIntExtra("from", -1));
        controller.pause().stop().destroy();
    }

    @Test
    public void lostSessionSaysSo() {
        // A token the server does not know.
        GESApp.getSharedPreferences().edit().putString("token", "stale").putString("phone", "13800000203").commit();
        build(MyActivity.class, null);
        // The toast marks the moment the rejected load has been handled, and the token is blank by
        // then.
        waitFor(() -> "您的手机已登录其他设备，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", GESApp.getInstance().getToken());
    }
}
