/*
 * Pairs the view and presenter for loading a project's games. The presenter offers three ways to
 * start a load: by request bean, by scanned code, or as a guest. The view receives either a play
 * list with its project info or a whole game response. bindToLifecycle lets the presenter tie its
 * observables to the view's lifecycle.
 */
package assessment.vocational.ges.mvp;

import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.bean.response.ResponseGameBean;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface PlayContract {
    interface PlayView extends BaseView {
        void showPlayList(List<PlayBean> beanList, PlayInfoBean bean);

        void showGame(ResponseGameBean bean);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    abstract class PlayPresenter extends BasePresenter<PlayView> {
        public abstract void loadGame(RequestPlayBean requestBean,boolean showProgress,boolean cancelable);

        //扫面二维码
        public abstract void loadGameByQrCode(String qrCode,boolean showProgress,boolean cancelable);

        public abstract void loadGameAsGuest(RequestPlayBean requestBean,boolean showProgress,boolean cancelable);

    }
}
