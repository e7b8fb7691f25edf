/*
 * Base activity built on FragmentActivity that feeds its own lifecycle events into a
 * BehaviorSubject for RxLifecycle. Each lifecycle callback pushes the matching ActivityEvent, and
 * createLifecycleProvider turns that subject into a transformer that ends streams at the paired
 * teardown event. onCreate is final, so subclasses customise through getLayoutId, the two
 * factories and the hooks initData, initTitleViews, initListeners and setupTitleBar, which run in
 * that order.
 */
package assessment.vocational.ges.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.application.GESApp;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragmentActivity<V extends BaseView, P extends BasePresenter<V>> extends FragmentActivity implements BaseModel {

    private P presenter;
    private V view;

    public LinearLayout leftLayout;
    public TextView leftText;
    public TextView centerText;
    public TextView rightText;

    public void initData() {

    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置软件盘随着拉伸
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Called after super.onCreate but before setContentView, which it must precede.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.title_color), true);

        // 添加Activity到堆栈
        GESApp.getInstance().getActivities().add(this);
        ButterKnife.bind(this);
        // CREATE is emitted before the presenter is made, so any stream bound during setup already
        // sees the activity as created.
        lifecycleSubject.onNext(ActivityEvent.CREATE);

        if (presenter == null) {
            presenter = createPresenter();
        }
        if (view == null) {
            view = createView();
        }
        if (presenter != null && view != null) {
            presenter.setView(view);
        }

        // Always true because this class implements BaseModel, so every subclass runs all four
        // hooks.
        if (this instanceof BaseModel) {// 是否实现了BaseModel接口
            initData();
            initTitleViews();// 初始化 views
            initListeners();
            setupTitleBar();// 初始化titlebar
        }

    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted before super.onDestroy, so bound streams end while the activity is
        // still intact.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        GESApp.getInstance().getActivities().remove(this);
        if (presenter != null) {
            presenter.detachView();
        }
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        // PAUSE and STOP are sent before super, while START and RESUME are sent after it, so
        // streams treat the activity as active only between those calls.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this activity as current in AppState before RESUME is emitted.
        AppState.getInstance().setCurrentActivity(this);
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the soft keyboard on touch. With no focused view the call throws, and the catch
        // still passes the event on.
        try {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
            return super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    public void initListeners() {

    }

    /**
     * Needs initTitleViews to have run, since it uses the title views without null checks.
     */
    public void setupTitleBar() {
        centerText.setText(getTitleText());
        leftLayout.setOnClickListener(v -> finish());
        leftText.setBackgroundResource(R.mipmap.back);
    }

    public void initTitleViews() {
        leftLayout = (LinearLayout) findViewById(R.id.linear_left);
        leftText = (TextView) findViewById(R.id.text_left);
        centerText = (TextView) findViewById(R.id.text_center);
        rightText = (TextView) findViewById(R.id.text_right);
    }
    public abstract V createView();
    public abstract P createPresenter();
    public abstract int getLayoutId();
    public abstract String getTitleText();
    public P getPresenter() {
        return presenter;
    }

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a transformer created late
     * still knows the current stage.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    // 绑定到本Activity的生命周期事件
    public final <T> LifecycleTransformer<T> createLifecycleProvider() {
        // Streams composed with this complete at the teardown event paired with the stage in which
        // they subscribed, such as PAUSE for RESUME.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
