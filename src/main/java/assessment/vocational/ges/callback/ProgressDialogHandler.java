/*
 * Shows and hides a single progress SweetAlertDialog in response to Handler messages. What 1
 * builds and shows it, and what 2 dismisses it and drops the reference. Going through the Handler
 * moves the dialog work onto the Handler's thread.
 */
package assessment.vocational.ges.callback;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 进度条加载
 */
public class ProgressDialogHandler extends Handler {

    private CancelListener listener;

    private boolean cancelable;

    private SweetAlertDialog dialog;

    private Context context;

    /**
     * The implicit Handler() super call binds to the constructing thread's Looper, so this must be
     * built on a thread that has one.
     */
    public ProgressDialogHandler(Context context, CancelListener listener, boolean cancelable) {
        this.context = context;
        this.listener = listener;
        this.cancelable = cancelable;
    }

    /**
     * A show message is ignored while a dialog exists, and a cancel reaches the listener only when
     * cancelable is true.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new SweetAlertDialog(context);
            dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText("正在加载...");
            // 是否可点击取消
            dialog.setCancelable(cancelable);
            if (cancelable) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        listener.onCancel();

                    }
                });
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                showDialog();
                break;
            case 2:
                dismissDialog();
                break;
            default:
                break;
        }
    }
}
