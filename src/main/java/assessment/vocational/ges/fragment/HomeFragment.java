/*
 * Shows the home screen's project name, description, end time and a list that is either a game
 * list or a sorted play list, depending on which presenter callback arrives. Loading starts in
 * loadPlays, which runs on every onResume and whenever an EventBus MessageEvent of type
 * "NetSucces" is posted. The presenter reports back through showGame or showPlayList; each fills
 * the text views and replaces the list adapter. initData registers the fragment on EventBus and
 * registers a connectivity receiver, and onDestroy removes both.
 */
package assessment.vocational.ges.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.percent.PercentFrameLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.adapter.GameAdapter;
import assessment.vocational.ges.adapter.PlayAdapter;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseFragment;
import assessment.vocational.ges.base.BasePresenter;
import assessment.vocational.ges.base.BaseView;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.bean.response.ResponseGameBean;
import assessment.vocational.ges.mvp.account.AccountContract;
import assessment.vocational.ges.presenter.user.MainPresenter;
import assessment.vocational.ges.utils.AppInitializer;
import assessment.vocational.ges.utils.NetworkReceiver;
import assessment.vocational.ges.utils.event.MessageEvent;

import butterknife.BindView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements AccountContract.AccountView {

    /**
     * Created and registered in registerNetworkReceiver; onDestroy unregisters this same instance,
     * so it must not be replaced in between.
     */
    NetworkReceiver networkReceiver;
    @BindView(R.id.list_play)
    ListView listPlay;
    @BindView(R.id.text_project_name)
    TextView textProjectName;
    @BindView(R.id.text_project_icon)
    ImageView textProjectIcon;
    @BindView(R.id.frame_project_name)
    PercentFrameLayout frameProjectName;
    @BindView(R.id.text_desc)
    TextView textDesc;
    @BindView(R.id.text_proEndTime)
    TextView textProEndTime;
    @BindView(R.id.scrollview_body)
    ScrollView scrollviewBody;
    /**
     * Reset to true on each showPlayList call and cleared if any play equals "0"; it is then
     * handed to PlayAdapter.
     */
    boolean isPlayedAll = true;

    /**
     * Builds a play request with the current token and the fixed ids "common". An empty token
     * routes it to loadGameAsGuest, otherwise to loadGame, with showLoading passed for both flag
     * arguments.
     */
    private void loadPlays(boolean showLoading) {
        RequestPlayBean playBean = new RequestPlayBean();
        playBean.setToken(GESApp.getInstance().getToken());
        playBean.setAccId("common");
        playBean.setProId("common");
        if (TextUtils.isEmpty(GESApp.getInstance().getToken())) {
            ((AccountContract.AccountPresenter) getPresenter()).loadGameAsGuest(playBean, showLoading, showLoading);
        } else {
            ((AccountContract.AccountPresenter) getPresenter()).loadGame(playBean, showLoading, showLoading);
        }

    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the host activity, so the fragment must be attached when this runs, and
        // onDestroy unregisters through the same activity.
        getActivity().registerReceiver(networkReceiver, filter);
    }

    @Override
    public void showGame(ResponseGameBean gameBean) {
        // A response without data or project leaves the screen as it is.
        if (gameBean == null || gameBean.getData() == null || gameBean.getData().getProject() == null) {
            return;
        }
        // The project texts are set even when the game list is null; only the adapter and the
        // scrolling depend on the list.
        textProjectName.setText(gameBean.getData().getProject().getProName());
        textDesc.setText(gameBean.getData().getProject().getProDescribe());
        textProEndTime.setText(gameBean.getData().getProject().getProEndTime());
        if (gameBean.getData().getProject().getProGameList() != null) {
            GameAdapter gameAdapter = new GameAdapter(context, gameBean.getData().getProject().getProGameList(), "common", "common");
            listPlay.setAdapter(gameAdapter);
            // Called after setAdapter, so it receives the list already holding the new adapter.
            AppInitializer.setListViewHeight(listPlay);
            scrollviewBody.smoothScrollTo(0, 20);
            scrollviewBody.setFocusable(true);
        }
    }

    @Override
    public void showPlayList(List<PlayBean> list, PlayInfoBean playInfoBean) {
        // Sorts in place by the numeric play value, ascending; plays "2","0","1" become
        // "0","1","2". A non-numeric value throws from the comparator and stops the method before
        // any view changes.
        Collections.sort(list, new PlayComparator());


        textProjectName.setText(playInfoBean.getProName());
        textDesc.setText(playInfoBean.getProDescribe());
        textProEndTime.setText(playInfoBean.getProEndTime());

        isPlayedAll = true;
        // Any single "0" makes isPlayedAll false; an empty list leaves it true.
        for (PlayBean play : list
                ) {
            if (play.getPlay().equals("0")) {
                isPlayedAll = false;
            }
        }

        PlayAdapter playAdapter = new PlayAdapter(context, list, playInfoBean, "common", "common", isPlayedAll, playInfoBean.getProExpire());
        listPlay.setAdapter(playAdapter);
        AppInitializer.setListViewHeight(listPlay);
        scrollviewBody.smoothScrollTo(0, 20);
        scrollviewBody.setFocusable(true);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    public BaseView createView() {
        return getHomeView();
    }

    @Override
    public void initData() {
        // Both registrations here are matched by the unregisters in onDestroy.
        EventBus.getDefault().register(this);
        registerNetworkReceiver();
    }

    public AccountContract.AccountPresenter createHomePresenter() {
        return new MainPresenter(context);
    }

    public AccountContract.AccountView getHomeView() {
        return this;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again only scrolls; it does not reload, which is left to onResume
        // and the network event.
        if (hidden == false) {
            scrollviewBody.smoothScrollTo(0, 10);
            scrollviewBody.setFocusable(true);
        }
    }


    /**
     * POSTING delivers the event on the poster's thread. Only the type "NetSucces" triggers a
     * reload with loading shown; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(MessageEvent event) {
        String msg = event.getType();
        switch (msg) {
            case "NetSucces":
                loadPlays(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPlays(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(networkReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Orders PlayBean items by their play string parsed as an int, giving the same result as
     * Integer.compare. Any argument that is not a PlayBean causes a ClassCastException.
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
