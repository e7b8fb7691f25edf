/*
 * Base for screens with a title bar. onCreate fixes a portrait layout without a title, sets the
 * content and status bar color, adds the activity to the app-wide list and binds views. It then
 * pairs presenter with view and runs initData, initTitleViews, initListeners and setupTitleBar in
 * that order. onDestroy removes the list entry, detaches the presenter and unregisters from
 * EventBus, while onResume marks the activity as current in AppState. showPopupWindow builds a
 * navigation popup under the right title text; its report entry checks login, game progress, name
 * and expected position before choosing a screen.
 */
package assessment.vocational.ges.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.activity.CommonWebViewActivity;
import assessment.vocational.ges.activity.DialogActivity;
import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.bean.PlayBean;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity implements BaseModel {

	/**
	 * Created once through createPresenter in onCreate. If the subclass returns null it stays
	 * null, and getPresenter then returns null.
	 */
	private P presenter;
	private V view;

	/**
	 * Title bar views filled by initTitleViews. The layout from getLayoutId must contain these
	 * ids, because setupTitleBar and showPopupWindow use them without null checks.
	 */
	public LinearLayout leftLayout;
	public TextView leftText;
	public TextView centerText;
	public TextView rightText;

	/**
	 * First hook in the init sequence. It runs before the title views are looked up, so overrides
	 * must not touch leftLayout, leftText, centerText or rightText.
	 */
	public void initData() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before content is set, so this comes ahead of
		// setContentView.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(getLayoutId());
		StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.title_color), true);

		// 添加Activity到堆栈
		GESApp.getInstance().getActivities().add(this);
		// Binds after setContentView so ButterKnife finds the views of the inflated layout.
		ButterKnife.bind(this);

		// The null checks keep any existing presenter or view. setView is called only when both
		// exist, so a subclass may return null from either factory.
		if (presenter == null) {
			presenter = createPresenter();
		}
		if (view == null) {
			view = createView();
		}
		if (presenter != null && view != null) {
			presenter.setView(view);
		}

		// Always true because this class implements BaseModel, so every subclass runs the four
		// hooks in this order: data, title views, listeners, title bar.
		if (this instanceof BaseModel) {// 是否实现了BaseModel接口
			initData();
			initTitleViews();// 初始化 views
			initListeners();
			setupTitleBar();// 初始化titlebar
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors the add in onCreate, so the app-wide list holds only activities not yet
		// destroyed.
		GESApp.getInstance().getActivities().remove(this);
		if (presenter != null) {
			presenter.detachView();
		}
		// Runs for every activity on destroy, whether or not the subclass registered with the
		// default EventBus.
		if (EventBus.getDefault() != null) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The version check's dialogs run on the screen in front.
		AppState.getInstance().setCurrentActivity(this);
	}

	public void initListeners() {

	}

	/**
	 * A touch that reaches the activity hides the soft keyboard. If nothing has focus,
	 * getCurrentFocus returns null and the call throws; the catch absorbs that, and the event is
	 * passed on either way.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch (Exception e){
			return super.onTouchEvent(event);
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Sets the title from getTitleText and makes the left area finish the activity. Needs
	 * initTitleViews to have run first.
	 */
	public void setupTitleBar() {
		centerText.setText(getTitleText());
		leftLayout.setOnClickListener(v -> finish());
		leftText.setBackgroundResource(R.mipmap.back);
	}

	public abstract int getLayoutId();

	public abstract V createView();
	public abstract P createPresenter();

	public P getPresenter() {
		return presenter;
	}
	/**
	 * Looks up the shared title bar ids in the current content view, so it only works after
	 * setContentView.
	 */
	public void initTitleViews() {
		leftLayout = (LinearLayout) findViewById(R.id.linear_left);
		leftText = (TextView) findViewById(R.id.text_left);

		centerText = (TextView) findViewById(R.id.text_center);

		rightText = (TextView) findViewById(R.id.text_right);
	}

	/**
	 * 关闭弹窗
	 */
	private void dismissPopup(PopupWindow popupWindow) {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Type 0 shows the first nav group with a home entry. Type 1 shows the second group with
	 * report and home entries. Type 2 reuses the second group, relabels its report slot and makes
	 * it finish this activity. Any other type shows the popup with no group made visible. The
	 * popup is focusable and drops down 20 pixels below rightText.
	 */
	protected void showPopupWindow(int type) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.customer_pop_window, null);
		PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		if (type == 0) {
			((LinearLayout) contentView.findViewById(R.id.linear_nav1)).setVisibility(View.VISIBLE);
			((LinearLayout) contentView.findViewById(R.id.linear_home1)).setOnClickListener(view -> {
				dismissPopup(popupWindow);
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			});

		} else if (type == 1) {
			((LinearLayout) contentView.findViewById(R.id.linear_nav2)).setVisibility(View.VISIBLE);
			((LinearLayout) contentView.findViewById(R.id.linear_report)).setOnClickListener(view -> {
				dismissPopup(popupWindow);
				Intent intent;

				// Without a token the click opens MainActivity and none of the later checks run.
				if (TextUtils.isEmpty(GESApp.getInstance().getToken())) {// 未登录
					intent = new Intent(this, MainActivity.class);
					startActivity(intent);
					return;
				}

				// Starts true and turns false when any play entry has play equal to "0"; a null
				// list counts as all done. Example: plays "1", "0", "1" give false.
				boolean isAllClick = true;
				if (AppState.getInstance().getPlayList() != null) {
					for (PlayBean bean : AppState.getInstance().getPlayList()) {
						if (bean.getPlay().equals("0")) {// 有未完成的游戏
							isAllClick = false;
						}
					}
				}

				// Unfinished games take priority over the profile checks. This branch and the
				// empty-name branch fall through to the shared startActivity at the end.
				if (!isAllClick) {// 有未完成的游戏
					intent = new Intent(this, DialogActivity.class);
					intent.putExtra("type", 4);
					intent.putExtra("title", "\u67e5\u770b\u62a5\u544a\u524d\uff0c\u8bf7\u5b8c\u6210\u6240\u6709\u6e38\u620f\u3002");
					intent.putExtra("submit", "\u7ee7\u7eed\u6e38\u620f");
				} else {

					// A real name counts as missing when it is empty or the literal text "null".
					if (!TextUtils.isEmpty(AppState.getInstance().getPlayInfo().getRealname())
							&& !AppState.getInstance().getPlayInfo().getRealname().equals("null")) {// 姓名是否为空

						// A value of "0" sends the user to the type 2 dialog instead of the
						// report.
						if (AppState.getInstance().getPlayInfo().getExpectPositionComplete().equals("0")) {// 是否完成选择意向岗位

							intent = new Intent(this, DialogActivity.class);
							intent.putExtra("type", 2);
							intent.putExtra("title", "\u73a9\u6e38\u620f\u524d\u5148\u9009\u62e9\u4e00\u4e0b\u610f\u5411\u5c97\u4f4d\u3002");
							intent.putExtra("submit", "\u9009\u62e9\u610f\u5411\u5c97\u4f4d");

							// Both ids default to "common". A stored code-jump response replaces
							// them with its own accId and proId.
							String accId = "common";
							String proId = "common";
							if (AppState.getInstance().getCodeJumpResponse() != null) {// 代码跳转到此页
								accId = AppState.getInstance().getCodeJumpResponse().getData().getAccId();
								proId = AppState.getInstance().getCodeJumpResponse().getData().getProId();
							}

							intent.putExtra("accId", accId);
							intent.putExtra("proId", proId);
							startActivity(intent);
							// Returns after its own startActivity so the shared call at the end
							// does not start a second screen.
							return;
						} else {
							// Report screen: a web view titled from the play info's proName, with
							// showType 2 and a url that carries the login token.
							intent = new Intent(this, CommonWebViewActivity.class);
							intent.putExtra("title", AppState.getInstance().getPlayInfo().getProName() + "\u7684\u62a5\u544a");
							intent.putExtra("showType", 2);

							String url;
							if (AppState.getInstance().getCodeJumpResponse() != null) {

								// In the code-jump case, accId and proId come from AppState rather
								// than from the code-jump response.
								url = "https://reports.example/gesappreport/#/index?token=" + GESApp.getInstance().getToken()
										+ "&accId=" + AppState.getInstance().getAccId()
										+ "&proId=" + AppState.getInstance().getProId();
							} else {
								// Without a code jump both ids are "common", matching the dialog
								// branch's defaults.
								url = "https://reports.example/gesappreport/#/index?token=" + GESApp.getInstance().getToken()
										+ "&accId=common&proId=common";
							}
							intent.putExtra("url", url);

							startActivity(intent);
							return;
						}
					} else {// 姓名为空
						intent = new Intent(this, DialogActivity.class);
						intent.putExtra("type", 1);
						intent.putExtra("title", "\u73a9\u6e38\u620f\u524d\u5148\u63d0\u4ea4\u4e00\u4e0b\u4e2a\u4eba\u4fe1\u606f\u3002");
						intent.putExtra("submit", "\u6dfb\u52a0\u4e2a\u4eba\u4fe1\u606f");
					}
				}

				// Reached only by the unfinished-games and empty-name branches, each of which has
				// set up a dialog intent.
				startActivity(intent);
			});

			((ImageView) contentView.findViewById(R.id.img_nva2)).setBackgroundResource(R.mipmap.report_gray);
			((LinearLayout) contentView.findViewById(R.id.linear_home2)).setOnClickListener(view -> {
				dismissPopup(popupWindow);
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			});
		} else if (type == 2) {
			((LinearLayout) contentView.findViewById(R.id.linear_nav2)).setVisibility(View.VISIBLE);
			((LinearLayout) contentView.findViewById(R.id.linear_home2)).setOnClickListener(view -> {
				dismissPopup(popupWindow);
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			});

			// Type 2 relabels the report slot and changes its icon; a click finishes this activity
			// instead of opening a report.
			LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.linear_report);
			TextView textView = (TextView) contentView.findViewById(R.id.text_nav2);
			ImageView imageView = (ImageView) contentView.findViewById(R.id.img_nva2);
			textView.setText("\u6d4b\u8bd5\u9879\u76ee");
			imageView.setBackgroundResource(R.mipmap.project_gray);
			linearLayout.setOnClickListener(view -> {
				finish();
			});
		}

		popupWindow.setTouchable(true);
		// A background drawable is set so that touches outside the popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(rightText, 0, 20);
	}

	public abstract String getTitleText();

}
