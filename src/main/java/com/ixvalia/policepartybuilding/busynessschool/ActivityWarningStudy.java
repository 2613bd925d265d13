/*
 * Shows two swipeable tabs, each a fragment in a ViewPager, with a NavigationTabStrip above them.
 * init fills the fragment list before building the views because the pager adapter reads it.
 * initViews wires the pager to the strip in both directions: page changes are forwarded to the
 * strip, and setViewPager gets the strip itself.
 */
package com.ixvalia.policepartybuilding.busynessschool;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarFragmentActivity;

import java.util.ArrayList;

public class ActivityWarningStudy extends TopbarFragmentActivity {

    private NavigationTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Index order must match the titles set in initIndicator: 0 is FragmentBroad, 1 is
     * FragmentClock.
     */
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_warning_study;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initDatas has to come first, because the adapter built in initViews reads mFragments.
        initDatas();
        initViews();
        initViewEvents();

        setTopTitle("警示教育", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 0, null);
    }


    private void initViewEvents() {
    }

    private void initViews() {
        tabStrip = (NavigationTabStrip) findViewById(R.id.tab_script);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // Selected pages are forwarded to the strip so its indicator follows a swipe.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                tabStrip.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // The adapter hands back the held fragment instances, and getCount yields 0 while
        // mFragments is null.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments == null ? 0 : mFragments.size();
            }
        });

        // Titles and styling are set before the strip is attached to the pager.
        initIndicator();

        tabStrip.setViewPager(viewPager);
    }

    private void initIndicator() {
        // Two titles, one for each fragment in mFragments, in the same order.
        tabStrip.setTitles(new String[]{"廉政播报", "警钟长鸣"});
        tabStrip.setStripColor(Color.RED);
        // The strip is drawn as a red point at the bottom with weight 12, factor 2, corner radius
        // 3 and a 300 ms animation.
        tabStrip.setStripWeight(12);
        tabStrip.setStripFactor(2);
        tabStrip.setStripType(NavigationTabStrip.StripType.POINT);
        tabStrip.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        tabStrip.setCornersRadius(3);
        tabStrip.setAnimationDuration(300);
        tabStrip.setInactiveColor(Color.BLACK);
        tabStrip.setActiveColor(Color.RED);

    }

    private void initDatas() {
        mFragments = new ArrayList<>();
        mFragments.add(new FragmentBroad());
        mFragments.add(new FragmentClock());
    }
}
