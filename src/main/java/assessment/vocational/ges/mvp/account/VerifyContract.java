package assessment.vocational.ges.mvp.account;

import android.widget.TextView;

import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestValidBean;
import assessment.vocational.ges.bean.request.RequestVerifycodeBean;
import assessment.vocational.ges.bean.response.ResponseVerifycodeBean;

import io.reactivex.ObservableTransformer;

/**
 * Contract for sending and checking a verification code.
 */
public interface VerifyContract {
    interface VerifyView extends BaseView {
        void showVerifyCode(ResponseVerifycodeBean responseBean);

        /**
         * Hands the presenter the code button's text view so it can update it directly.
         */
        TextView getCodeView();

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    abstract class VerifyPresenter extends BasePresenter<VerifyView> {
        /**
         * type 0 sends a registration code; any other value sends a password-retrieval code.
         */
        public abstract void sendVerifyCode(RequestVerifycodeBean request,int  type,boolean showProgress,boolean cancelable);

        /**
         * type and phone go on, with the checked code, to the step that sets the password.
         */
        public abstract void validate(RequestValidBean request, int type,String phone,boolean showProgress,boolean cancelable);
    }
}
