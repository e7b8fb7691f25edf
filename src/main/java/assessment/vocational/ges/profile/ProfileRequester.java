/*
 * Loads profile data: the play list and the user info. Both methods build one API service call
 * from their bean and pass it, with the callback, transformer and progress flags, to the inherited
 * subscribe, keeping no state.
 */
package assessment.vocational.ges.profile;

import android.content.Context;

import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.base.Presenter;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.bean.request.RequestUserInfoBean;
import assessment.vocational.ges.callback.Callback;

import io.reactivex.ObservableTransformer;

public class ProfileRequester<T> extends Presenter {

    public void loadPlayList(Context context, RequestPlayBean bean, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> compose, Callback callback) {
        subscribe(context, Api.getApiService().playList(bean), callback, compose, showProgress, cancelable);
    }

    /**
     * Makes the same getUserInfo call as loadUserInfo in the profile update requester.
     */
    public void loadUserInfo(Context context, RequestUserInfoBean bean, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> compose, Callback callback) {
        subscribe(context, Api.getApiService().getUserInfo(bean), callback, compose, showProgress, cancelable);
    }
}
