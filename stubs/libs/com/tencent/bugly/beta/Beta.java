/*
 * Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly:crashreport_upgrade). The served
 * 1.6.1 throws in Beta.init unless the app is registered with Tencent's upgrade service under an
 * app id, and that service can't be had here; so there is no upgrade check: both calls do nothing.
 */
package com.tencent.bugly.beta;

import android.content.Context;

public class Beta {

    public static void init(Context context, boolean isDebug) {
    }

    public static void checkUpgrade() {
    }
}
