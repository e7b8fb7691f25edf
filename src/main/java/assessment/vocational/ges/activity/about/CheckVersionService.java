/*
 * Background version check run as a started Service. When created, it queries the server and then
 * either stops itself because the app is up to date or shows an optional or forced update dialog
 * over the activity AppState reports as current. Download, archive verification and the install
 * prompt follow the same steps as the about screen. Each dialog here registers the service as its
 * key listener, so pressing back forces an exit when the installed version is below safetyVersion.
 * The service stops itself through the application context once the user answers the update dialog
 * or no update is needed.
 */
package assessment.vocational.ges.activity.about;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;

import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.bean.request.RequestVersionBean;
import assessment.vocational.ges.bean.response.ResponseVersionBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.callback.ProgressObserver;
import assessment.vocational.ges.utils.ToastUtils;
import assessment.vocational.ges.utils.download.ApkDownloader;

import java.util.Arrays;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CheckVersionService extends Service implements DialogInterface.OnKeyListener {

    /**
     * The install dialog, kept so exitIfForced can close it.
     */
    private Dialog dialog;
    private int safetyVersion;
    private String apkUrl;
    /**
     * Shared by the download task's callbacks and by exitIfForced.
     */
    ProgressDialog progressDialog;
    Handler handler;
    public CheckVersionService() {
    }

    /**
     * Binding throws UnsupportedOperationException, so the service works only through
     * startService.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The check begins as soon as the service is created.
        checkVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopUpdateService();
    }

    /**
     * Same decision as the about screen, except that the up-to-date case stops the service instead
     * of showing a toast.
     */
    private void checkVersion() {
        RequestVersionBean requestVersionBean = new RequestVersionBean();
        requestVersionBean.setDevice("android");
        ProgressObserver observer = new ProgressObserver(AppState.getInstance().getCurrentActivity(), new BaseCallback(){
            @Override
            public void onSuccess(Object o) {
                ResponseVersionBean bean = (ResponseVersionBean) o;
                safetyVersion = Integer.parseInt(bean.getData().getVersion().getSafety());
                int latestVersion = Integer.parseInt(bean.getData().getVersion().getLatest());
                apkUrl = bean.getData().getVersion().getApkUrl();
                // A mismatched address returns before any stopUpdateService call, so the service
                // stays started.
                if (!apkUrl.startsWith("https://downloads.example")) { //检查apk链接域名
                    return;
                }
                if (GESApp.getInstance().getPackageInfo().versionCode >= safetyVersion && GESApp.getInstance().getPackageInfo().versionCode < latestVersion) {
                    //非强制更新弹框
                    showUpdateDialog(false);
                } else if (GESApp.getInstance().getPackageInfo().versionCode >= safetyVersion) {
                    // Nothing to offer, so the service stops.
                    stopUpdateService();
                } else {
                    //强制更新弹框
                    showUpdateDialog(true);
                }
            }
        }, true, true);
        Api.getApiService().version(requestVersionBean).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private void checkAndInstall(String path) {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
        if (packageInfo != null && packageInfo.applicationInfo.packageName.equals(GESApp.getInstance().getPackageInfo().packageName)
                && hasSameSignatures(packageManager, packageInfo)) {
            showInstallDialog(path);
        } else {
            ToastUtils.showToast("文件下载错误，请重新下载");
        }
    }

    private boolean hasSameSignatures(PackageManager packageManager, PackageInfo archiveInfo) {
        try {
            PackageInfo installed = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && Arrays.equals(installed.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Stops this service class through the application context rather than calling stopSelf.
     */
    private void stopUpdateService(){
        Intent intentStart = new Intent(GESApp.getAppContext(), CheckVersionService.class);
        intentStart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GESApp.getAppContext().stopService(intentStart);
    }

    private void showInstallDialog(String path) {
        // Dialogs need an activity window, so the builder uses the current activity instead of the
        // service context.
        AlertDialog.Builder builder = new AlertDialog.Builder(AppState.getInstance().getCurrentActivity());
        builder.setTitle("安装信息");
        builder.setMessage("是否安装");

        builder.setPositiveButton("立即安装", (dialog, which) -> {
                //立即安装
                ApkDownloader.installApk(path, AppState.getInstance().getCurrentActivity());
            });

        // Labelled as an exit when below safetyVersion; otherwise exitIfForced does nothing, and
        // the button only dismisses the dialog.
        builder.setNegativeButton((GESApp.getInstance().getPackageInfo().versionCode < safetyVersion
                ? "退出" : "取消"), (dialog, which) -> {
                dialog.dismiss();
                exitIfForced();
        });

        this.dialog = builder.create();
        // The back key goes to onKey.
        dialog.setOnKeyListener(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The first back event (repeat count 0) is consumed even when not forced, so the default
        // back handling doesn't run for it.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitIfForced();
            return  true;
        }
        return false;
    }

    /**
     * Acts only when the installed version is below safetyVersion. It closes both dialogs, stops
     * the service, finishes all activities and ends the process.
     */
    private void exitIfForced(){
        if (GESApp.getInstance().getPackageInfo().versionCode < safetyVersion){
            if (progressDialog != null){
                progressDialog.dismiss();
                progressDialog.cancel();
            }
            if (dialog != null){
                dialog.dismiss();
                dialog.cancel();
            }
            stopUpdateService();
            GESApp.getInstance().finishAllActivities();
            System.exit(0);
        }
    }

    /**
     * Agreeing stops the service at once. The download, progress dialog and install prompt then
     * carry on using this object's fields.
     */
    public void showUpdateDialog(boolean forced) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppState.getInstance().getCurrentActivity());
        builder.setMessage(forced ? "当前版本过低，请更新版本" : "有新版本，是否更新");
        builder.setTitle("版本更新");
        builder.setPositiveButton("立即更新", (dialog, which) -> {
                dialog.dismiss();
                stopUpdateService();
            handler = new Handler();
            // Built on the current activity and given this key listener, so back during a forced
            // download exits the app.
            progressDialog = new ProgressDialog(AppState.getInstance().getCurrentActivity());
            progressDialog.setTitle("准备下载");
            progressDialog.setMessage("请稍候...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setOnKeyListener(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            new ServiceApkDownloadTask().execute();
        });
        builder.setNegativeButton(forced ? "退出" : "下次更新", (dialog, which) -> {
                dialog.dismiss();
                stopUpdateService();
                if (forced) {
                    GESApp.getInstance().finishAllActivities();
                    System.exit(0);
                }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setOnKeyListener(this);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Mirrors ApkDownloadTask: the bar is scaled in whole megabytes, and an exception yields "-1".
     */
    class ServiceApkDownloadTask extends AsyncTask<Void, Integer, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String result;
            try {
                result = String.valueOf(new ApkDownloader().
                        download(apkUrl, Api.PHOTO_PATH, "ges.apk", fileSize -> {
                            progressDialog.setProgressNumberFormat("%1d Mb /%2d Mb");
                            progressDialog.setMax(fileSize / 1024 / 1024);
                            handler.post(() -> progressDialog.setTitle("正在下载"));
                        }, progress -> {
                            progressDialog.setProgress(progress);
                        }));
            } catch (Exception e) {
                e.printStackTrace();
                result = "-1";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String resultCode) {
            super.onPostExecute(resultCode);
            String msg = "APK下载失败";
            // "0" dismisses the progress dialog and checks the file. "1" also checks the file,
            // then falls through to dismiss and show a toast. Any other code shows the failure
            // message.
            if (resultCode.equals("0")) {
                progressDialog.dismiss();
                checkAndInstall(Api.PHOTO_PATH + "ges.apk");
                return;
            } else if (resultCode.equals("1")) {
                msg = "APK文件已存在";
                checkAndInstall(Api.PHOTO_PATH + "ges.apk");
            }
            progressDialog.dismiss();
            ToastUtils.showToast(msg);
        }
    }

}
