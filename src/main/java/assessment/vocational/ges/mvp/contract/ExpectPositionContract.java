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
         * proId and path travel outside the request bean.
         */
        public abstract void saveExpectPosition(RequestExpectPositionBean requestBean, String proId, String path,boolean shouldDismiss,boolean shouldShowError);
    }
}
