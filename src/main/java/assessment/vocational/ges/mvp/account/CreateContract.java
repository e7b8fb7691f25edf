/*
 * Pairs the account-creation view with a presenter that either creates an account or sets a new
 * password, both from a RequestCreateBean. The view adds only bindToLifecycle to BaseView, so it
 * declares no result callbacks of its own.
 */
package assessment.vocational.ges.mvp.account;

import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestCreateBean;

import io.reactivex.ObservableTransformer;

public interface CreateContract {
    interface CreateView extends BaseView {

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    abstract class CreatePresenter extends BasePresenter<CreateView> {
        public abstract void createAccount(RequestCreateBean requestBean,boolean showProgress,boolean cancelable);
        /**
         * Sets a new password for an existing phone number; takes the same bean as createAccount.
         */
        public abstract void retrievePassword(RequestCreateBean requestBean,boolean showProgress,boolean cancelable);

    }
}
