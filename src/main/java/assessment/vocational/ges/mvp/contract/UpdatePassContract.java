package assessment.vocational.ges.mvp.contract;

import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestUpdatePassBean;

import io.reactivex.ObservableTransformer;

/**
 * Contract for changing the password.
 */
public interface UpdatePassContract {
    interface UpdatePassView extends BaseView {

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    abstract class UpdatePassPresenter extends BasePresenter<UpdatePassView> {
        /**
         * The flags say, per call, whether the progress dialog shows and whether it can be
         * cancelled.
         */
        public abstract void updatePassword(RequestUpdatePassBean requestBean,boolean showProgress,boolean cancelable);
    }
}
