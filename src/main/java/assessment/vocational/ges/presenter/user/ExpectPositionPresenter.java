/*
 * Saves the testee's expected position through ExpectPositionRequester. Once it is saved, the
 * presenter either closes the current page or opens the chosen game in StartGameActivity and then
 * closes. The stored context is cast to Activity to finish it, so it must be an Activity.
 */
package assessment.vocational.ges.presenter.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import assessment.vocational.ges.activity.StartGameActivity;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.account.ExpectPositionRequester;
import assessment.vocational.ges.bean.request.RequestExpectPositionBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.mvp.contract.ExpectPositionContract;
import assessment.vocational.ges.utils.ToastUtils;

/**
 * 期望岗位presenter
 */

public class ExpectPositionPresenter extends ExpectPositionContract.ExpectPositionPresenter {

    private Context context;
    private ExpectPositionRequester expectPositionRequester;

    public ExpectPositionPresenter(Context context) {
        this.context = context;
        expectPositionRequester = new ExpectPositionRequester();
    }

    @Override
    public void saveExpectPosition(final RequestExpectPositionBean requestExpectPositionBean, final String gameUrl, final String gameName, boolean isLoading, boolean isCancleAble) {
        expectPositionRequester.saveExpectPosition(context, requestExpectPositionBean, isLoading, isCancleAble,
                getView().bindToLifecycle(), new BaseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Nothing follows a successful save unless a view is still attached: no
                        // toast, no navigation and no finish.
                        if(getView()!=null){
                            ToastUtils.showToast("保存成功");
                            // 从报告菜单打开的提示框不带游戏，保存后只关闭本页
                            if(gameUrl==null){
                                ((Activity)context).finish();
                                return;
                            }
                            String url=  "file:///android_asset/game_html/"+gameUrl
                                    +"/index.html"
                                    +"?token="+GESApp.getInstance().getToken()
                                    +"&accId="+requestExpectPositionBean.getAccId()
                                    +"&proId="+requestExpectPositionBean.getProId();
                            // type is 1 for the four games named below and 0 for any other name,
                            // and it is passed to StartGameActivity as the "type" extra.
                            int type =0;
                            if(gameName.equals("极速挑战")||gameName.equals("保卫粮仓")
                                    ||gameName.equals("能量卫士")||gameName.equals("开心找不同")){
                                type =1;
                            }
                            // The current page is finished after the game activity is started, so
                            // going back from the game does not return to it.
                            Intent intent = new Intent(context, StartGameActivity.class);
                            intent.putExtra("type",type);
                            intent.putExtra("url",url);
                            intent.putExtra("title",gameName);
                            context.startActivity(intent);
                            ((Activity)context).finish();
                        }
                    }
                });
    }
}
