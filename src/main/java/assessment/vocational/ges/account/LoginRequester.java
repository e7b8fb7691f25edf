package assessment.vocational.ges.account;

import android.content.Context;

import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.base.Presenter;
import assessment.vocational.ges.bean.request.RequestLoginBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.callback.Callback;

import io.reactivex.ObservableTransformer;

/**
 * The play-list, code-jump and pro-game methods repeat the ones in GameRequester call for call, so
 * a change to one copy should be made in the other too.
 */
public class LoginRequester<T> extends Presenter {

    /**
     * rxLifeCycle sits in the same slot as compose in the other requesters and goes to subscribe
     * unchanged.
     */
    public void login(Context context,RequestLoginBean bean,boolean refresh, boolean dialog,ObservableTransformer<T, T> rxLifeCycle,Callback callback){
        subscribe(context,Api.getApiService().login(bean),callback,rxLifeCycle,refresh,dialog);
    }

    public void loadPlayList(Context context, RequestPlayBean bean, boolean isRefresh, boolean isShowDialog, ObservableTransformer<T, T> compose, Callback callback) {
        subscribe(context, Api.getApiService().playList(bean), callback, compose, isRefresh, isShowDialog);
    }

    public void jumpByCode(Context context,String activityId,boolean isRefresh, boolean isShowDialog,ObservableTransformer<T, T> compose,Callback callback){
        subscribe(context,Api.getApiService().codeJump(activityId),callback,compose,isRefresh,isShowDialog);
    }

    public void loadProGameList(Context context, RequestPlayBean bean, boolean isRefresh, boolean isShowDialog, ObservableTransformer<T, T> compose, Callback callback){
        subscribe(context,Api.getApiService().proGameList(bean),callback,compose,isRefresh,isShowDialog);
    }
}
