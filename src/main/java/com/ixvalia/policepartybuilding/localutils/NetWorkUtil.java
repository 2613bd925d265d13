/*
 * Obtains the system ConnectivityManager from the context and queries the active network's info,
 * returning nothing.
 */
package com.ixvalia.policepartybuilding.localutils;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetWorkUtil {
    public static void guseNetWork(Context context){
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.getActiveNetworkInfo();
    }
}
