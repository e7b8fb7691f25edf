package assessment.vocational.ges.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * The file path behind a file: Uri, or the data column of a content: Uri; null when the
     * content provider has no such row.
     */
    public static String getFilePath(Context context, Uri uri) {
        // A file: Uri needs no lookup; its path is the file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // query may return null. try-with-resources skips closing a null resource, and the method
        // returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The first row's data column. It may itself be null.
                path = cursor.getString(0);
            }
        }
        return path;
    }
}
