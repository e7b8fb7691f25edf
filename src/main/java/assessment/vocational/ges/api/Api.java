/*
 * Keeps the server base address, the endpoint paths used by ApiService's annotations and a few
 * full page addresses, and builds one shared ApiService on first use. getApiService checks the
 * volatile field, locks on the class, checks again and only then runs the private constructor,
 * which creates the Retrofit client for BASEURL and stores the service in the static field.
 */
package assessment.vocational.ges.api;

import android.os.Environment;

import assessment.vocational.ges.base.RetrofitProvider;

public class Api {
    /**
     * Read once at class load, with the system property "ges.baseurl" replacing the default.
     * Constants built from BASEURL, such as the login code address, take whichever value was in
     * force then.
     */
    public static final String BASEURL = System.getProperty("ges.baseurl", "https://assessment-portal.example/");
    /**
     * These are full addresses, so they stay fixed even when BASEURL is overridden.
     */
    public static final String GAME_URL = "https://assessment-portal.example/gesappgame/";

    public static final String REPORT_URL = "https://assessment-portal.example/gesappreport/#/index";
    //创建
    public static final String CREATE = "hs24ges/app/user/create";
    //登录
    public static final String LOGIN = "hs24ges/app/login";
    //修改密码
    public static final String UPDATEPASS = "hs24ges/app/user/updatePasswd";
    //找回密码
    public static final String RETRIEVEPASS = "hs24ges/app/user/retrievePasswd";
    //注册验证码
    public static final String VERIFYCODE = "hs24ges/app/verifycode/register";
    //找回密码验证码
    public static final String RETRIEVECODE = "hs24ges/app/verifycode/retrieve";
    //免登录验证码
    public static final String LOGINVERIFYCODE = BASEURL + "hs24ges/app/verifycode/login?time=";

    //验证验证码
    public static final String VALIDCODE = "hs24ges/app/verifycode/valid";
    //更新用户信息
    public static final String UPDATEUSERINFO = "hs24ges/app/user/update";
    //获取用户信息
    public static final String GETUSERINFO = "hs24ges/app/user/detail";
    //版本更新
    public static final String VERSION = "hs24ges/app/version";
    //反馈意见
    public static final String FEEDBACK = "hs24ges/app/user/feedback";
    //修改期望岗位
    public static final String POSITION = "hs24ges/app/testee/position/update";
    //游戏
    public static final String PLAYLIST = "hs24ges/app/game/playList";
    //游戏信息
    public static final String PLAYGAMELIST = "hs24ges/app/game/proGameList";
    //上传头像
    public static final String FILEPOST = "hs24ges/app/user/uploadHeadImg";
    //登出
    public static final String OUTLOGIN = "https://assessment-portal.example/hs24ges/app/logout";

    public static final String ADAPTER_URL = "hs24ges/app/";
    /**
     * Volatile so that a thread seeing it non-null also sees the fully built service.
     */
    private static volatile ApiService apiService;
    public static final String PHOTO_PATH = Environment.getExternalStorageDirectory() + "/examplecorp/ges/";

    /**
     * The object itself is never kept, because building it only serves to assign the static field.
     */
    private Api() {
        RetrofitProvider provider = new RetrofitProvider();
        apiService = provider.createRetrofit(BASEURL).create(ApiService.class);
    }

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (Api.class) {
                // The second check under the lock stops two threads that both saw null from
                // building two services.
                if (apiService == null) {
                    new Api();
                }
            }
        }
        return apiService;
    }

}
