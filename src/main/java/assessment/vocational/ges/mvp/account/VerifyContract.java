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
         * time is passed alongside the request; how it is used is up to the implementation.
         */
        public abstract void sendVerifyCode(RequestVerifycodeBean request,int  time,boolean shouldShowLoading,boolean shouldShowError);

        /**
         * action and code are separate from the request bean, so the caller supplies them each
         * time.
         */
        public abstract void validate(RequestValidBean request, int action,String code,boolean shouldShowLoading,boolean shouldShowError);
    }
}
