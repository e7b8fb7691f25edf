/*
 * Sends a password change through PasswordRequester and, on success, shows a toast and closes the
 * calling screen.
 */
package assessment.vocational.ges.presenter2;

import android.app.Activity;
import android.content.Context;

import assessment.vocational.ges.bean.request.RequestUpdatePassBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.mvp.contract.UpdatePassContract;
import assessment.vocational.ges.profile.PasswordRequester;
import assessment.vocational.ges.utils.ToastUtils;

public class PasswordPresenter extends UpdatePassContract.UpdatePassPresenter {


    private Context context;

    private PasswordRequester model;


    public PasswordPresenter(Context context) {
        this.context = context;

        model = new PasswordRequester();
    }


    @Override
    public void updatePassword(RequestUpdatePassBean bean, boolean showProgress, boolean canceled) {
        // getView() is used unguarded here, so a view must be attached when this is called, and
        // context must be an Activity for the finish cast. Only onSuccess is overridden, so errors
        // go to BaseCallback's empty onError.
        model.updatePassword(context, bean, showProgress, canceled, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                if (getView() != null) {
                    ToastUtils.showToast("密码修改成功");
                    ((Activity) context).finish();
                }
            }
        });
    }
}
