/*
 * Pairs a profile-editing view with a presenter that loads the profile, saves changes and uploads
 * an avatar given as a Uri. The view shows the loaded profile, can open the home tab, and reports
 * which page opened it. The presenter reads that page value to tell a first-time profile from an
 * edit. bindToLifecycle lets the presenter's observables end with the view.
 */
package assessment.vocational.ges.mvp.contract;

import android.net.Uri;

import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestUpdateUserInfoBean;
import assessment.vocational.ges.bean.request.RequestUserInfoBean;
import assessment.vocational.ges.bean.response.ResponseUserInfoBean;

import io.reactivex.ObservableTransformer;

public interface UpdateUserInfoContract {
    interface UpdateUserInfoView extends BaseView {
        void showUserInfo(ResponseUserInfoBean bean);

        /**
         * Opens the home tab once a first-time profile is saved.
         */
        void showHome();

        /**
         * Lets the presenter read which page opened the view: 0 for editing an existing profile.
         */
        int getFromPage();

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    abstract class UpdateUserInfoPresenter extends BasePresenter<UpdateUserInfoView> {
        public abstract void loadUserInfo(RequestUserInfoBean requestBean,boolean showProgress,boolean cancelable);
        public abstract void updateUserInfo(RequestUpdateUserInfoBean requestBean, boolean showProgress, boolean cancelable);
        public abstract void uploadAvatar(Uri data,boolean showProgress,boolean cancelable);
    }
}
