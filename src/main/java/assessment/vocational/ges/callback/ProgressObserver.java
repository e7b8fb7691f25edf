/*
 * Observes a request's Rx stream, showing a loading dialog while it runs and turning the outcome
 * into Callback calls, toasts or a forced re-login. onSubscribe stores the Disposable and posts
 * the show message. onComplete or onError posts the hide message, and a cancelled dialog calls
 * back into onCancel to dispose the subscription. onNext sorts each item by type and, for
 * BaseResponse items, by the server's code string. It then decides per code whether to toast, call
 * onSuccess, log out or post a login-error event.
 */
package assessment.vocational.ges.callback;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseResponse;
import assessment.vocational.ges.utils.ToastUtils;
import assessment.vocational.ges.utils.ExceptionHandler.ApiException;
import assessment.vocational.ges.utils.event.MessageEvent;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.jakewharton.retrofit2.adapter.rxjava2.Result;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ProgressObserver<T> implements CancelListener, Observer<T> {

    /**
     * This is null when showProgress was false, and hideProgress sets it to null again, so show
     * and hide calls after that post nothing.
     */
    private ProgressDialogHandler progressHandler;
    private Callback             callback;
    private Context              context;

    /**
     * This is set in onSubscribe. onCancel reads it, and relies on the dialog appearing only after
     * onSubscribe has stored it.
     */
    private Disposable disposable;


    /**
     * canceled becomes the dialog's cancelable flag, and this observer is the dialog's
     * CancelListener, so cancelling the dialog disposes this subscription.
     */
    public ProgressObserver(Context context, Callback callback, boolean showProgress, boolean canceled) {

        this.callback = callback;
        this.context = context;

        if (showProgress) {
            progressHandler = new ProgressDialogHandler(context, this, canceled);
        }

    }


    private void showProgress() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * The handler is dropped after the dismiss message is posted. Whichever of onError or
     * onComplete comes later finds null, so the dismiss is sent once.
     */
    private void hideProgress() {
        if (progressHandler != null) {
            progressHandler.obtainMessage(2).sendToTarget();
            progressHandler = null;
        }
    }

    /**
     * 重新登录
     */
    private void logout() {
        // 清空token
        GESApp.getInstance().getSharedPreferences().edit().putString("token", "").commit();
        // 清空手机号
        GESApp.getInstance().getSharedPreferences().edit().putString("phone", "").commit();

        // By this point both keys have been blanked and committed synchronously; MainActivity is
        // then started from this observer's context with isHome set to true.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isHome", true);
        context.startActivity(intent);

    }


    /**
     * 进度条取消时 -- 弹出框点击空白 取消
     */
    @Override
    public void onCancel() {
        Log.e("ProgressObserver____ ", "requestCancel: ");
        // Disposing the subscription stops the request's further events, so no later onNext
        // reaches the callback.
        if (!disposable.isDisposed()) {
            // 解除订阅
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is stored before showProgress, so a cancel from the dialog can already
        // reach it.
        this.disposable = d;

        Log.e("ProgressObserver____ ", "onSubscribe: ");
        showProgress();
    }

    @Override
    public void onNext(T t) {
        // Raw string and Result (the avatar upload) results skip the code check and always go to
        // onSuccess.
        if (t instanceof String || t instanceof Result) {
            callback.onSuccess(t);
        } else {
            // A null item gets a retry toast and no callback.
            if (t == null) {
                ToastUtils.showToast("请求异常，请重试");
            } else {
                // Any item that is not a String or Result must be a BaseResponse, or this cast
                // throws.
                BaseResponse response = (BaseResponse) t;
                String code = response.getCode();

                // The code is mapped to a tag first, and the tag then chooses the action. A code
                // that is not listed leaves the tag at -1, which falls to the default retry toast.
                // For example, "130002" becomes tag 6, which shows a toast and still calls
                // onSuccess.
                int tag = -1;

                switch (code) {
                    case "000000":
                        tag = 0;
                        break;
                    case "120002":
                        tag = 1;
                        break;
                    case "120001":
                        tag = 2;
                        break;

                    case "120006":
                        tag = 3;
                        break;
                    case "120003":
                        tag = 4;
                        break;
                    case "130001":
                        tag = 5;
                        break;
                    case "130002":
                        tag = 6;
                        break;
                    case "130003":
                        tag = 7;
                        break;
                    case "130004":
                        tag = 8;
                        break;

                    case "110006":
                        tag = 9;
                        break;
                    case "110008":
                        tag = 10;
                        break;
                    case "110009":
                        tag = 11;
                        break;
                    case "320001":
                        tag = 12;
                        break;
                    case "320002":
                        tag = 13;
                        break;
                    case "320003":
                        tag = 14;
                        break;
                    case "110011":
                        tag = 15;
                        break;
                    case "110010":
                        tag = 16;
                        break;
                    case "120004":
                        tag = 17;
                        break;
                    case "120005":
                        tag = 18;
                        break;
                    case "140003":
                        tag = 19;
                        break;
                    case "220001":
                        tag = 20;
                        break;
                    case "220002":
                        tag = 21;
                        break;
                    case "300003":
                        tag = 22;
                        break;
                    case "500001":
                        tag = 23;
                        break;
                    case "500002":
                        tag = 24;
                        break;
                    case "500003":
                        tag = 25;
                        break;
                }

                // Tag 0 passes the response to onSuccess with no toast. Tags 6, 7, 8, 12 and 13
                // also call onSuccess, after their toast, so callers' onSuccess must check the
                // code itself. The other tags end in a toast, a logout or both, and tag 9 does
                // nothing.
                switch (tag) {
                    case 0:
                        callback.onSuccess(t);
                        break;
                    // Tags 1 and 2 log out with no toast, while tag 3 shows a toast first.
                    case 1:
                    case 2:
                        // 清空
                        logout();
                        break;
                    case 3:
                        ToastUtils.showToast("您的手机已登录其他设备，请重新登录");
                        // 清空
                        logout();
                        break;
                    // Besides the toast, this posts a MessageEvent tagged LoginError on the
                    // default EventBus for any subscriber.
                    case 4:
                        ToastUtils.showToast("手机号或者密码错误");
                        EventBus.getDefault().post(new MessageEvent("失败", "LoginError"));
                        break;
                    case 5:
                        ToastUtils.showToast("验证码错误");
                        break;
                    case 6:
                        ToastUtils.showToast("同一个手机号一分钟之内只能发送一次验证码");
                        callback.onSuccess(t);
                        break;
                    case 7:
                        ToastUtils.showToast("同一个IP地址半小时之内只能发送三次验证码");
                        callback.onSuccess(t);
                        break;
                    case 8:
                        ToastUtils.showToast("发送验证码失败");
                        callback.onSuccess(t);
                        break;
                    case 9:
                        break;
                    case 10:
                        ToastUtils.showToast("请输入6至18位字母数字下划线或点");
                        break;
                    case 11:
                        ToastUtils.showToast("姓名格式有误");
                        break;
                    case 12:
                        ToastUtils.showToast("手机号码已经存在");
                        callback.onSuccess(t);
                        break;
                    case 13:
                        ToastUtils.showToast("手机号码不存在");
                        callback.onSuccess(t);
                        break;
                    case 14:
                        ToastUtils.showToast("账号不存在");
                        break;
                    case 15:
                        ToastUtils.showToast("旧密码有误");
                        break;
                    case 16:
                        ToastUtils.showToast("头像文件为空");
                        break;
                    case 17:
                        ToastUtils.showToast("用户名或者密码错误");
                        break;
                    case 18:
                        ToastUtils.showToast("邮箱或者密码错误");
                        break;
                    case 19:
                        ToastUtils.showToast("请求者没有查看报告的权限");
                        break;
                    case 20:
                        ToastUtils.showToast("受测者还没有完善个人信息，不能查看报告");
                        break;
                    case 21:
                        ToastUtils.showToast("受测者还没有完成项目里的所有游戏，不能查看报告");
                        break;
                    case 22:
                        ToastUtils.showToast("APP账号不存在");
                        break;
                    case 23:
                        ToastUtils.showToast("测试者6个月只能玩某个游戏一次");
                        break;
                    case 24:
                        ToastUtils.showToast("测试者不存在");
                        break;
                    case 25:
                        ToastUtils.showToast("测试者在6个月之内已经玩过此游戏");
                        break;
                    default:
                        ToastUtils.showToast("请求异常，请重试");
                        break;

                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {

        // The dialog is hidden first, so every error path closes it.
        hideProgress();
        Log.e("ProgressObserver____ ", "onError: ", e);

        // Connectivity is checked before the exception type. While offline, every error shows the
        // same toast, even an ApiException that would otherwise reach the callback.
        if (!GESApp.getInstance().isNetworkAvailable()) {
            ToastUtils.showToast("当前网络不可用，请检查你的网络设置");
        } else if (e instanceof UnknownHostException) {
            ToastUtils.showToast("请打开网络");
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showToast("请求超时");
        } else if (e instanceof ConnectException) {
            ToastUtils.showToast("连接失败");
        } else if (e instanceof ApiException) {
            callback.onError((ApiException) e);
        } else if (e instanceof HttpException) {
            callback.onError(new ApiException(e, 1000));
        } else {
            ToastUtils.showToast("请求失败");
        }
    }

    /**
     * Http请求结束
     */
    @Override
    public void onComplete() {
        // 隐藏进度条
        hideProgress();
        Log.e("ProgressObserver____ ", "onComplete: ");
    }
}
