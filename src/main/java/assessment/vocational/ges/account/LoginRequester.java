/*
 * Groups login with the play list, pro game list and code jump requests. Each method wraps one API
 * service call and forwards it unchanged, with the caller's callback, transformer and progress
 * flags, to the inherited subscribe. The methods share no state, so they can be called in any
 * order.
 */
package assessment.vocational.ges.account;

import android.content.Context;

import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.base.Presenter;
import assessment.vocational.ges.bean.request.RequestLoginBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.callback.Callback;

import io.reactivex.ObservableTransformer;

public class LoginRequester<T> extends Presenter {

    public void login(Context context,RequestLoginBean bean,boolean showProgress, boolean cancelable,ObservableTransformer<T, T> compose,Callback callback){
        subscribe(context,Api.getApiService().login(bean),callback,compose,showProgress,cancelable);
    }

    public void loadPlayList(Context context, RequestPlayBean bean, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> compose, Callback callback) {
        subscribe(context, Api.getApiService().playList(bean), callback, compose, showProgress, cancelable);
    }

    /**
     * Takes a url string rather than a bean and passes it to codeJump as is, with no check for
     * null or empty.
     */
    public void jumpByCode(Context context,String url,boolean showProgress, boolean cancelable,ObservableTransformer<T, T> compose,Callback callback){
        subscribe(context,Api.getApiService().codeJump(url),callback,compose,showProgress,cancelable);
    }

    public void loadProGameList(Context context, RequestPlayBean bean, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> compose, Callback callback){
        subscribe(context,Api.getApiService().proGameList(bean),callback,compose,showProgress,cancelable);
    }
}
