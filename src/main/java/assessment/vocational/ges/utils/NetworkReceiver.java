package assessment.vocational.ges.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import assessment.vocational.ges.utils.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化广播：网络连上时发出 "NetSucces"，首页收到后重新加载
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is posted on disconnect. Every broadcast seen while connected posts again, so
        // the home page may reload more than once.
        if (NetworkUtils.isNetworkConnected(context)) {
            EventBus.getDefault().post(new MessageEvent("网络已连接", "NetSucces"));
        }
    }
}
