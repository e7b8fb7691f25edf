/*
 * Creates accounts and resets passwords through AccountCreateRequester, reacting only to success.
 * A new account's token and phone are saved to shared preferences and the user moves on to
 * UserInfoAcitivity. A password reset sends the user to LoginActivity.
 */
package assessment.vocational.ges.presenter.user;

import android.content.Context;
import android.content.Intent;

import assessment.vocational.ges.account.AccountCreateRequester;
import assessment.vocational.ges.activity.login.LoginActivity;
import assessment.vocational.ges.activity.userInfo.UserInfoAcitivity;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.bean.request.RequestCreateBean;
import assessment.vocational.ges.bean.response.ResponseCreateBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.mvp.account.CreateContract;
import assessment.vocational.ges.utils.ToastUtils;

public class RegisterPresenter extends CreateContract.CreatePresenter{

    private Context context;
    private AccountCreateRequester service;


    public RegisterPresenter(Context context) {
        this.context = context;
        service = new AccountCreateRequester();
    }

    @Override
    public void createAccount(RequestCreateBean requestCreateBean, boolean loading, boolean cancleAble) {
        service.createAccount(context, requestCreateBean, loading, cancleAble, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                // The result is cast directly to ResponseCreateBean and its code is not checked
                // here; the success toast shows first.
                ResponseCreateBean responseCreateBean = (ResponseCreateBean) o;
                ToastUtils.showToast("注册成功");
                // Both the token and the phone come from the reply data, not from the request, and
                // each edit is committed synchronously.
                GESApp.getSharedPreferences().edit().putString("token", responseCreateBean.getData().getToken()).commit();
                GESApp.getSharedPreferences().edit().putString("phone",responseCreateBean.getData().getPhone()).commit();
                Intent intent = new Intent(context, UserInfoAcitivity.class);
                // UserInfoAcitivity is started with "from" set to 1, and the current screen is not
                // finished.
                intent.putExtra("from",1);
                context.startActivity(intent);
            }
        });
    }



    @Override
    public void retrievePassword(RequestCreateBean requestCreateBean, boolean loading, boolean cancleAble) {
        // On success the user is sent to log in again.
        service.retrievePassword(context, requestCreateBean, loading, cancleAble, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                // No reply data is read here; reaching onSuccess is enough to show the toast and
                // open LoginActivity.
                ToastUtils.showToast("密码设置成功");
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
