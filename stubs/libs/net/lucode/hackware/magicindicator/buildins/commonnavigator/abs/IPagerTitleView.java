/*
 * Stand-in for the MagicIndicator library (com.github.hackware1993:MagicIndicator), not served by
 * Maven Central: a title in CommonNavigator's row (a View), told when its page is selected or not.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected();

    void onDeselected();
}
