/*
 * Shows the user's profile (avatar, name, phone) and a sorted play list, and opens the about or
 * user-info screen on taps. Data is loaded only while a token is present: loadUserInfo asks the
 * presenter for the profile and then calls loadPlays. loadUserInfo runs from onResume when the
 * fragment is not hidden, and from onHiddenChanged when it becomes visible. The presenter answers
 * through showUserInfo and showPlayList, and the hidden field carries the last visibility state
 * from onHiddenChanged to onResume.
 */
package assessment.vocational.ges.fragment;

import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.activity.about.AboutActivity;
import assessment.vocational.ges.activity.userInfo.UserInfoAcitivity;
import assessment.vocational.ges.adapter.PlayAdapter;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseFragment;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.bean.request.RequestUserInfoBean;
import assessment.vocational.ges.bean.response.ResponseUserInfoBean;
import assessment.vocational.ges.mvp.contract.UserInfoContract;
import assessment.vocational.ges.presenter2.PlayPresenter;
import assessment.vocational.ges.utils.AppInitializer;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 我的
 */

public class MyFragment extends BaseFragment implements UserInfoContract.UserInfoView {


    @BindView(R.id.img_user_icon)
    ImageView imgUserIcon;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.text_user_phone)
    TextView textUserPhone;
    @BindView(R.id.img_set)
    RelativeLayout imgSet;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.list_play)
    ListView listPlay;
    @BindView(R.id.scrollview_body)
    ScrollView scrollviewBody;
    @BindView(R.id.relative_user_info)
    PercentRelativeLayout relativeUserInfo;
    /**
     * Starts false, so the first onResume with a token loads data; it is updated on every
     * onHiddenChanged.
     */
    private boolean hidden = false;

    private void loadUserInfo() {
        RequestUserInfoBean userInfoBean = new RequestUserInfoBean();
        userInfoBean.setToken(GESApp.getInstance().getToken());
        ((UserInfoContract.UserInfoPresenter) getPresenter()).loadUserInfo(userInfoBean, true, true);
        // The play request follows the profile request; loadPlays passes false as its first flag
        // where the profile call passes true.
        loadPlays();
    }

    private void loadPlays() {
        // With an empty token no play request is sent, and the list keeps its previous adapter.
        if (!TextUtils.isEmpty(GESApp.getInstance().getToken())) {
            RequestPlayBean playBean = new RequestPlayBean();
            playBean.setToken(GESApp.getInstance().getToken());
            playBean.setAccId("common");
            playBean.setProId("common");
            ((UserInfoContract.UserInfoPresenter) getPresenter()).loadGame(playBean, false, true);
        }
    }

    @Override
    public void showUserInfo(ResponseUserInfoBean userInfoBean) {
        // Appending the current time makes every request URL distinct, so a loader that caches by
        // URL fetches the picture anew. A null URL leaves the previous image in place.
        if (userInfoBean.getData().getRequester().getHeadImgUrl() != null)
            GESApp.getInstance().loadImage(userInfoBean.getData().getRequester().getHeadImgUrl() + "?time=" + System.currentTimeMillis(), imgUserIcon);
        // A null or empty real name shows a fixed placeholder text instead.
        textUserName.setText(TextUtils.isEmpty(userInfoBean.getData().getRequester().getRealname()) ? "未设置" : userInfoBean.getData().getRequester().getRealname());
        textUserPhone.setText(userInfoBean.getData().getRequester().getPhone());
    }

    @Override
    public void showPlayList(List<PlayBean> list, PlayInfoBean playInfoBean) {


        // Computed before sorting, and the order does not affect it: any "0" clears it, and an
        // empty list keeps it true.
        boolean isPlayedAll = true;
        for (PlayBean play : list
                ) {
            if (play.getPlay().equals("0")) {
                isPlayedAll = false;
            }
        }

        // Ascending by numeric play value, so "1","0" becomes "0","1"; a non-numeric value throws.
        Collections.sort(list, new PlayComparator());
        PlayAdapter playAdapter = new PlayAdapter(context, list, playInfoBean, "common", "common", isPlayedAll, playInfoBean.getProExpire());
        listPlay.setAdapter(playAdapter);
        AppInitializer.setListViewHeight(listPlay);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public BasePresenter createPresenter() {
        return createMyPresenter();
    }

    @Override
    public BaseView createView() {
        return getMyView();
    }

    @Override
    public void initData() {
    }

    public UserInfoContract.UserInfoPresenter createMyPresenter() {
        return new PlayPresenter(context);
    }

    public UserInfoContract.UserInfoView getMyView() {
        return this;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible with a token reloads the profile and the plays; the scroll to y=10 runs
        // whether or not a token exists.
        if (hidden == false) {
            if (!TextUtils.isEmpty(GESApp.getInstance().getToken())) {
                loadUserInfo();
            }
            scrollviewBody.smoothScrollTo(0, 10);
            scrollviewBody.setFocusable(true);
        }
    }

    /**
     * relative_title is bound to this handler but reaches the default branch, so its taps start
     * nothing.
     */
    @OnClick({R.id.img_set, R.id.relative_title, R.id.relative_user_info})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_set:
                intent = new Intent(context, AboutActivity.class);
                break;
            case R.id.relative_user_info:
                intent = new Intent(context, UserInfoAcitivity.class);
                // Sets the extra "from" to 0 on the intent for UserInfoAcitivity.
                intent.putExtra("from", 0);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a token nothing is loaded on resume. A hidden fragment also skips loading,
        // leaving it to onHiddenChanged(false).
        if (TextUtils.isEmpty(GESApp.getInstance().getToken())) {
            return;
        }
        if (hidden == false)
            loadUserInfo();
    }

    /**
     * Uses the same ordering as the comparator in HomeFragment: ascending by the play string
     * parsed as an int. A non-PlayBean argument fails the cast.
     */
    public static class PlayComparator implements Comparator {

        public int compareByPlay(PlayBean o1, PlayBean o2) {
            int o1Play = Integer.valueOf(o1.getPlay());
            int o2Play = Integer.valueOf(o2.getPlay());

            return o1Play < o2Play ? -1 : (o1Play > o2Play ? 1 : 0);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareByPlay((PlayBean) o1, (PlayBean) o2);
        }
    }
}
