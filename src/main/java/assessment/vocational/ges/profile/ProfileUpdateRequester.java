/*
 * Edits the profile: it saves user info, reloads it, and uploads an icon as multipart parts. Each
 * method forwards a single API service call with the caller's callback, transformer and progress
 * flags to the inherited subscribe.
 */
package assessment.vocational.ges.profile;

import android.content.Context;

import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.base.Presenter;
import assessment.vocational.ges.bean.request.RequestUpdateUserInfoBean;
import assessment.vocational.ges.bean.request.RequestUserInfoBean;
import assessment.vocational.ges.callback.Callback;

import io.reactivex.ObservableTransformer;

import okhttp3.MultipartBody;

import java.util.List;

public class ProfileUpdateRequester<T> extends Presenter {

    public void updateUserInfo(Context context, RequestUpdateUserInfoBean bean, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> compose, Callback callback) {
        subscribe(context, Api.getApiService().updateUserInfo(bean), callback, compose, showProgress, cancelable);
    }

    public void loadUserInfo(Context context, RequestUserInfoBean bean, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> compose, Callback callback) {
        subscribe(context, Api.getApiService().getUserInfo(bean), callback, compose, showProgress, cancelable);
    }

    /**
     * The parts list goes to uploadMemberIcon as given, so the caller must build the parts,
     * including their names and media types.
     */
    public void uploadIcon(Context context, List<MultipartBody.Part> parts, boolean showProgress, boolean cancelable, ObservableTransformer<T, T> compose, Callback callback) {
        subscribe(context, Api.getApiService().uploadMemberIcon(parts), callback, compose, showProgress, cancelable);
    }
}
