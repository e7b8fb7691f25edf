/*
 * Backs the main and login screens: one LoginRequester handles login, the player's game list,
 * code-based jumps and guest game lists. Results land in shared preferences, AppState or the view.
 * Each request calls getView().bindToLifecycle() when issued, so a view must be attached then. The
 * presenter also keeps a two-press exit guard: a flag set on the first back press and cleared by a
 * Handler message two seconds later.
 */
package assessment.vocational.ges.presenter.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import assessment.vocational.ges.account.LoginRequester;
import assessment.vocational.ges.activity.CodePlayActivity;
import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.request.RequestLoginBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.bean.response.ResponseCodeJumpBean;
import assessment.vocational.ges.bean.response.ResponseGameBean;
import assessment.vocational.ges.bean.response.ResponseLoginBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.mvp.account.AccountContract;
import assessment.vocational.ges.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends AccountContract.AccountPresenter {

    private Context context;
    private LoginRequester service;

    public MainPresenter(Context context) {
        this.context = context;
        service = new LoginRequester();
    }

    @Override
    public void login(final RequestLoginBean requestLoginBean, boolean loading, boolean showcancleDialog) {
        // On success, the token from the reply and the phone number from the request are stored,
        // then MainActivity opens with "isHome" set to true.
        service.login(context, requestLoginBean, loading, showcancleDialog, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                ResponseLoginBean responseLoginBean = (ResponseLoginBean) o;
                GESApp.getSharedPreferences().edit().putString("token", responseLoginBean.getData().getToken()).commit();
                GESApp.getSharedPreferences().edit().putString("phone",requestLoginBean.getPhone()).commit();
                Intent intent=new Intent(context, MainActivity.class);
                intent.putExtra("isHome",true);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public void loadGame(RequestPlayBean requestPlayBean, boolean loading, boolean cancleAble) {
        // The reply is raw JSON text. It is checked for the success code, then data.testee and
        // data.project are read into a PlayInfoBean and a list of PlayBeans, and both are saved in
        // AppState before the view is updated.
        service.loadPlayList(context, requestPlayBean, loading, cancleAble, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                String name="";
                String response = o.toString();
                String code="";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    code = jsonObject.optString("code");
                    if(!code.equals("000000")) {
                        // These codes empty the stored token and phone and return. The toast
                        // appears only with a view attached, and no screen is started here.
                        if(code.equals("120002")||code.equals("120001")||code.equals("120006")){
                            GESApp.getInstance().getSharedPreferences().edit().putString("token","").commit();
                            GESApp.getInstance().getSharedPreferences().edit().putString("phone","").commit();
                            if(getView()!=null){
                                ToastUtils.showToast("您的手机已登录其他设备，请重新登录");
                            }
                            return;
                        }
                        if(getView()!=null){
                            ToastUtils.showToast("请求失败");
                            return;
                        }
                    }
                    JSONObject datajson=jsonObject.getJSONObject("data");//获取data 节点
                    // playList is read first, so a reply without testee or playList throws before
                    // play info is stored and leaves AppState unchanged.
                    JSONObject playjson = datajson.getJSONObject("testee").getJSONObject("playList");
                    JSONObject proJson=datajson.getJSONObject("project");
                    String proDescribe=proJson.optString("proDescribe");
                    String proName=proJson.optString("proName");
                    String proExpire=proJson.optString("proExpire");
                    String proEndTime=proJson.optString("proEndTime");
                    JSONObject testeejson=datajson.getJSONObject("testee");
                    JSONObject basicjson=testeejson.getJSONObject("basic");
                    name=basicjson.optString("realname");
                    String unitInfoComplete= testeejson.optString("unitInfoComplete");
                    String expectPositionComplete= testeejson.optString("expectPositionComplete");
                    PlayInfoBean playInfoBean=new PlayInfoBean();
                    playInfoBean.setProDescribe(proDescribe);
                    playInfoBean.setProExpire(proExpire);
                    playInfoBean.setProEndTime(proEndTime);
                    playInfoBean.setProName(proName);
                    playInfoBean.setRealname(name);
                    playInfoBean.setUnitInfoComplete(unitInfoComplete);
                    playInfoBean.setExpectPositionComplete(expectPositionComplete);
                    // Play info is stored before the loop, so a failure inside the loop leaves the
                    // new play info beside the old game list.
                    AppState.getInstance().setPlayInfo(playInfoBean);
                    Iterator<String> gameNames = playjson.keys();
                    List<PlayBean> playBeanList=new ArrayList<>();
                    while (gameNames.hasNext()){
                        PlayBean playBean=new PlayBean();
                        String gameName = gameNames.next();
                        // getString is strict: a game entry missing any of play, index, playTime
                        // or cn throws, and the catch drops the whole list with the failure toast.
                        String gameJson=playjson.getString(gameName);
                        JSONObject obj = new JSONObject(gameJson);
                        String play=obj.getString("play");
                        String index=obj.getString("index");
                        String playTime=obj.getString("playTime");
                        String cn=obj.getString("cn");
                        playBean.setGameName(gameName);
                        playBean.setPlay(play);
                        playBean.setCn(cn);
                        playBean.setIndex(index);
                        playBean.setPlayTime(playTime);
                        playBeanList.add(playBean);
                    }
                    AppState.getInstance().setPlayList(playBeanList);
                    if(getView()!=null){
                        getView().showPlayList(playBeanList,playInfoBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(getView()!=null){
                        ToastUtils.showToast("请求失败");
                    }
                }

            }
        });
    }

    @Override
    public void loadGameByQrCode(String qrCode, boolean loading, boolean cancelAble) {
        service.jumpByCode(context, qrCode, loading, cancelAble, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                ResponseCodeJumpBean responseCodeJumpBean = (ResponseCodeJumpBean) o;
                // Only the jump response goes into AppState here; accId and proId reach
                // CodePlayActivity only as extras.
                AppState.getInstance().setCodeJumpResponse(responseCodeJumpBean);
                Intent intent = new Intent(context, CodePlayActivity.class);
                intent.putExtra("accId",responseCodeJumpBean.getData().getAccId());
                intent.putExtra("proId",responseCodeJumpBean.getData().getProId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void loadGameAsGuest(RequestPlayBean requestPlayBean, boolean loading, boolean cancelAble) {
        service.loadProGameList(context, requestPlayBean, loading, cancelAble, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                ResponseGameBean responseGameBean=(ResponseGameBean)o;
                // The guest reply is stored and shown whatever its code, since no code check is
                // made here.
                AppState.getInstance().setGameResponse(responseGameBean);
                if(getView()!=null) {
                    getView().showGame(responseGameBean);
                }
            }
        });
    }

    /**
     * True while the two-second window after the first back press is open.
     */
    private boolean exiting=false;

    /**
     * The first press arms the flag, shows the prompt and schedules its reset in 2000 ms. A second
     * press while armed finishes every activity through GESApp and ends the process. Presses at 0
     * s and 1.5 s exit; presses at 0 s and 2.5 s only re-arm.
     */
    @Override
    public void exitOnSecondBack() {
        if(!exiting){
            exiting=true;
            ToastUtils.showToast("再按一次退出程序");
            handler.sendEmptyMessageDelayed(0,2000);
        }else {
            GESApp.getInstance().finishAllActivities();
            System.exit(0);
        }

    }


    /**
     * Created with no Looper argument, the Handler uses the looper of the thread that builds the
     * presenter. Any message it receives clears the flag, whatever its what value.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            exiting=false;
        }
    };
}
