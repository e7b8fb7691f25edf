/*
 * Drives ProgressObserver directly with hand-built BaseResponse objects and throwables, as request
 * observables would, and checks what each outcome leaves behind: toasts, started activities,
 * cleared login data, EventBus events and which Callback method fires. Every case builds a fresh
 * observer over one Robolectric Activity. The callback appends into lists that are shared across a
 * test, so cases clear those lists or the toast record wherever they count entries. Session codes
 * are judged by the login left in shared preferences, so setUp and each session case store a token
 * and phone first.
 */
package assessment.vocational.ges;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.base.BaseResponse;
import assessment.vocational.ges.callback.Callback;
import assessment.vocational.ges.callback.ProgressObserver;
import assessment.vocational.ges.utils.ExceptionHandler.ApiException;
import assessment.vocational.ges.utils.event.MessageEvent;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ProgressObserver's code table and error messages, driven as the requesters' observables drive it. */
@RunWith(RobolectricTestRunner.class)
public class ProgressObserverTest extends AppTestBase {

    /**
     * Filled by the callback's onSuccess; a response counts as delivered when this list holds it.
     */
    private final List<Object> successes = new ArrayList<>();
    /**
     * Filled by onError in call order; the tests check both the count and the identity of each
     * entry.
     */
    private final List<Object> errors = new ArrayList<>();
    /**
     * Types of the MessageEvents seen while this test object is registered with the default
     * EventBus.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the plain Activity through create, start and resume, so its shadow can
        // report toasts and started activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commit rather than apply, so the login is written before any observer reads it.
        GESApp.getSharedPreferences().edit().putString("token", "t1").putString("phone", "13900000501").commit();
    }

    /**
     * Each call binds a new observer to the shared activity with both trailing flags false, and
     * its results flow into the two lists above.
     */
    private ProgressObserver<Object> observer() {
        return new ProgressObserver<>(activity, new Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                successes.add(o);
            }

            @Override
            public void onError(ApiException e) {
                errors.add(e);
            }
        }, false, false);
    }

    /**
     * Only the code is set, so each case exercises the observer's handling of the code alone.
     */
    private static BaseResponse response(String code) {
        BaseResponse r = new BaseResponse();
        r.setCode(code);
        return r;
    }

    /**
     * Registered only inside wrongPasswordPostsLoginError, so other tests collect no events.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getType());
    }

    @Test
    public void sessionCodesLogOutToHome() {
        // Each pair is a code and the toast expected for it, where null means no toast at all; the
        // reset below makes that check meaningful.
        String[][] cases = {{"120001", null}, {"120002", null}, {"120006", "您的手机已登录其他设备，请重新登录"}};
        for (String[] k : cases) {
            // The previous pass cleared the login, so it is stored again before each code.
            GESApp.getSharedPreferences().edit().putString("token", "t1").putString("phone", "13900000501").commit();
            ShadowToast.reset();
            observer().onNext(response(k[0]));
            assertEquals("", GESApp.getInstance().getToken());
            assertEquals("", GESApp.getInstance().getPhone());
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // activity its own code started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("isHome", false));
            assertEquals(k[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(successes.isEmpty());
    }

    @Test
    public void otherCodesToastAndOnlySomeReachOnSuccess() {
        // Each row holds a code, the expected toast (null for none) and whether the response
        // reaches onSuccess; for example, 130002 toasts and is still delivered, while 130001
        // toasts and is not.
        Object[][] cases = {{"000000", null, true}, {"130002", "同一个手机号一分钟之内只能发送一次验证码", true},
                {"130003", "同一个IP地址半小时之内只能发送三次验证码", true}, {"130004", "发送验证码失败", true},
                {"320001", "手机号码已经存在", true}, {"320002", "手机号码不存在", true},
                {"130001", "验证码错误", false}, {"110008", "请输入6至18位字母数字下划线或点", false},
                {"110011", "旧密码有误", false}, {"110006", null, false}, {"999999", "请求异常，请重试", false}};
        for (Object[] k : cases) {
            ShadowToast.reset();
            successes.clear();
            BaseResponse r = response((String) k[0]);
            observer().onNext(r);
            // The code is used as the assertion message, so a failure names its row.
            assertEquals((String) k[0], k[1], ShadowToast.getTextOfLatestToast());
            assertEquals((String) k[0], k[2], successes.contains(r));
        }
        successes.clear();
        // A value that is not a BaseResponse, here a JSON string that carries a session code, must
        // not log the user out or start an activity, as the token and activity checks below show.
        observer().onNext("{\"code\":\"120001\"}");
        observer().onNext(null);
        // Of this string and the null above, exactly one reaches onSuccess.
        assertEquals(1, successes.size());
        assertEquals("请求异常，请重试", ShadowToast.getTextOfLatestToast());
        // The token is unchanged, so neither value went through the session logout.
        assertEquals("t1", GESApp.getInstance().getToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordPostsLoginError() {
        // Registered only around the call and unregistered in finally, so a failure cannot leave
        // this object subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            observer().onNext(response("120003"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("手机号或者密码错误", ShadowToast.getTextOfLatestToast());
        // Exactly one event, of type LoginError, arrived before the unregister.
        assertEquals("[LoginError]", events.toString());
        assertTrue(successes.isEmpty());
    }

    @Test
    public void errorsShowNetworkMessagesOrReachOnError() {
        // Each network exception maps to its own toast, and any other throwable gets the generic
        // failure toast.
        Object[][] cases = {{new UnknownHostException(), "请打开网络"}, {new SocketTimeoutException(), "请求超时"},
                {new ConnectException(), "连接失败"}, {new IllegalStateException(), "请求失败"}};
        for (Object[] k : cases) {
            observer().onError((Throwable) k[0]);
            assertEquals(k[1], ShadowToast.getTextOfLatestToast());
        }
        // Reset so that the null checks below prove the ApiException and HTTP cases show no toast.
        ShadowToast.reset();
        // An ApiException must reach onError as the very same object, not rewrapped.
        ApiException api = new ApiException(new RuntimeException(), 1000);
        observer().onError(api);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, errors.size());
        assertSame(api, errors.get(0));
        // An HTTP error answer reaches the caller wrapped with code 1000.
        HttpException http = new HttpException(Response.error(500, ResponseBody.create(null, "")));
        observer().onError(http);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, errors.size());
        assertEquals(1000, ((ApiException) errors.get(1)).code);
        assertSame(http, ((ApiException) errors.get(1)).getCause());

        // With no active network, the unknown-host case must show the network-unavailable message
        // instead of its usual one.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        observer().onError(new UnknownHostException());
        assertEquals("当前网络不可用，请检查你的网络设置", ShadowToast.getTextOfLatestToast());
    }
}
