/*
 * Shows three list screens as swipeable pages under a tab strip, with a back button in the top
 * bar. init first fills the fragment list, then builds the pager and its adapter from that list,
 * styles the strip and links it to the pager. Page changes reach the strip through the pager
 * listener, so swiping and the highlighted tab stay in step.
 */
package com.ixvalia.policepartybuilding.busynessman;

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

/**
 * 党建先锋
 */

public class ActivityPerson extends TopbarFragmentActivity {

    private NavigationTabStrip tabStrip;
    private ViewPager viewPager;
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_person;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before initViews, because the adapter's getItem reads mFragments and the pages
        // appear in that list's order.
        initDatas();
        initViews();
        initViewEvents();
        setTopTitle("党建先锋", true);
        // Back closes this screen and plays the left fade pair of animations in place of the
        // default transition.
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityPerson.this.finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 1, null);
    }

    private void initViewEvents() {
    }

    private void initViews() {
        tabStrip = (NavigationTabStrip) findViewById(R.id.tab_script);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                // Forwards each page change to the strip so its active title follows the visible
                // page.
                tabStrip.onPageSelected(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
            @Override
            public int getCount() {
                // The null check covers calls made before initDatas; once it has run the count is
                // three.
                return mFragments == null ? 0 : mFragments.size();
            }
        });
        initIndicator();  //初始化标签
        tabStrip.setViewPager(viewPager);
    }

    private void initIndicator() {
        // Titles are in the same order as the fragments added in initDatas, so title i labels page
        // i.
        tabStrip.setTitles("先进基层党组织", "优秀党务工作者", "优秀党员");
        tabStrip.setStripColor(Color.RED);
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
        mFragments.add(new FragmentTeam());
        mFragments.add(new FragmentWorkMan());
        mFragments.add(new FragmentMan());
    }
}
