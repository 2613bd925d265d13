/*
 * Builds a news screen of three list fragments in a ViewPager, with a NavigationTabStrip above it.
 * init fills the fragment list first, because the pager adapter reads that list in getItem and
 * getCount. It then wires the pager and the tab strip, and last sets the top bar title and a back
 * button that closes the screen with a slide animation. The tab titles are set in the same order
 * as the fragments, so tab i of the strip selects fragment i.
 */
package com.ixvalia.policepartybuilding.busynessface;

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

public class ActivityNews extends TopbarFragmentActivity {
    private NavigationTabStrip tabStrip;
    private ViewPager viewPager;
    private ArrayList<Fragment> mFragments;
    @Override
    protected int getContentView() {
        return R.layout.activity_news;
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        initDatas();
        initViews();
        initViewEvents();
        setTopTitle("党建资讯", true);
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
        // Passing the selected page to the strip keeps its indicator in step when the user swipes
        // instead of tapping a tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabStrip.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager and asks
        // getItem only for positions not yet created; getCount returns 0 while the list is null.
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
        // The strip is styled before setViewPager attaches it to the pager.
        initIndicator();
        tabStrip.setViewPager(viewPager);
    }

    private void initIndicator() {
        // Three titles match the three fragments; adding a page means adding both a title here and
        // a fragment in initDatas.
        tabStrip.setTitles("市局动态", "基层党建", "警营文化");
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

    private void initDatas(){
        mFragments = new ArrayList<>();
        mFragments.add(new FragmentNew1());
        mFragments.add(new FragmentNew2());
        mFragments.add(new FragmentNew3());
    }
}
