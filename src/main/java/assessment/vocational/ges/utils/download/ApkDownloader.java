package assessment.vocational.ges.utils.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载并安装 APK
 */
public class ApkDownloader {

    /**
     * Told the file's size in bytes once the server has answered.
     */
    public interface OnFileSizeListener {
        /**
         * The size is -1 when the server sends no Content-Length.
         */
        void onFileSize(int fileSize);
    }

    /**
     * Told the whole megabytes downloaded so far, the unit of the progress dialog's max.
     */
    public interface OnProgressListener {
        /**
         * Called after every read of up to 8192 bytes, so the same value repeats many times.
         * Example: 5,242,880 bytes gives 5.
         */
        void onProgress(int progress);
    }

    /**
     * Downloads url to dir/fileName on the calling thread. Returns 0 when downloaded, 1 when the
     * file is already there (nothing is fetched) and 2 when the server does not answer 200; an
     * I/O failure throws.
     */
    public int download(String url, String dir, String fileName, OnFileSizeListener sizeListener,
                        OnProgressListener progressListener) throws IOException {
        File file = new File(dir, fileName);
        // Only the final name is checked. A leftover .tmp file does not count.
        if (file.exists()) {
            return 1;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return 2;
            }
            // Reported before any byte is read, on the calling thread.
            sizeListener.onFileSize(conn.getContentLength());
            // The directory must exist before FileOutputStream opens the part file.
            new File(dir).mkdirs();
            // FileOutputStream truncates this file, so a part left over from an earlier failure is
            // overwritten.
            File part = new File(dir, fileName + ".tmp");
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int total = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    total += len;
                    // Integer division: 1,048,575 bytes still reports 0.
                    progressListener.onProgress(total / 1024 / 1024);
                }
            }
            // Renamed only when complete, so a broken download never counts as "already there".
            return part.renameTo(file) ? 0 : 2;
        } finally {
            // The connection is released on every path, including the early return of 2.
            conn.disconnect();
        }
    }

    /**
     * Opens the system installer on the APK, shared through the app's FileProvider.
     */
    public static void installApk(String path, Context context) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because context may not be an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
