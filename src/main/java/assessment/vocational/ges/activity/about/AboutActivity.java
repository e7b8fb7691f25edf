/*
 * Settings-style screen with three tappable rows: two open the version-info and feedback screens,
 * and the third asks for confirmation and then logs the user out. Butter Knife binds the fields
 * and sends all three clicks into onViewClicked. That method either builds an Intent or, for
 * logout, hands off to showLogoutDialog and returns early. Confirming sends the current token to
 * the server asynchronously, blanks the stored token and phone, and reopens the main screen with
 * an isHome extra.
 */
package assessment.vocational.ges.activity.about;

import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.api.Api;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.request.RequestOutLoginBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.callback.ProgressObserver;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.relative_feedback)
    PercentRelativeLayout relativeFeedback;
    @BindView(R.id.relative_about)
    PercentRelativeLayout relativeAbout;
    @BindView(R.id.text_out_login)
    TextView textOutLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public String getTitleText() {
        return "关于";
    }

    /**
     * One handler serves all three ids. An id not listed in the switch leaves intent null, so
     * nothing is started.
     */
    @OnClick({R.id.relative_about, R.id.relative_feedback, R.id.text_out_login})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.relative_about:
                intent = new Intent(this, AboutOfVersionActivity.class);
                break;
            case R.id.relative_feedback:
                intent = new Intent(this, FeedbackActivity.class);
                break;
            // Returns rather than breaking, so the start step below is skipped and the dialog
            // decides what happens next.
            case R.id.text_out_login:
                showLogoutDialog();
                return;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
    }

    private void showLogoutDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("是否退出登录");
        dialog.setTitle("退出登录");
        // The confirm button subscribes to the logout request and then clears local credentials
        // and navigates straight away, without waiting for the server's reply.
        dialog.setPositiveButton("是", (di, i) -> {
            //注销登录
            RequestOutLoginBean outLoginBean = new RequestOutLoginBean();
            // The token has to be read here, before the preference is blanked a few lines down;
            // otherwise an empty token would be sent.
            outLoginBean.setToken(GESApp.getInstance().getToken());
            ProgressObserver observer = new ProgressObserver(this, new BaseCallback() {
            }, true, true);
            // The request runs on the IO scheduler, and the observer is called back on the main
            // thread.
            Api.getApiService().outLogin(outLoginBean).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            //清除Token
            GESApp.getInstance().getSharedPreferences().edit().putString("token", "").commit();
            GESApp.getInstance().getSharedPreferences().edit().putString("phone", "").commit();
            // MainActivity is started with the extra isHome set to true.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isHome", true);
            startActivity(intent);
        });
        dialog.setNegativeButton("否", (di, i) -> di.dismiss());
        AlertDialog alertDialog = dialog.create();
        // Touches outside the dialog don't close it, so a stray tap can't dismiss the question.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * No view object is supplied for this screen.
     */
    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * No presenter is supplied either.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
