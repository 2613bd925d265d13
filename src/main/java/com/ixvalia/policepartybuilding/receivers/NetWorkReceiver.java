/*
 * Reacts to connectivity broadcasts by asking ConnectivityManager for the active network. Wi-Fi is
 * only logged, mobile data is logged and shown as a toast, and the lack of a usable network logs
 * and shows a toast asking the user to check network settings.
 */
package com.ixvalia.policepartybuilding.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ixvalia.policepartybuilding.localutils.OkToast;

public class NetWorkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo (no active network) and an unavailable one both fall to the else
            // branch.
            if (info != null && info.isAvailable()) {
                int netType = info.getType();
                // Network types other than Wi-Fi and mobile get neither a log nor a toast.
                if (netType == ConnectivityManager.TYPE_WIFI){
                    Log.e("NETSTATUE", "当前网络状态为-wifi");
                }else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    Log.e("NETSTATUE", "当前网络状态为-mobile");
                    OkToast.getInstance("切换到数据流量").show();
                }
            }else {
                Log.e("NETSTATUE", "无网络连接");
                OkToast.getInstance("无法连接到服务器，请查看您的网络设置！").show();
            }
        }
}
