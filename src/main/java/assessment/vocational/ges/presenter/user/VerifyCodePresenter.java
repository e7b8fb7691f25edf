/*
 * Drives the verification-code screen. Sending a code starts a 60-second countdown on the view's
 * code button at once, then asks the server through VerifyCodeRequester; a failed or rejected send
 * stops the countdown and restores the button. Validating a code opens SetPassAcitivity with what
 * the user entered. The countdown subscription is kept in a field so that the failure callbacks
 * and detachView can dispose it.
 */
package assessment.vocational.ges.presenter.user;

import android.content.Context;
import android.content.Intent;

import assessment.vocational.ges.R;
import assessment.vocational.ges.account.VerifyCodeRequester;
import assessment.vocational.ges.activity.login.SetPassAcitivity;
import assessment.vocational.ges.bean.request.RequestValidBean;
import assessment.vocational.ges.bean.request.RequestVerifycodeBean;
import assessment.vocational.ges.bean.response.ResponseVerifycodeBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.callback.Callback;
import assessment.vocational.ges.mvp.account.VerifyContract;
import assessment.vocational.ges.utils.ToastUtils;
import assessment.vocational.ges.utils.ExceptionHandler.ApiException;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.Flowable;

public class VerifyCodePresenter extends VerifyContract.VerifyPresenter {

    private Context context;
    private VerifyCodeRequester service;

    public VerifyCodePresenter(Context context) {
        this.context = context;
        service = new VerifyCodeRequester();
    }

    @Override
    public void validate(final RequestValidBean requestValidBean, final int type, final String phone, boolean isLoading, boolean isCancleAble) {
        // On success, the entered code, its verify_code_key, the phone and the type are passed to
        // SetPassAcitivity as extras; nothing from the reply is read.
        service.validate(context, requestValidBean, isLoading, isCancleAble, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent(context, SetPassAcitivity.class);
                intent.putExtra("code", requestValidBean.getVerify_code());
                intent.putExtra("phone", phone);
                intent.putExtra("type", type);
                intent.putExtra("verify_code_key", requestValidBean.getVerify_code_key());
                context.startActivity(intent);

            }
        });
    }

    /**
     * Holds the current countdown. It is null until the first sendVerifyCode call and is replaced
     * on each later call.
     */
    private Disposable countdownTimer;

    /**
     * The button is disabled and the countdown started before the request is sent, so the user
     * sees the countdown at once and any failure must undo both.
     */
    @Override
    public void sendVerifyCode(final RequestVerifycodeBean requestVerifycodeBean, int type, boolean loading, boolean cancelAble) {
        //按钮上显示60秒倒计时
        getView().getCodeView().setEnabled(false);
        // Emits 0 to 59 once a second on the main-thread scheduler, so the label counts down 60 to 1;
        // on completion the button is re-enabled with its plain label.
        countdownTimer = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The label is the register_code_hint string with the count in
                        // parentheses; at tick 15 it reads the hint followed by (45).
                        getView().getCodeView().setText(context.getResources().getString(R.string.register_code_hint) + "(" + (60 - aLong) + ")");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnComplete runs only after all 60 ticks. A disposed countdown never
                        // reaches it, which is why each failure path re-enables the button and
                        // resets the label itself.
                        getView().getCodeView().setEnabled(true);
                        getView().getCodeView().setText(context.getResources().getString(R.string.register_code_hint));
                    }
                })
                .subscribe();

        // Type 0 uses requestCode; any other value uses requestRetrieveCode.
        if (type == 0) {
            service.requestCode(context, requestVerifycodeBean, loading, cancelAble, getView().bindToLifecycle(), new Callback() {
                // An error shows a toast, restores the button and stops the countdown so that no
                // later tick overwrites the label.
                @Override
                public void onError(ApiException apiException) {
                    ToastUtils.showToast("获取验证码失败");
                    getView().getCodeView().setEnabled(true);
                    getView().getCodeView().setText(context.getResources().getString(R.string.register_code_hint));
                    countdownTimer.dispose();
                }

                @Override
                public void onSuccess(Object o) {
                    ResponseVerifycodeBean responseVerifycodeBean = (ResponseVerifycodeBean) o;
                    // Only code "000000" counts as sent; any other code restores the button
                    // silently, with no toast.
                    if (responseVerifycodeBean.getCode().equals("000000")) {
                        ToastUtils.showToast("验证码已发送");
                        getView().showVerifyCode(responseVerifycodeBean);
                    } else {
                        getView().getCodeView().setEnabled(true);
                        getView().getCodeView().setText(context.getResources().getString(R.string.register_code_hint));
                        countdownTimer.dispose();
                    }
                }
            });
        } else {
            service.requestRetrieveCode(context, requestVerifycodeBean, loading, cancelAble, getView().bindToLifecycle(), new Callback() {
                @Override
                public void onError(ApiException apiException) {
                    ToastUtils.showToast("获取验证码失败");
                    getView().getCodeView().setEnabled(true);
                    getView().getCodeView().setText(context.getResources().getString(R.string.register_code_hint));
                    countdownTimer.dispose();
                }

                @Override
                public void onSuccess(Object o) {
                    // This branch returns early when the view is gone, and it also treats a null
                    // reply as a failure.
                    if (getView() == null) {
                        return;
                    }
                    ResponseVerifycodeBean responseVerifycodeBean = (ResponseVerifycodeBean) o;
                    if (responseVerifycodeBean != null && responseVerifycodeBean.getCode().equals("000000")) {
                        ToastUtils.showToast("验证码已发送");
                        getView().showVerifyCode(responseVerifycodeBean);
                    } else {
                        getView().getCodeView().setEnabled(true);
                        getView().getCodeView().setText(context.getResources().getString(R.string.register_code_hint));
                        countdownTimer.dispose();
                    }
                }
            });
        }

    }

    /**
     * Disposing here stops further ticks once the view is detached; the null check covers a screen
     * that never sent a code.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
    }
}
