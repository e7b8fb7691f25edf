/*
 * Receives messages from the page in an X5WebView: the page calls sendData with JSON whose
 * "status" picks one action. Statuses 1 to 3 close the host activity, with a toast for 2 and 3.
 * Status 4 clears the stored token and phone and opens MainActivity, and 5 forwards a message over
 * EventBus. Status 6 shows or closes a progress dialog while results are submitted, and 7 opens
 * DialogActivity with a failure message. Cases that close the activity or touch the dialog cast
 * the context to Activity, and the dialog lives in the field sad, shared by showDiaLog and
 * dismissProgressDialog.
 */
package assessment.vocational.ges.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import assessment.vocational.ges.activity.DialogActivity;
import assessment.vocational.ges.activity.MainActivity;
import assessment.vocational.ges.application.GESApp;
import assessment.vocational.ges.utils.X5WebView;
import assessment.vocational.ges.utils.event.MessageEvent;
import assessment.vocational.ges.utils.ToastUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptinterface {
    //定义当前的上下文对象
    private Context mContext;
    //网页对象
    private X5WebView mWebView;

    private String mUrl;

    //创建这个java类的构造方法，构造出当前的对象
    public JavaScriptinterface(Context m_Context) {
        this.mContext = m_Context;
    }
    public JavaScriptinterface(Context context,X5WebView webview, String url) {
        this.mContext = context;
        this.mWebView = webview;
        this.mUrl=url;
    }

    SweetAlertDialog sad;

    @JavascriptInterface
    public void sendData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-numeric status gives 0, which falls to the default branch and does
            // nothing.
            int status = jsonObject.optInt("status");
            switch (status) {
                case 1:
                    finish();
                    break;
                case 2:
                    finish();
                    ToastUtils.showToast("游戏已经玩过");
                    break;
                case 3:
                    ToastUtils.showToast("所有游戏已经玩完");
                    finish();
                    break;
                case 4:
                    // Empty strings are also what GESApp.getToken and getPhone return when nothing
                    // is stored, so a cleared value and a missing one read the same.
                    GESApp.getInstance().getSharedPreferences().
                            edit().putString("token", "").commit();
                    GESApp.getInstance().getSharedPreferences().
                            edit().putString("phone", "").commit();
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 5:
                    String message = jsonObject.optString("message");
                    // Subscribers tell this event apart by its second argument, and a missing
                    // message is sent as an empty string.
                    EventBus.getDefault().post(new MessageEvent(message, "WebViewAcitivity"));
                    break;
                case 6:
                    //正在提交测试结果
                    JSONObject data = jsonObject.getJSONObject("data");
                    // While isFinish is false a post event is sent and the progress dialog is
                    // shown; true closes it. Both run on the UI thread, in the order they came.
                    boolean isFinish = data.getBoolean("isFinish");
                    if (!isFinish) {
                        // Posted from the calling thread, before the dialog work reaches the UI
                        // thread.
                        EventBus.getDefault().post(new MessageEvent("postData", "JSPostData"));
                        ((Activity) mContext).runOnUiThread(this::showDiaLog);
                    } else {
                        ((Activity) mContext).runOnUiThread(this::dismissProgressDialog);
                    }
                    break;
                case 7:
                    Intent intent2 = new Intent(mContext, DialogActivity.class);
                    intent2.putExtra("title", "测试结果提交失败，返回测试项目");
                    intent2.putExtra("submit", "返回测试项目");
                    intent2.putExtra("type", 4);
                    mContext.startActivity(intent2);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON, or a status 6 message without data or isFinish, ends here and is
            // only logged.
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        // The null check makes a repeat call harmless, and clearing the field marks that no dialog
        // is open.
        if (sad != null) {
            sad.dismiss();
            sad = null;
        }
    }

    private void finish() {
        Activity activity = (Activity) mContext;
        activity.finish();
    }

    /**
     * A new dialog replaces any earlier one, which is closed first.
     */
    private void showDiaLog() {
        dismissProgressDialog();
        sad = new SweetAlertDialog(mContext);
        sad.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        sad.setTitleText("正在提交测试结果...");
        if (!sad.isShowing()) {
            sad.show();
        }
    }
}
