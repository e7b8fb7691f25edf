package assessment.vocational.ges.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限的检查与申请
 */
public class PermissionChecker {

    /**
     * Created eagerly. It holds no state, so one instance serves every activity.
     */
    private static final PermissionChecker instance = new PermissionChecker();

    private PermissionChecker() {
    }

    public static PermissionChecker getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for one permission; the answer comes to the activity's onRequestPermissionsResult under
     * requestCode. After an earlier refusal the user is first told what it is for, by its name.
     */
    public void requestPermission(Activity activity, String permission, int requestCode, String name) {
        // This is false on the first request and after the user chose never to be asked again. In
        // both cases no toast appears.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            ToastUtils.showToast("请允许使用" + name + "权限");
        }
        // The request goes out even after the toast. The system may answer at once with a refusal.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
