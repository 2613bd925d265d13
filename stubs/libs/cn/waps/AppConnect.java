/*
 * Stand-in for the Wanpu (waps) ad SDK, cn.waps.AppConnect, a jar no registry serves; its ad
 * service can't be had here, so no ad is shown: the banner's layout is left as it is.
 */
package cn.waps;

import android.content.Context;
import android.widget.LinearLayout;

public class AppConnect {
    private static AppConnect instance;

    public static AppConnect getInstance(Context context) {
        if (instance == null) instance = new AppConnect();
        return instance;
    }

    public void showBannerAd(Context context, LinearLayout layout) {
    }

    public void close() {
        instance = null;
    }
}
