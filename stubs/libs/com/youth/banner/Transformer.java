/*
 * Stand-in for the Banner library (com.youth.banner:banner), not served by Maven Central: the page
 * animations a Banner can be given; only the one the app names.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /** The plain slide of the ViewPager: pages are left as they are. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
