/*
 * Robolectric tests with native graphics that take a profile avatar from the gallery or the
 * camera, through UploadPhotosActivity and the uCrop screen, to the test server and back onto
 * UserInfoAcitivity. Results between screens are passed by hand. Each started-for-result intent is
 * taken from the shadow, the next screen is built from it with AppTestBase.build, and its result
 * code and intent are fed back through receiveResult. The crop helper runs the real UCropActivity
 * and reads the file it wrote, checking that the output is a square whose side is the shorter
 * input edge. Permission prompts are skipped by next or answered by calling
 * onRequestPermissionsResult directly.
 */
package assessment.vocational.ges;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import assessment.vocational.ges.activity.UploadPhotosActivity;
import assessment.vocational.ges.activity.userInfo.UserInfoAcitivity;
import assessment.vocational.ges.api.Api;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The avatar is picked, cropped square, uploaded and shown on the profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends AppTestBase {

    /**
     * Opens the profile and waits until it shows the phone, which happens only once its user-info
     * request has been answered.
     */
    private UserInfoAcitivity profile(String phone) {
        UserInfoAcitivity info = build(UserInfoAcitivity.class, null);
        waitFor(() -> phone.equals(((TextView) info.findViewById(R.id.text_user_phone)).getText().toString()));
        return info;
    }

    /** Whether the avatar shows a loaded image rather than the layout's head_default. */
    private static boolean avatarShown(Activity info) {
        Drawable d = ((ImageView) info.findViewById(R.id.img_user_icon)).getDrawable();
        // A null drawable, or one built from head_default, means no image has been loaded yet.
        return d != null && shadowOf(d).getCreatedFromResId() != R.mipmap.head_default;
    }

    /** The next activity started for a result, past the permission requests. */
    private static IntentForResult next(Activity a) {
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Permission requests also arrive as started-for-result intents. They are dropped so the
        // caller gets the real next screen, or null when nothing else was started.
        while (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
            started = shadowOf(a).getNextStartedActivityForResult();
        }
        return started;
    }

    /** The crop screen the upload page opened, cropped with its crop action, and the picture it wrote. */
    private UCropActivity crop(UploadPhotosActivity upload, IntentForResult started, int width, int height) throws Exception {
        // The upload page must have started the crop with uCrop's own request code.
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        UCropActivity crop = build(UCropActivity.class, started.intent);
        ImageView image = crop.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        // The crop action needs the image to be decoded into the view first.
        waitFor(() -> image.getDrawable() != null);
        // Fires the toolbar's crop item directly, as a menu tap would.
        crop.onOptionsItemSelected(new RoboMenuItem(com.yalantis.ucrop.R.id.menu_crop));
        waitFor(crop::isFinishing);
        // The result intent holds the output Uri. Its path is opened as a file and decoded with
        // ImageIO to measure the size.
        BufferedImage cropped = ImageIO.read(new File(UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath()));
        assertEquals(width + "x" + height, cropped.getWidth() + "x" + cropped.getHeight());
        return crop;
    }

    @Test
    public void galleryImageIsCroppedUploadedAndShown() throws Exception {
        // Glide is a JVM-wide singleton; a fresh one is bound to this test's application.
        Glide.tearDown();
        String phone = "13700000010";
        logIn(phone);
        // Storage permissions are granted up front, so the gallery click starts the picker at once
        // rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoAcitivity info = profile(phone);
        // A freshly created account has no head image yet.
        assertFalse(avatarShown(info));
        info.findViewById(R.id.img_user_icon).performClick();
        UploadPhotosActivity upload = build(UploadPhotosActivity.class, shadowOf(info).getNextStartedActivity());

        upload.findViewById(R.id.text_gallery).performClick();
        IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 40x24 picture; cropped square, it must come out as 24x24.
        ImageIO.write(new BufferedImage(40, 24, BufferedImage.TYPE_INT_RGB), "png", picked);
        // Answers the picker as a gallery would, with the file's Uri as the data.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        IntentForResult started = shadowOf(upload).getNextStartedActivityForResult();
        UCropActivity crop = crop(upload, started, 24, 24);
        // Hands the crop's result back to the upload page, which then finishes and uploads the
        // picture.
        shadowOf(upload).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertTrue(upload.isFinishing());
        // The profile that is still open picks up the new avatar without being reopened.
        waitFor(() -> avatarShown(info));

        // The upload's answer closes its loading dialog; the next visit shows the stored head image.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A newly built profile loads the head image from the server, which shows the upload was
        // stored.
        UserInfoAcitivity again = profile(phone);
        waitFor(() -> avatarShown(again));
    }

    @Test
    public void cameraPhotoGoesToTheCropAndFailuresAreToldToTheUser() throws Exception {
        // Api.PHOTO_PATH lies under the external storage of the test that loaded Api first, and
        // FileProvider keeps the root it found first.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Api.PHOTO_PATH).getParent().getParent());
        UploadPhotosActivity upload = build(UploadPhotosActivity.class, null);
        upload.findViewById(R.id.text_photograph).performClick();
        // Taking a photo first requests the camera permission under request code 10007.
        assertEquals(10007, shadowOf(upload).getLastRequestedPermission().requestCode);
        String[] camera = {Manifest.permission.CAMERA};
        // When the permission is denied, a toast explains it and no camera is started.
        upload.onRequestPermissionsResult(10007, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("当前没有拍照权限，请到设置里设置权限", ShadowToast.getTextOfLatestToast());
        assertNull(next(upload));

        // Once granted, the camera intent follows.
        upload.onRequestPermissionsResult(10007, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        IntentForResult shot = next(upload);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The app chose where the camera should write. The test writes a 30x50 JPEG to that Uri
        // through the content resolver, as a camera would.
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = upload.getContentResolver().openOutputStream(photo)) {
            ImageIO.write(new BufferedImage(30, 50, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The camera result carries no data, so the page must rely on the output Uri it chose
        // itself.
        shadowOf(upload).receiveResult(shot.intent, Activity.RESULT_OK, null);
        IntentForResult started = next(upload);
        // The crop's input is that same Uri, under uCrop's input extra.
        assertEquals(photo, started.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        // A 30x50 photo crops to 30x30.
        crop(upload, started, 30, 30);

        // A cancelled shot crops nothing.
        upload.onRequestPermissionsResult(10007, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        shot = next(upload);
        shadowOf(upload).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        // A cancelled shot starts nothing after it.
        assertNull(next(upload));

        // A picked file that is no image: the crop fails and its message is shown.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        // Three bytes under a .png name, which cannot be decoded as an image.
        Files.write(text.toPath(), new byte[]{1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.text_gallery).performClick();
        IntentForResult pick = next(upload);
        // The gallery pick is started under request code 5002.
        assertEquals(5002, pick.requestCode);
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        started = next(upload);
        UCropActivity failed = build(UCropActivity.class, started.intent);
        // uCrop fails to load the input and finishes by itself, with no crop action.
        waitFor(failed::isFinishing);
        assertEquals(UCrop.RESULT_ERROR, shadowOf(failed).getResultCode());
        Intent error = shadowOf(failed).getResultIntent();
        // The error intent is handed back with RESULT_ERROR. The page then shows the error's own
        // message as a toast and stays open.
        shadowOf(upload).receiveResult(started.intent, UCrop.RESULT_ERROR, error);
        assertEquals(UCrop.getError(error).getMessage(), ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
    }
}
