/*
 * Loads a testee's project and game list as raw JSON, and the user profile as a bean, both through
 * ProfileRequester, then hands the results to the attached view. loadGame does its own parsing. It
 * checks the reply's code and clears the stored login on three specific codes. It then builds one
 * PlayInfoBean plus a PlayBean per entry in testee.playList before calling showPlayList.
 */
package assessment.vocational.ges.presenter2;

import android.content.Context;
import android.content.Intent;

import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.request.RequestPlayBean;
import assessment.vocational.ges.bean.request.RequestUserInfoBean;
import assessment.vocational.ges.bean.response.ResponseUserInfoBean;
import assessment.vocational.ges.callback.BaseCallback;
import assessment.vocational.ges.mvp.contract.UserInfoContract;
import assessment.vocational.ges.profile.ProfileRequester;
import assessment.vocational.ges.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayPresenter extends UserInfoContract.UserInfoPresenter {


    private Context context;

    private ProfileRequester model;


    public PlayPresenter(Context context) {
        this.context = context;

        model = new ProfileRequester();
    }


    @Override
    public void loadGame(RequestPlayBean bean, boolean showProgress, boolean canceled) {

        // The code is checked before the JSON is parsed, so a failed reply needs no data.
        model.loadPlayList(context, bean, showProgress, canceled, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object o) {

                // The result's toString() is taken as the JSON text, so the requester must deliver
                // the raw reply body.
                String json = o.toString();
                try {
                    JSONObject object = new JSONObject(json);
                    // 获取code值，判断是否成功
                    String code = object.optString("code");
                    // optString gives an empty string when code is missing, which counts as a
                    // failure here.
                    if (!code.equals("000000")) {
                        // These three codes blank the stored token and phone. With a view attached
                        // only a toast follows; with none, MainActivity is started without the
                        // isHome extra. Either way the method returns.
                        if (code.equals("120002") || code.equals("120001") || code.equals("120006")) {
                            // 如果失败让用户重新登录
                            // 清空token
                            GESApp.getInstance().getSharedPreferences().edit().putString("token", "").commit();
                            // 清空手机号
                            GESApp.getInstance().getSharedPreferences().edit().putString("phone", "").commit();
                            if (getView() != null)
                                ToastUtils.showToast("您的手机已登录其他设备，请重新登录");
                            else {
                                Intent intent = new Intent(context, MainActivity.class);
                                context.startActivity(intent);
                            }
                            return;
                        }
                        if (getView() != null) {
                            ToastUtils.showToast("请求失败");
                            return;
                        }
                    }
                    // 获取project下的数据
                    JSONObject jsonObject = object.getJSONObject("data").getJSONObject("project");
                    String proDescribe = jsonObject.optString("proDescribe");
                    String proName = jsonObject.optString("proName");
                    String proExpire = jsonObject.optString("proExpire");
                    String proEndTime = jsonObject.optString("proEndTime");
                    // 获取basic下的数据
                    JSONObject testee = object.getJSONObject("data").getJSONObject("testee");
                    JSONObject basic = testee.getJSONObject("basic");
                    String realname = basic.optString("realname");
                    // 获取unitInfoComplete和expectPositionComplete的数据
                    String unitInfoComplete = testee.optString("unitInfoComplete");
                    String expectPositionComplete = testee.optString("expectPositionComplete");
                    // PlayInfoBean holds the project fields together with the testee's name and
                    // two completion flags, all as strings.
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    playInfoBean.setProDescribe(proDescribe);
                    playInfoBean.setProExpire(proExpire);
                    playInfoBean.setProEndTime(proEndTime);
                    playInfoBean.setProName(proName);
                    playInfoBean.setRealname(realname);
                    playInfoBean.setUnitInfoComplete(unitInfoComplete);
                    playInfoBean.setExpectPositionComplete(expectPositionComplete);
                    JSONObject info = testee.getJSONObject("playList");
                    // Each key of playList becomes a PlayBean's game name.
                    Iterator<String> gameNames = info.keys();
                    List<PlayBean> beans = new ArrayList<PlayBean>();
                    while (gameNames.hasNext()) {
                        PlayBean playBean = new PlayBean();
                        String key = gameNames.next();
                        String value = info.optString(key);
                        // The value is read as a string and parsed again, so an entry stored as a
                        // nested object or as JSON text parses the same way. For example,
                        // {"memory":{"play":"1","index":"2"}} gives one PlayBean named memory with
                        // play 1, index 2, and empty playTime and cn.
                        JSONObject game = new JSONObject(value);
                        String play = game.optString("play");
                        String index = game.optString("index");
                        String playTime = game.optString("playTime");
                        String cn = game.optString("cn");
                        playBean.setGameName(key);
                        playBean.setPlay(play);
                        playBean.setCn(cn);
                        playBean.setIndex(index);
                        playBean.setPlayTime(playTime);
                        beans.add(playBean);
                    }

                    // The view may have detached while the request ran, so it is checked before
                    // display.
                    if (getView() != null)
                        getView().showPlayList(beans, playInfoBean);
                } catch (JSONException e) {
                    // Any parse failure, including a playList entry that is not an object, ends
                    // the whole load with only the failure toast, and beans already built are
                    // discarded.
                    e.printStackTrace();
                    if (getView() != null)
                        ToastUtils.showToast("请求失败");
                }
            }
        });

    }

    @Override
    public void loadUserInfo(RequestUserInfoBean bean, boolean showProgress, boolean canceled) {

        // The reply is cast straight to ResponseUserInfoBean, so the requester must deliver that
        // type. The unguarded getView() call before the request needs an attached view.
        model.loadUserInfo(context, bean, showProgress, canceled, getView().bindToLifecycle(), new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (getView() != null) {
                    ResponseUserInfoBean userInfoBean = (ResponseUserInfoBean) data;
                    getView().showUserInfo(userInfoBean);
                }

            }
        });

    }


}
