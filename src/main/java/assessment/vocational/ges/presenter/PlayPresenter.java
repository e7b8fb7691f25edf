/*
 * Loads the play screen's game data through three GameRequester calls, each of which acts only in
 * its success callback. Each request calls getView().bindToLifecycle() when it is issued, so a
 * view must be attached at that moment. The callbacks check getView() again, because the view may
 * be gone by the time a reply arrives. loadGame parses the raw JSON reply by hand, saves the
 * project and testee details and the game list in AppState, then hands both to the view.
 * loadGameByQrCode and loadGameAsGuest work on typed response beans instead.
 */
package assessment.vocational.ges.presenter;

import android.content.Context;
import android.content.Intent;

import assessment.vocational.ges.activity.CodePlayActivity;
import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.application.AppState;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.bean.response.ResponseCodeJumpBean;
import assessment.vocational.ges.bean.response.ResponseGameBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.game.GameRequester;
import assessment.vocational.ges.mvp.PlayContract;
import assessment.vocational.ges.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 游戏主界面
 */

public class PlayPresenter extends PlayContract.PlayPresenter {

    private Context context;
    private GameRequester gameRequester;

    /**
     * One requester is made per presenter and reused by all three load methods; the context is
     * kept for starting activities from the callbacks.
     */
    public PlayPresenter(Context context) {
        this.context = context;
        gameRequester = new GameRequester();
    }

    @Override
    public void loadGame(RequestPlayBean requestPlayBean, boolean loading, boolean cancleAble) {
        // The success callback gets the raw reply, and toString() yields the JSON text parsed
        // below.
        gameRequester.loadPlayList(context, requestPlayBean, loading, cancleAble, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                String code="";
                String proDescribe="";
                String proName="";
                String proExpire="";
                String proEndTime="";
                String name="";
                // The bean is filled only after every project and testee read has succeeded, and
                // it goes to AppState before the game list is parsed.
                PlayInfoBean playInfoBean=new PlayInfoBean();
                String response = o.toString();
                // The code is checked before the project and testee fields are read and stored, so
                // a failed response needs no data and leaves the shared play info as it was.
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    code = jsonObject.optString("code");
                    // "000000" is the only success code; every other code returns before any data
                    // node is read.
                    if(!code.equals("000000")) {
                        // These three codes end the session: the stored token and phone become
                        // empty strings, then the user gets a toast if a view is attached, or
                        // MainActivity is started from the saved context if not.
                        if(code.equals("120002")||code.equals("120001")||code.equals("120006")){
                            // Each edit is saved with commit(), which writes synchronously before
                            // the next line runs.
                            GESApp.getInstance().getSharedPreferences().edit().putString("token","").commit();
                            GESApp.getInstance().getSharedPreferences().edit().putString("phone","").commit();
                            if(getView()!=null){
                                ToastUtils.showToast("您的手机已登录其他设备，请重新登录");
                            }else {
                                Intent intent = new Intent(context, MainActivity.class);
                                context.startActivity(intent);
                            }
                            return;
                        }
                        // Any other non-success code stops too; the toast needs a view.
                        if(getView()!=null){
                            ToastUtils.showToast("请求失败");
                        }
                        return;
                    }
                    // getJSONObject throws if "data", "project", "testee" or "basic" is missing,
                    // and the catch below then drops the whole response with the failure toast.
                    JSONObject datajson=jsonObject.getJSONObject("data");//获取data 节点
                    JSONObject proJson=datajson.getJSONObject("project");
                    proDescribe=proJson.optString("proDescribe");
                    proName=proJson.optString("proName");
                    proExpire=proJson.optString("proExpire");
                    proEndTime=proJson.optString("proEndTime");
                    JSONObject testeejson=datajson.getJSONObject("testee");
                    JSONObject basicjson=testeejson.getJSONObject("basic");
                    name=basicjson.optString("realname");
                    String unitInfoComplete=testeejson.optString("unitInfoComplete");
                    String expectPositionComplete=testeejson.optString("expectPositionComplete");
                    playInfoBean.setProDescribe(proDescribe);
                    playInfoBean.setProExpire(proExpire);
                    playInfoBean.setProEndTime(proEndTime);
                    playInfoBean.setProName(proName);
                    playInfoBean.setRealname(name);
                    playInfoBean.setUnitInfoComplete(unitInfoComplete);
                    playInfoBean.setExpectPositionComplete(expectPositionComplete);
                    // Play info is stored before playList is read, so a reply without playList
                    // still replaces the stored play info while the stored list and the view stay
                    // as they were.
                    AppState.getInstance().setPlayInfo(playInfoBean);
                    JSONObject playjson = testeejson.getJSONObject("playList");
                    // One PlayBean is built per key of playList, and the key itself becomes the
                    // game name.
                    Iterator<String> gameNames = playjson.keys();
                    List<PlayBean> playBeanList=new ArrayList<>();
                    while (gameNames.hasNext()){
                        PlayBean playBean=new PlayBean();
                        String gameName = gameNames.next();
                        // optString renders the entry as JSON text, which is parsed again. For an
                        // entry "a": {"play":"1","index":"2","playTime":"30","cn":"x"} the bean
                        // gets gameName "a", play "1", index "2", playTime "30" and cn "x". An
                        // entry that is not an object makes the constructor throw, which drops the
                        // whole reply.
                        String gameJson=playjson.optString(gameName);
                        JSONObject obj=new JSONObject(gameJson);
                        // optString yields "" for an absent field, so a game entry with missing
                        // fields is still added.
                        String play=obj.optString("play");
                        String index=obj.optString("index");
                        String playTime=obj.optString("playTime");
                        String cn=obj.optString("cn");
                        playBean.setGameName(gameName);
                        playBean.setPlay(play);
                        playBean.setCn(cn);
                        playBean.setIndex(index);
                        playBean.setPlayTime(playTime);
                        playBeanList.add(playBean);

                    }
                    // The list goes to AppState before the view check, so it is kept even when no
                    // view is attached.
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


    /**
     * On success, accId and proId are stored in AppState, and both go to CodePlayActivity as
     * extras.
     */
    @Override
    public void loadGameByQrCode(String qrCode, boolean loading, boolean cancelAble) {
        gameRequester.jumpByCode(context, qrCode, loading, cancelAble, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                // The result is cast directly to ResponseCodeJumpBean, and its code is not checked
                // here before the ids are read.
                ResponseCodeJumpBean responseCodeJumpBean = (ResponseCodeJumpBean) o;
                AppState.getInstance().setCodeJumpResponse(responseCodeJumpBean);
                AppState.getInstance().setAccId(responseCodeJumpBean.getData().getAccId());
                AppState.getInstance().setProId(responseCodeJumpBean.getData().getProId());
                Intent intent = new Intent(context, CodePlayActivity.class);
                intent.putExtra("accId",responseCodeJumpBean.getData().getAccId());
                intent.putExtra("proId",responseCodeJumpBean.getData().getProId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void loadGameAsGuest(RequestPlayBean requestPlayBean, boolean loading, boolean cancelAble) {
        gameRequester.loadProGameList(context, requestPlayBean, loading, cancelAble, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {
                ResponseGameBean responseGameBean=(ResponseGameBean)o;
                // The view is shown only for a non-null bean with code "000000". With no view
                // attached, the first branch is still taken and does nothing, so no toast appears.
                // A null bean with a view gives the failure toast; the same bean without a view
                // gives nothing.
                if((responseGameBean!=null && responseGameBean.getCode().equals("000000"))|| getView()==null) {
                    if (getView() != null) {
                        getView().showGame(responseGameBean);
                    }
                }else {
                    ToastUtils.showToast("请求失败");
                }
            }
        });
    }
}
