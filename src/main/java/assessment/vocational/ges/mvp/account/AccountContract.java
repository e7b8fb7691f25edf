package assessment.vocational.ges.mvp.account;

import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.request.RequestLoginBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.bean.response.ResponseGameBean;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Contract for the account screen, which both logs in and loads a project's games.
 */
public interface AccountContract {
    interface AccountView extends BaseView {
        void showPlayList(List<PlayBean> beanList, PlayInfoBean bean);

        void showGame(ResponseGameBean playBean);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    abstract class AccountPresenter extends BasePresenter<AccountView> {
        /**
         * Called on each back press: the first one warns, a second one within two seconds exits.
         */
        public abstract void exitOnSecondBack();

        /**
         * The two flags say, per call, whether the progress dialog shows and whether a tap can
         * cancel it.
         */
        public abstract void login(RequestLoginBean requestBean,boolean showProgress,boolean cancelable);
        public abstract void loadGame(RequestPlayBean requestBean,boolean showProgress,boolean cancelable);

        //扫面二维码
        public abstract void loadGameByQrCode(String qrCode,boolean showProgress,boolean cancelable);

        /**
         * Variant for callers without a token.
         */
        public abstract void loadGameAsGuest(RequestPlayBean requestBean,boolean showProgress,boolean cancelable);
    }
}
