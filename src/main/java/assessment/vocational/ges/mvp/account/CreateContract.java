package assessment.vocational.ges.mvp.account;

import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestCreateBean;

import io.reactivex.ObservableTransformer;

/**
 * Contract for account creation; the view only needs lifecycle binding.
 */
public interface CreateContract {
    interface CreateView extends BaseView {

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    abstract class CreatePresenter extends BasePresenter<CreateView> {
        public abstract void createAccount(RequestCreateBean requestBean,boolean shouldDismiss,boolean shouldShowError);
        /**
         * A second call taking the same bean as createAccount, kept as its own step.
         */
        public abstract void submitCreate(RequestCreateBean requestBean,boolean shouldDismiss,boolean shouldShowError);

    }
}
