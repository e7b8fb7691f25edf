/*
 * Requests what game screens load: the play list, the pro game list and a code jump by url. Each
 * method forwards one API service call with the caller's callback, transformer and progress flags
 * to the inherited subscribe, and none keeps state.
 */
package assessment.vocational.ges.game;

import android.content.Context;

import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.base.Presenter;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.callback.Callback;

import io.reactivex.ObservableTransformer;

public class GameRequester<T> extends Presenter {

    /**
     * Takes the same bean type as loadProGameList; the two differ only in the service method
     * called.
     */
    public void loadPlayList(Context context, RequestPlayBean bean, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> compose, Callback callback) {
        subscribe(context, Api.getApiService().playList(bean), callback, compose, showProgress, cancelable);
    }

    /**
     * The url is passed straight to codeJump with no null or empty check.
     */
    public void jumpByCode(Context context,String url,boolean showProgress, boolean cancelable,ObservableTransformer<T, T> compose,Callback callback){
        subscribe(context,Api.getApiService().codeJump(url),callback,compose,showProgress,cancelable);
    }

    public void loadProGameList(Context context, RequestPlayBean bean, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> compose, Callback callback){
        subscribe(context,Api.getApiService().proGameList(bean),callback,compose,showProgress,cancelable);
    }
}
