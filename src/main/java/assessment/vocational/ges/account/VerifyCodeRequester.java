/*
 * Handles verification codes: asking for one, asking for one for password retrieval, and
 * validating one. Each method forwards a single API service call with the caller's callback,
 * transformer and progress flags to the inherited subscribe, and none keeps state between calls.
 */
package assessment.vocational.ges.account;

import android.content.Context;

import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.base.Presenter;
import assessment.vocational.ges.bean.request.RequestValidBean;
import assessment.vocational.ges.bean.request.RequestVerifycodeBean;
import assessment.vocational.ges.callback.Callback;

import io.reactivex.ObservableTransformer;

public class VerifyCodeRequester<T> extends Presenter {

    public void validate(Context context,RequestValidBean bean,boolean showProgress, boolean cancelable,ObservableTransformer<T, T> compose,Callback callback){
        subscribe(context,Api.getApiService().valid(bean),callback,compose,showProgress,cancelable);
    }

    public void requestCode(Context context,RequestVerifycodeBean bean,boolean showProgress, boolean cancelable,ObservableTransformer<T, T> compose, Callback callback){
        subscribe(context,Api.getApiService().getCode(bean),callback,compose,showProgress,cancelable);
    }

    /**
     * Uses the same bean type as requestCode; only the endpoint differs, so callers pick the
     * method by purpose, not by input.
     */
    public void requestRetrieveCode(Context context,RequestVerifycodeBean bean,boolean showProgress, boolean cancelable,ObservableTransformer<T, T> compose, Callback callback){
        subscribe(context,Api.getApiService().getCodeoFretrieve(bean),callback,compose,showProgress,cancelable);
    }
}
