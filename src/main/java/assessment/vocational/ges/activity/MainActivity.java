/*
 * Hosts the home and "my" fragments in one container. Both are added once and then switched only
 * by hide and show, so each keeps its views and state. A scan button in the title bar starts the
 * scanner, and the scanned text, with the session token appended, goes to MainPresenter to load a
 * game. Intents carrying "isHome" bring the home tab forward. The back key is handed to the
 * presenter's exitOnSecondBack instead of closing the screen at once.
 */
package assessment.vocational.ges.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import assessment.vocational.ges.R;
import assessment.vocational.ges.activity.about.CheckVersionService;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseFragmentActivity;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.response.ResponseGameBean;
import assessment.vocational.ges.fragment.HomeFragment;
import assessment.vocational.ges.fragment.MyFragment;
import assessment.vocational.ges.mvp.account.AccountContract;
import assessment.vocational.ges.presenter.user.MainPresenter;

import com.thirdparty.scan.ScanActivity;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 主页：首页和我的两个标签，切换时隐藏和显示对应的 Fragment；按两次返回键退出。
 */
public class MainActivity extends BaseFragmentActivity<AccountContract.AccountView, AccountContract.AccountPresenter>
        implements AccountContract.AccountView, View.OnClickListener {

    /**
     * Both fragments are created in initData, and onClick and onNewIntent rely on them being set.
     */
    HomeFragment homeFragment;
    MyFragment myFragment;

    @Override
    public void initData() {
        homeFragment = new HomeFragment();
        myFragment = new MyFragment();
        // Both fragments are added in one transaction with myFragment hidden, so home shows first.
        // From then on showTab only changes which one is visible.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_content, homeFragment)
                .add(R.id.frame_content, myFragment)
                .hide(myFragment)
                .commit();
        findViewById(R.id.text_tab_home).setOnClickListener(this);
        findViewById(R.id.text_tab_my).setOnClickListener(this);
        // Starts the version-check service each time initData runs.
        startService(new Intent(this, CheckVersionService.class));
    }

    @Override
    public void setupTitleBar() {
        centerText.setText(getTitleText());
        // The left area is hidden, leaving no back control in the title bar of the main screen.
        leftLayout.setVisibility(View.GONE);
        rightText.setText("扫一扫");
        // The request code 1500 here must match the one checked in onActivityResult.
        rightText.setOnClickListener(v -> startActivityForResult(new Intent(this, ScanActivity.class), 1500));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1500 is the scan request; the scanned text gets the token added, as in CodePlayActivity.
        if (resultCode == RESULT_OK && requestCode == 1500) {
            // The token is joined with "&", so the scanned text is expected to already carry a
            // query. For example, "…?id=7" becomes "…?id=7&token=t1".
            String result = data.getStringExtra("RESULT_QRCODE_STRING");
            getPresenter().loadGameByQrCode(result + "&token=" + GESApp.getInstance().getToken(), true, true);
        }
        // super is called for every result, so results meant for the hosted fragments are still
        // delivered.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent() still returns the first intent after this, so the new intent's extras are
        // read from the parameter.
        super.onNewIntent(intent);
        // 登录、登出、会话过期和跳过个人信息都带 isHome 回到首页
        if (intent.getBooleanExtra("isHome", false)) {
            showTab(homeFragment, myFragment);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two tab views register this listener, so any click that is not home is the "my"
        // tab.
        if (v.getId() == R.id.text_tab_home) {
            showTab(homeFragment, myFragment);
        } else {
            showTab(myFragment, homeFragment);
        }
    }

    private void showTab(Fragment shown, Fragment hidden) {
        // The hide and the show run in one transaction, so both tabs are never shown at the same
        // time.
        getSupportFragmentManager().beginTransaction().hide(hidden).show(shown).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is always consumed here. Whether the app exits is up to the presenter.
            getPresenter().exitOnSecondBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Required by AccountView. This screen shows neither a play list nor a game.
     */
    @Override
    public void showPlayList(List<PlayBean> beanList, PlayInfoBean bean) {
    }

    @Override
    public void showGame(ResponseGameBean playBean) {
    }

    @Override
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // Hands the base class's lifecycle transformer to the presenter, so its streams can be
        // tied to this activity.
        return createLifecycleProvider();
    }

    @Override
    public AccountContract.AccountView createView() {
        return this;
    }

    @Override
    public AccountContract.AccountPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getTitleText() {
        return "GES职业测评";
    }
}
