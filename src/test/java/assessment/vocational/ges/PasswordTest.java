/*
 * Checks a password change through UpdatePassActivity under Robolectric. The first attempt uses
 * the current password and must close the page. A second, fresh page then offers that same
 * password again and must stay open, because it has just been replaced.
 */
package assessment.vocational.ges;

import android.widget.EditText;

import assessment.vocational.ges.activity.userInfo.UpdatePassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Change password; the old password is checked by the server. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AppTestBase {

    /**
     * Fills both fields and clicks the submit image. The wait ends only when the latest toast
     * equals the expected text, so the caller's isFinishing check runs after the reply has been
     * shown.
     */
    private static UpdatePassActivity change(ActivityController<UpdatePassActivity> c, String old, String pass, String toast) {
        UpdatePassActivity a = c.get();
        ((EditText) a.findViewById(R.id.edit_old_pass)).setText(old);
        ((EditText) a.findViewById(R.id.edit_new_pass)).setText(pass);
        a.findViewById(R.id.img_login).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        return a;
    }

    @Test
    public void rightOldPasswordChangesItThenOldOneIsWrong() {
        logIn("13900000401");
        ActivityController<UpdatePassActivity> c = Robolectric.buildActivity(UpdatePassActivity.class).setup();
        // The success toast must appear and the page must finish.
        assertTrue(change(c, "pass123", "newpass1", "密码修改成功").isFinishing());
        c.pause().stop().destroy();

        // A new controller is needed because the first activity has finished and been destroyed.
        // Its refusal toast must appear while the page stays open.
        ActivityController<UpdatePassActivity> again = Robolectric.buildActivity(UpdatePassActivity.class).setup();
        assertFalse(change(again, "pass123", "other12", "旧密码有误").isFinishing());
        again.pause().stop().destroy();
    }
}
