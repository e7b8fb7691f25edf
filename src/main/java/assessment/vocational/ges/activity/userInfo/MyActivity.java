/*
 * Shows the user's profile from the response's requester and a sorted list of plays, using the
 * activity_my layout. On each onResume it sends the stored token to the presenter to load user
 * info and, when a token is present, the play list. The presenter answers through showUserInfo and
 * showPlayList. The title bar's right item opens a popup, and the img_set icon opens
 * UserInfoAcitivity. getPresenter() is cast to UserInfoContract.UserInfoPresenter in two places,
 * so createPresenter must keep returning such an object.
 */
package assessment.vocational.ges.activity.userInfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.adapter.PlayAdapter;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseActivity;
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

public class MyActivity extends BaseActivity implements UserInfoContract.UserInfoView {

    @BindView(R.id.img_user_icon)
    ImageView imgUserIcon;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.text_user_phone)
    TextView textUserPhone;
    @BindView(R.id.img_set)
    ImageView imgSet;
    @BindView(R.id.list_play)
    ListView listPlay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my;
    }

    @Override
    public String getTitleText() {
        return "我的";
    }


    /**
     * PlayPresenter receives this activity, which is the UserInfoView it reports back to.
     */
    public UserInfoContract.UserInfoPresenter createUserInfoPresenter() {
        return new PlayPresenter(this);
    }

    public UserInfoContract.UserInfoView getView() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so the data refreshes each time the screen comes
        // back into view. The user-info request is sent even when the token is empty, unlike
        // requestPlayList.
        RequestUserInfoBean bean = new RequestUserInfoBean();
        bean.setToken(GESApp.getInstance().getToken());
        ((UserInfoContract.UserInfoPresenter) getPresenter()).loadUserInfo(bean,true,true);

        requestPlayList();
    }

    @OnClick(R.id.img_set)
    public void onViewClicked() {
        Intent intent = new Intent(this, UserInfoAcitivity.class);
        intent.putExtra("from", 0);
        startActivity(intent);
    }

    @SuppressLint("NewApi")
    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        rightText.setBackgroundResource(R.mipmap.three_point);
        rightText.setOnClickListener(view -> showPopupWindow(0));
    }

    @Override
    public BaseView createView() {
        return getView();
    }

    @Override
    public BasePresenter createPresenter() {
        return createUserInfoPresenter();
    }

    @Override
    public void showUserInfo(ResponseUserInfoBean bean) {

        if (bean.getData().getRequester().getHeadImgUrl() != null) {
            // The query value changes on every call, so the image loader sees a new URL each time
            // and cannot reuse a copy cached under an earlier one. A null URL skips loading and
            // leaves the current image in place.
            GESApp.getInstance().loadImage(bean.getData().getRequester().getHeadImgUrl() + "?time=" + System.currentTimeMillis(), imgUserIcon);
        }

        // A null or empty real name shows 未设置 instead.
        textUserName.setText(TextUtils.isEmpty(bean.getData().getRequester().getRealname()) ? "未设置" : bean.getData().getRequester().getRealname());

        textUserPhone.setText(bean.getData().getRequester().getPhone());
    }


    private void requestPlayList() {
        if (!TextUtils.isEmpty(GESApp.getInstance().getToken())) {
            RequestPlayBean bean = new RequestPlayBean();
            bean.setToken(GESApp.getInstance().getToken());
            // Both ids are the literal "common", the same pair later passed to PlayAdapter.
            bean.setAccId("common");
            bean.setProId("common");
            ((UserInfoContract.UserInfoPresenter) getPresenter()).loadGame(bean, true, true);
        }
    }

    @Override
    public void showPlayList(List<PlayBean> list, PlayInfoBean playInfoBean) {

        // isPlayedAll stays true only if no entry has play "0"; an empty list leaves it true.
        boolean isPlayedAll = true;
        for (PlayBean play : list
        ) {
            if (play.getPlay().equals("0")) {
                isPlayedAll = false;
            }
        }

        // Sorts ascending by numeric play value. Collections.sort is stable, so for plays
        // "1","0","1" the "0" entry moves first and the two "1" entries keep their relative order.
        Collections.sort(list, new MyActivity.BeanPlayComparator());
        PlayAdapter adapter = new PlayAdapter(this, list, playInfoBean, "common", "common", isPlayedAll, playInfoBean.getProExpire());
        listPlay.setAdapter(adapter);
        AppInitializer.setListViewHeight(listPlay);

    }

    /**
     * 排序
     */
    public static class BeanPlayComparator implements Comparator {

        /**
         * Parses both play strings as ints, so every PlayBean must hold an integer string;
         * otherwise Integer.valueOf throws NumberFormatException and the sort fails.
         */
        public int comparePlay(PlayBean bean1, PlayBean bean2) {
            int left = Integer.valueOf(bean1.getPlay());
            int right = Integer.valueOf(bean2.getPlay());

            if (left < right) {
                return -1;
            } else if (left > right) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * This is a raw Comparator, so the casts below throw ClassCastException if the list holds
         * anything other than PlayBean.
         */
        @Override
        public int compare(Object left, Object right) {//对象比较

            return comparePlay((PlayBean) left, (PlayBean) right);//调用上面自定义的方法
        }
    }
}
