/*
 * Stand-in for the Banner library (com.youth.banner:banner), not served by Maven Central: told
 * which page of the Banner was tapped (from 0).
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
