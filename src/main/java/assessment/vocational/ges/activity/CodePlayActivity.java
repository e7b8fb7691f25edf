/*
 * Shows a project and its games for one account through a PlayPresenter that loads the data and
 * calls back showGame or showPlayList. initData takes accId and proId from the intent and also
 * stores them in AppState. setupTitleBar adds the menu button and makes the first request, and
 * onRestart repeats that request each time the screen comes back. Requests use loadGameAsGuest
 * when there is no token and loadGame otherwise. A scan result returned with request code 1500
 * goes to loadGameByQrCode. showPlayList sorts the games by their numeric play value and opens the
 * completion dialog at most once per activity instance.
 */
package assessment.vocational.ges.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.percent.PercentFrameLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import assessment.vocational.ges.R;
import assessment.vocational.ges.adapter.GameAdapter;
import assessment.vocational.ges.adapter.PlayAdapter;
import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseActivity;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.bean.response.ResponseGameBean;
import assessment.vocational.ges.mvp.PlayContract;
import assessment.vocational.ges.presenter.PlayPresenter;
import assessment.vocational.ges.utils.AppInitializer;

import butterknife.BindView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 扫描二维码
 * 获取项目
 */
public class CodePlayActivity extends BaseActivity implements PlayContract.PlayView {
    String pageTitle;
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
    @BindView(R.id.list_play)
    ListView listPlay;
    @BindView(R.id.scrollview_body)
    ScrollView scrollviewBody;
    /**
     * Starts true and is cleared the first time the all-played dialog opens, so later reloads from
     * onRestart do not open it again.
     */
    boolean completionDialogShown = true;
    String accountId;
    String projectId;

    private void requestPlayInfo() {
        RequestPlayBean requestBean = new RequestPlayBean();
        requestBean.setToken(GESApp.getInstance().getToken());
        requestBean.setAccId(accountId);
        requestBean.setProId(projectId);
        // An empty token picks the guest call; in both branches the same bean is sent, carrying
        // whatever token was read.
        if(TextUtils.isEmpty(GESApp.getInstance().getToken())){
            ((PlayContract.PlayPresenter) getPresenter()).loadGameAsGuest(requestBean,true,true);
        }else {
            ((PlayContract.PlayPresenter) getPresenter()).loadGame(requestBean,true,true);
        }
    }

    @Override
    public void showGame(ResponseGameBean bean) {
        // A response without data or project leaves the screen as it is.
        if(bean==null||bean.getData()==null||bean.getData().getProject()==null) {
            return;
        }
        centerText.setText(bean.getData().getProject().getProName());
        //显示Project信息
        textProjectName.setText(bean.getData().getProject().getProName());
        textDesc.setText(bean.getData().getProject().getProDescribe());
        textProEndTime.setText(bean.getData().getProject().getProEndTime());
        // The list and scroll position change only when the project has a game list; the texts
        // above are set either way.
        if(bean.getData().getProject().getProGameList()!=null) {
            GameAdapter gameAdapter = new GameAdapter(this, bean.getData().getProject().getProGameList(),"common","common");
            listPlay.setAdapter(gameAdapter);
            AppInitializer.setListViewHeight(listPlay);
            scrollviewBody.smoothScrollTo(0, 20);
            scrollviewBody.setFocusable(true);
        }
        //如果项目已过期，则弹框提醒
        if(bean.getData().getProject().getProExpire().equals("1")) {
            Intent gotoIntent = new Intent(this, DialogActivity.class);
            gotoIntent.putExtra("type",3);
            gotoIntent.putExtra("title","该测试项目已过期，来一轮自测吧。");
            gotoIntent.putExtra("submit","立即测试");
            startActivity(gotoIntent);
        }
    }

    @Override
    public void showPlayList(List<PlayBean> beanList, PlayInfoBean bean) {
        centerText.setText(bean.getProName());
        //显示Project信息
        textProjectName.setText(bean.getProName());
        textDesc.setText(bean.getProDescribe());
        textProEndTime.setText(bean.getProEndTime());
        //所有游戏都玩过
        boolean isPlayedAll = true;
        // Any game whose play value is "0" clears the flag. An empty list leaves it true, which
        // also opens the completion dialog.
        for (PlayBean playBean : beanList) {
            if (playBean.getPlay().equals("0")) {
                isPlayedAll = false;
            }
        }
        // Sorting happens before the adapter is built, so rows appear in ascending play order; for
        // example, plays "1", "0", "2" become "0", "1", "2".
        Collections.sort(beanList, new PlayComparator());
        PlayAdapter adapter = new PlayAdapter(this, beanList, bean,accountId, projectId,isPlayedAll,bean.getProExpire());
        listPlay.setAdapter(adapter);
        AppInitializer.setListViewHeight(listPlay);
        scrollviewBody.smoothScrollTo(0, 20);
        scrollviewBody.setFocusable(true);
        if (isPlayedAll && completionDialogShown) {
            //游戏全部玩完isPlayedAll，弹框提示
            completionDialogShown = false;
            Intent gotoIntent = new Intent(this, DialogActivity.class);
            gotoIntent.putExtra("type",0);
            gotoIntent.putExtra("title","您已玩过所有游戏，并已提交意向岗位，感谢您的参与。看看自己的测试报告吧。");
            gotoIntent.putExtra("submit","查看测试报告");
            gotoIntent.putExtra("showType",2);
            // The report page receives the current token, accId and proId as query parameters.
            gotoIntent.putExtra("url", "https://app.example/gesappreport/#/index?token="+GESApp.getInstance().getToken()+"&accId="+accountId+"&proId="+projectId);
            startActivity(gotoIntent);
        }
    }
    /**
     * Raw Comparator that casts both items to PlayBean; each play value must parse as an integer,
     * or Integer.valueOf throws NumberFormatException during the sort.
     */
    public static class PlayComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareByPlay((PlayBean) o1, (PlayBean) o2);
        }

        /**
         * Returns -1, 0 or 1 from the parsed values; for example, "0" against "1" gives -1, so the
         * first item sorts ahead.
         */
        public int compareByPlay(PlayBean sc1, PlayBean sc2) {
            int playSc1 = Integer.valueOf(sc1.getPlay());
            int playSc2 = Integer.valueOf(sc2.getPlay());
            if (playSc1 < playSc2) {
                return -1;
            } else if (playSc1 > playSc2) {
                return 1;
            } else {
                return 0;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_code_play;
    }

    @Override
    public String getTitleText() {
        return pageTitle;
    }

    @Override
    public PlayContract.PlayPresenter createPresenter() {
        return new PlayPresenter(this);
    }

    @Override
    public PlayContract.PlayView createView() {
        return this;
    }
    @Override
    public void initData() {
        super.initData();
        // accId and proId feed every later request and the report URL, and the AppState copies are
        // what the report menu reads.
        accountId = getIntent().getExtras().getString("accId");
        projectId = getIntent().getExtras().getString("proId");
        // Stores accId and proId in the shared state, where the report menu reads them.
        AppState.getInstance().setAccId(accountId);
        AppState.getInstance().setProId(projectId);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1500 is used. The scanned string gets
        // "&token=" and the current token appended before it is passed to loadGameByQrCode.
        if (resultCode == RESULT_OK && requestCode == 1500) {
            //处理扫描结果
            String result = data.getStringExtra("RESULT_QRCODE_STRING");
            ((PlayContract.PlayPresenter) getPresenter()).loadGameByQrCode(result+"&token="+GESApp.getInstance().getToken(),true,true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads each time the screen returns, so the list reflects games played meanwhile;
        // completionDialogShown keeps the completion dialog from repeating.
        requestPlayInfo();
    }

    @Override
    @SuppressLint("NewApi")
    public void setupTitleBar() {
        // The first load is started here, after the base title bar exists, rather than in
        // initData.
        super.setupTitleBar();
        rightText.setBackgroundResource(R.mipmap.three_point);
        rightText.setOnClickListener(v -> showPopupWindow(1));
        //请求游戏信息
        requestPlayInfo();
    }
}
