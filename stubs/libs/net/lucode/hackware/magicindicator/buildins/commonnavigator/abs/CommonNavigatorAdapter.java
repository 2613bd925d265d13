/*
 * Stand-in for the MagicIndicator library (com.github.hackware1993:MagicIndicator), not served by
 * Maven Central: what CommonNavigator asks for its row: the count, each title view and the indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
