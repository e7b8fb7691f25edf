/*
 * Sends account creation and password retrieval requests. Each method gets one call from the API
 * service for the given bean and hands it, with the callback, transformer and progress flags, to
 * the inherited subscribe.
 */
package assessment.vocational.ges.account;

import android.content.Context;

import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.base.Presenter;
import assessment.vocational.ges.bean.request.RequestCreateBean;
import assessment.vocational.ges.callback.Callback;

import io.reactivex.ObservableTransformer;

public class AccountCreateRequester<T> extends Presenter {

    public void createAccount(Context context,RequestCreateBean bean,boolean showProgress, boolean cancelable,ObservableTransformer<T, T> compose,Callback callback){
        subscribe(context,Api.getApiService().create(bean),callback,compose,showProgress,cancelable);
    }

    /**
     * Takes the same RequestCreateBean as createAccount. Only the service method called is
     * different.
     */
    public void retrievePassword(Context context,RequestCreateBean bean,boolean showProgress, boolean cancelable,ObservableTransformer<T, T> compose, Callback callback){
        subscribe(context,Api.getApiService().retrievePasswd(bean),callback,compose,showProgress,cancelable);
    }
}
