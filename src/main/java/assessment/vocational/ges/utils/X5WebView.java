package assessment.vocational.ges.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 游戏页和报告页的 X5 网页视图：开启 JavaScript，页面内的跳转留在本视图中打开
 */
public class X5WebView extends WebView {

    /**
     * Both constructors are needed, one for creating the view in code and one for inflating it
     * from XML.
     */
    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // A plain client keeps link clicks inside this view instead of handing them to a browser.
        setWebViewClient(new WebViewClient());
    }
}
