package assessment.vocational.ges.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import assessment.vocational.ges.application.GESApp;

/**
 * 提示框，可在任意线程调用
 */
public class ToastUtils {

    /**
     * Shows at once on the main thread; from any other thread the toast is posted to it.
     */
    public static void showToast(String msg) {
        // A toast can only be shown from the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The application context lets the toast outlive the activity that asked for it.
            Toast.makeText(GESApp.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // Re-entering showToast on the main thread then takes the first branch.
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
        }
    }
}
