/*
 * Updates a password: the service's updatePass call for the bean goes, with the caller's callback,
 * transformer and progress flags, to the inherited subscribe.
 */
package assessment.vocational.ges.profile;

import android.content.Context;

import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.base.Presenter;
import assessment.vocational.ges.bean.request.RequestUpdatePassBean;
import assessment.vocational.ges.callback.Callback;

import io.reactivex.ObservableTransformer;

public class PasswordRequester<T> extends Presenter {

    public void updatePassword(Context context, RequestUpdatePassBean bean, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> compose, Callback callback) {
        subscribe(context, Api.getApiService().updatePass(bean), callback, compose, showProgress, cancelable);
    }

}
