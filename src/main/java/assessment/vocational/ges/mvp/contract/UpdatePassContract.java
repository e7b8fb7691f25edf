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
         * The flags control, per call, dialog dismissal and error display.
         */
        public abstract void updatePassword(RequestUpdatePassBean requestBean,boolean shouldDismiss,boolean showError);
    }
}
