/*
 * Shows the installed version name and, on tap, asks the server for the newest and minimum
 * accepted version codes, then offers an optional or a forced update. Accepting downloads the APK
 * in an AsyncTask behind a progress dialog, and the result code decides whether the file is
 * checked and offered for install. The archive is offered only if its package name matches this
 * app and its signatures equal the installed ones. safetyVersion and apkUrl are written by the
 * version reply and read later by the download task and the install dialog, so checkVersion must
 * finish before either runs.
 */
package assessment.vocational.ges.activity.about;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestVersionBean;
import assessment.vocational.ges.bean.response.ResponseVersionBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.callback.ProgressObserver;
import assessment.vocational.ges.utils.ToastUtils;
import assessment.vocational.ges.utils.download.ApkDownloader;

import java.util.Arrays;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AboutOfVersionActivity extends BaseActivity {

    @BindView(R.id.relative_update)
    PercentRelativeLayout relativeUpdate;

    /**
     * Minimum accepted version code; an installed version below it makes the update forced. Set in
     * checkVersion.
     */
    private int safetyVersion;
    /**
     * Download address from the latest version reply, read by ApkDownloadTask.
     */
    private String apkUrl;
    Dialog updateDialog;
    /**
     * Created on the main thread in the confirm handler, so that work posted from the download's
     * size callback runs on the UI thread.
     */
    Handler handler;
    ProgressDialog progressDialog;
    @BindView(R.id.text_version)
    TextView textVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_of_version;
    }

    @Override
    public String getTitleText() {
        return "关于GES职业测评";
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        // The version name is appended to a fixed prefix.
        textVersion.setText("GES职业测评V" + GESApp.getInstance().getPackageInfo().versionName);
    }

    @OnClick(R.id.relative_update)
    public void onViewClicked() {
        checkVersion();
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Sends device "android". The observer is given whichever activity AppState reports as
     * current.
     */
    private void checkVersion() {
        RequestVersionBean versionBean = new RequestVersionBean();
        versionBean.setDevice("android");
        ProgressObserver observer = new ProgressObserver(AppState.getInstance().getCurrentActivity(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                ResponseVersionBean bean = (ResponseVersionBean) o;
                // Both codes come as strings; a non-numeric value makes parseInt throw inside
                // onSuccess.
                safetyVersion = Integer.parseInt(bean.getData().getVersion().getSafety());
                int latestVersion = Integer.parseInt(bean.getData().getVersion().getLatest());
                apkUrl = bean.getData().getVersion().getApkUrl();
                // A reply whose address lacks the expected prefix ends here with no dialog and no
                // toast.
                if (!apkUrl.startsWith("https://downloads.example")) { //检查apk链接域名
                    return;
                }
                // Example with safety 10 and latest 12: installed 11 gets the optional dialog, 12
                // or more gets the up-to-date toast, and 9 gets the forced dialog.
                if (GESApp.getInstance().getPackageInfo().versionCode >= safetyVersion && GESApp.getInstance().getPackageInfo().versionCode < latestVersion) {
                    //非强制更新弹框
                    showUpdateDialog(false);
                } else if (GESApp.getInstance().getPackageInfo().versionCode >= safetyVersion) {
                    ToastUtils.showToast("当前是最新版本");
                } else {
                    //强制更新弹框
                    showUpdateDialog(true);
                }
            }
        }, true, true);
        Api.getApiService().version(versionBean).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The forced flag changes the message text and the negative button's label and action; the
     * download path is the same either way.
     */
    public void showUpdateDialog(boolean forced) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(forced ? "当前版本过低，请更新版本" : "有新版本，是否更新");
        dialog.setTitle("版本更新");
        dialog.setPositiveButton("立即更新", (di, i) -> {
            di.dismiss();
            // The Handler must exist before the task starts, because the size callback posts
            // through it.
            handler = new Handler();
            progressDialog = new ProgressDialog(AboutOfVersionActivity.this);
            progressDialog.setTitle("准备下载");
            progressDialog.setMessage("请稍候...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // The progress dialog is shown before execute, so the download callbacks find it
            // non-null.
            new ApkDownloadTask().execute();
        });
        dialog.setNegativeButton(forced ? "退出" : "下次更新", (di, i) -> {
            di.dismiss();
            // In the forced case, declining finishes every activity and ends the process.
            if (forced) {
                GESApp.getInstance().finishAllActivities();
                System.exit(0);
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Runs ApkDownloader off the main thread and turns its return value into a string code for
     * onPostExecute.
     */
    class ApkDownloadTask extends AsyncTask<Void, Integer, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String result;
            try {
                result = String.valueOf(new ApkDownloader().
                        download(apkUrl, Api.PHOTO_PATH, "ges.apk", fileSize -> {
                                progressDialog.setProgressNumberFormat("%1d Mb /%2d Mb");
                                // The bar maximum is in whole megabytes by integer division, for
                                // example 5,500,000 / 1024 / 1024 gives 5. Progress values must be
                                // on the same scale.
                                progressDialog.setMax(fileSize / 1024 / 1024);
                                handler.post(() -> progressDialog.setTitle("正在下载"));
                        }, progress -> {
                                progressDialog.setProgress(progress);
                        }));
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception becomes "-1", which onPostExecute treats as a failure.
                result = "-1";
            }
            return result;
        }

        @Override
        protected void onPostExecute(String resultCode) {
            super.onPostExecute(resultCode);
            String msg = "APK文件下载失败";
            // A fresh download, and one already there (only a whole file is kept), go on to
            // verification and install.
            if (resultCode.equals("0")) {
                progressDialog.dismiss();
                checkAndInstall(Api.PHOTO_PATH + "ges.apk");
                return;
            } else if (resultCode.equals("1")) {
                // Unlike the fresh case, this one falls through after the check: it dismisses the
                // progress dialog and shows a toast saying the file already exists.
                msg = "APK文件已存在";
                checkAndInstall(Api.PHOTO_PATH + "ges.apk");
            }
            // Any other code, including "-1", arrives here with the failure message.
            progressDialog.dismiss();
            ToastUtils.showToast(msg);
        }
    }

    /**
     * Reads the archive's metadata together with its signatures; getPackageArchiveInfo returns
     * null if the file can't be parsed.
     */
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
            // The archive must carry at least one signature, and both arrays must match element by
            // element in order.
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && Arrays.equals(installed.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package can't be looked up, the check counts as a mismatch.
            return false;
        }
    }

    private void showInstallDialog(String path) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("安装信息");
        dialog.setMessage("是否安装");
        dialog.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApkDownloader.installApk(path, AboutOfVersionActivity.this);
            }
        });
        // The label depends on whether the installed version is below safetyVersion. Either way,
        // the button dismisses the dialog and finishes this screen.
        dialog.setNegativeButton(GESApp.getInstance().getPackageInfo().versionCode < safetyVersion ? "退出" : "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        // Kept in updateDialog rather than a local variable.
        updateDialog = dialog.create();
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }
}
