/*
 * Runs a game page from the "url" extra in an X5WebView bound by ButterKnife, with a
 * JavaScriptinterface named "android" for the page to talk back. The activity listens on EventBus:
 * "WebViewAcitivity" events show their content as a toast, and a "JSPostData" event sets posting,
 * which stops the back button from working. A load error shows imgError.
 */
package assessment.vocational.ges.activity;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.api.JavaScriptinterface;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.utils.ToastUtils;
import assessment.vocational.ges.utils.X5WebView;
import assessment.vocational.ges.utils.event.MessageEvent;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏页：加载 "url"，页面通过 JavaScriptinterface 回传状态；页面加载失败时显示 imgError。
 */
public class PlayGameWebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.relative_body)
    PercentRelativeLayout relativeBody;
    @BindView(R.id.img_error)
    ImageView imgError;
    /**
     * 正在提交测试结果时不响应返回键。
     */
    boolean posting = false;

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        // Registering makes this activity receive the MessageEvents posted elsewhere through
        // onEvent.
        EventBus.getDefault().register(this);
        String url = getIntent().getStringExtra("url");
        // The client is set before loadUrl, so an error on the very first load is still caught.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error image is shown. The web view is not reloaded.
                imgError.setVisibility(View.VISIBLE);
            }
        });
        webView.addJavascriptInterface(new JavaScriptinterface(this, webView, url), "android");
        webView.loadUrl(url);
    }

    /**
     * MAIN thread mode means the toast and the flag change always run on the UI thread, whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Event types other than these two are ignored.
        switch (event.getType()) {
            case "WebViewAcitivity":
                ToastUtils.showToast(event.getContent());
                break;
            case "JSPostData":
                posting = true;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While posting is true the press is swallowed and the activity stays open.
        if (!posting) {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_game_web_view;
    }

    @Override
    public String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
