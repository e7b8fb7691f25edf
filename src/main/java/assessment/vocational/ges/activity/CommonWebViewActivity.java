/*
 * Shows the web page named by the "url" extra in an X5WebView, titled from the "title" extra.
 * Scripts on the page reach the app through a JavaScriptinterface registered as "android". A
 * right-hand title-bar button opens a popup chosen by the "showType" extra.
 */
package assessment.vocational.ges.activity;

import assessment.vocational.ges.R;
import assessment.vocational.ges.api.JavaScriptinterface;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.utils.X5WebView;

/**
 * 网页（测试报告）：加载 "url"，标题栏菜单按 "showType" 显示。
 */
public class CommonWebViewActivity extends BaseActivity {

    X5WebView webView;

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        String url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webView);
        // The interface is added before loadUrl so the page's scripts can find "android" from the
        // first load onward.
        webView.addJavascriptInterface(new JavaScriptinterface(this, webView, url), "android");
        webView.loadUrl(url);
        rightText.setBackgroundResource(R.mipmap.three_point);
        // showType is read from the launching intent at each click, and defaults to 2 when the
        // extra is absent.
        rightText.setOnClickListener(v -> showPopupWindow(getIntent().getIntExtra("showType", 2)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web_view;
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
