/*
 * Screen that takes free-text feedback and posts it to the server together with the app's current
 * token. setupTitleBar turns the inherited right-hand title text into a submit button.
 * submitFeedback stops with a toast on blank input; otherwise it builds a RequestFeedBackBean and
 * sends it through the feedBack API call. Only success is handled here: a toast is shown and the
 * activity closes.
 */
package assessment.vocational.ges.activity.about;

import android.text.TextUtils;
import android.widget.EditText;

import assessment.vocational.ges.R;
import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestFeedBackBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.callback.ProgressObserver;
import assessment.vocational.ges.utils.ToastUtils;

import butterknife.BindView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * <pre>
 *     反馈意见
 * </pre>
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * Filled in by FeedbackActivity_ViewBinding from the edit_feedback view, and read only when
     * the user submits.
     */
    @BindView(R.id.edit_feedback)
    EditText editFeedback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * This screen has no MVP view or presenter, so submitFeedback calls Api directly instead of
     * going through one.
     */
    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getTitleText() {
        return "意见反馈";
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();

        // Runs after the base title-bar setup and adds a submit action to the inherited rightText
        // view.
        rightText.setText("提交");
        rightText.setOnClickListener(v -> submitFeedback());
    }

    private void submitFeedback() {
        // Trimming makes whitespace-only input count as empty. For example, "   " becomes "" and
        // gets the prompt toast, with no request sent.
        String content = editFeedback.getText().toString().trim();

        if (TextUtils.isEmpty(content)){
            ToastUtils.showToast("请填写意见");
            return;
        }

        RequestFeedBackBean bean = new RequestFeedBackBean();
        bean.setToken(GESApp.getInstance().getToken());
        bean.setContent(content);

        // Request and subscription run on the io scheduler and the observer is delivered on the
        // main thread; the toast and finish() in the callback are expected to
        // run on the main thread.
        Api.getApiService()
                .feedBack(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressObserver<>(this, new BaseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                ToastUtils.showToast("提交成功");
                                // The screen closes only on success, so after a failed request the
                                // typed text stays in place.
                                finish();
                            }
                        }, true, true)
                );
    }
}
