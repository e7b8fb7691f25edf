/*
 * Pairs a user-profile view with a presenter that loads the profile and the user's games. Results
 * come back through showUserInfo and through showPlayList, which receives the game list together
 * with its project info, the same shape PlayContract's view receives.
 */
package assessment.vocational.ges.mvp.contract;

import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.bean.request.RequestUserInfoBean;
import assessment.vocational.ges.bean.response.ResponseUserInfoBean;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface UserInfoContract {
    interface UserInfoView extends BaseView {
        void showUserInfo(ResponseUserInfoBean bean);

        void showPlayList(List<PlayBean> beanList, PlayInfoBean playInfoBean);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {
        /**
         * Loads the profile; the flags say whether the progress dialog shows and can be cancelled.
         */
        public abstract void loadUserInfo(RequestUserInfoBean requestBean,boolean showProgress,boolean cancelable);
        /**
         * Takes the same RequestPlayBean that CodePlayActivity fills with the token, account id
         * and project id.
         */
        public abstract void loadGame(RequestPlayBean requestBean,boolean showProgress,boolean cancelable);
    }
}
