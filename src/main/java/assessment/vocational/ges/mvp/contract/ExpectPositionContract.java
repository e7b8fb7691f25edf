package assessment.vocational.ges.mvp.contract;

import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestExpectPositionBean;

import io.reactivex.ObservableTransformer;

/**
 * Contract for saving the expected position.
 */
public interface ExpectPositionContract {
    interface ExpectPositionView extends BaseView {
        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    abstract class ExpectPositionPresenter extends BasePresenter<ExpectPositionView> {
        /**
         * gameUrl and gameName name the game opened after the save; with no gameUrl the screen
         * only closes.
         */
        public abstract void saveExpectPosition(RequestExpectPositionBean requestBean, String gameUrl, String gameName,boolean showProgress,boolean cancelable);
    }
}
