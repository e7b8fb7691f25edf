/*
 * Holds values fetched or chosen during a session in one eagerly created instance, so one screen
 * can read what another screen stored. Fields are plain references that are set and read without
 * locking. They are kept only in memory and stay null until their setter runs.
 */
package assessment.vocational.ges.application;

import android.app.Activity;

import assessment.vocational.ges.bean.PlayBean;
import assessment.vocational.ges.bean.PlayInfoBean;
import assessment.vocational.ges.bean.city.ProvinceListBean;
import assessment.vocational.ges.bean.response.ResponseCodeJumpBean;
import assessment.vocational.ges.bean.response.ResponseGameBean;

import java.util.List;

/**
 * 说明：存储查询出的状态
 */
public class AppState {

    //单例模式
    private static AppState instance = new AppState();

    private ProvinceListBean provinceList;
    private ResponseCodeJumpBean codeJumpResponse;
    private PlayInfoBean playInfo;
    private ResponseGameBean gameResponse;
    private String proId;
    private String verifyCodeKey;
    private String accId;
    /**
     * Stored as passed, not copied, so later changes to the caller's list show through
     * getPlayList.
     */
    private List<PlayBean> playList;

    /**
     * Keeps whatever activity was last set, and nothing here clears it, so it stays referenced
     * until replaced.
     */
    private Activity currentActivity;

    /**
     * Private, so the instance created at class load stays the only one.
     */
    private AppState() {
    }

    public static AppState getInstance() {
        return instance;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public void setProvinceList(ProvinceListBean provinceList) {
        this.provinceList = provinceList;
    }

    public void setCodeJumpResponse(ResponseCodeJumpBean codeJumpResponse) {
        this.codeJumpResponse = codeJumpResponse;
    }

    public void setGameResponse(ResponseGameBean gameResponse) {
        this.gameResponse = gameResponse;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public void setPlayList(List<PlayBean> playList) {
        this.playList = playList;
    }

    public String getAccId() {
        return accId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }


    public String getProId() {
        return proId;
    }

    public void setVerifyCodeKey(String verifyCodeKey) {
        this.verifyCodeKey = verifyCodeKey;
    }

    public String getVerifyCodeKey() {
        return verifyCodeKey;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public ProvinceListBean getProvinceList() {
        return provinceList;
    }

    public ResponseCodeJumpBean getCodeJumpResponse() {
        return codeJumpResponse;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public List<PlayBean> getPlayList() {
        return playList;
    }
}
