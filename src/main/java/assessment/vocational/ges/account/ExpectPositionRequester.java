/*
 * Saves an expected position: the service's expectPosition call for the bean goes, with the
 * caller's callback, transformer and progress flags, to the inherited subscribe.
 */
package assessment.vocational.ges.account;

import android.content.Context;

import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.base.Presenter;
import assessment.vocational.ges.bean.request.RequestExpectPositionBean;
import assessment.vocational.ges.callback.Callback;

import io.reactivex.ObservableTransformer;

public class ExpectPositionRequester<T> extends Presenter {

    public void saveExpectPosition(Context context, RequestExpectPositionBean bean, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> compose, Callback callback) {
        subscribe(context, Api.getApiService().expectPosition(bean), callback, compose, showProgress, cancelable);
    }
}
