/*
 * Stand-in for the MagicIndicator library (com.github.hackware1993:MagicIndicator), not served by
 * Maven Central: the indicator drawn under CommonNavigator's titles (a View laid over the whole row).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The title views of the row, in page order; their bounds say where to draw. */
    void setTitleViews(List<View> titleViews);

    /** The pager's position while it moves: page position plus a fraction towards the next. */
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);
}
