package assessment.vocational.ges.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 打开相机拍照或打开相册选图
 */
public class ImagePickerLauncher {

    /**
     * The Uri the camera writes the last photo to; the camera's result carries no data, so
     * onActivityResult reads it here.
     */
    public static Uri photoUri;

    /**
     * A name that differs on every call: the current time in milliseconds.
     */
    public static String createFileName() {
        // Example: "1700000000000". There is no extension, so append one if a type is needed.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Opens the camera to write a photo to dir/fileName, shared through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    public static void openCamera(Activity activity, File dir, String fileName, int requestCode) {
        dir.mkdirs();
        // The authority must match the FileProvider declared for this package, and dir must be
        // among its configured paths.
        photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(dir, fileName));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // These flags let the camera app write into the app's file through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the gallery; the picked image's Uri comes back as the result's data.
     */
    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The Uri comes back as a content: Uri. FileUtils.getFilePath turns it into a path.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
