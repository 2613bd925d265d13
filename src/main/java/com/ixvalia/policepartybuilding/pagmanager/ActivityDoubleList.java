/*
 * Shows a two-tab screen: each tab is a BaseFragmentSonList page built from a matching title and
 * id received as intent extras. The titles go to a NavigationTabStrip bound to a ViewPager, and a
 * page-change listener keeps the strip in step with swipes. initDatas must run before initViews
 * because the adapter and the strip read the lists it fills.
 */
package com.ixvalia.policepartybuilding.pagmanager;

import android.content.Intent;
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

public class ActivityDoubleList extends TopbarFragmentActivity {
    private String pageName;
    private NavigationTabStrip tabStrip;
    private ViewPager viewPager;
    private ArrayList<String> titles;
    private ArrayList<String> ids;
    private ArrayList<Fragment> mFragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_double_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initDatas();
        initViews();
        setTopTitle(pageName, true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // A swipe is forwarded to the strip so its highlight moves to the page now
                // showing.
                tabStrip.onPageSelected(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages are created once in initDatas, and the adapter only returns them by index.
                return mFragments.get(position);
            }
            @Override
            public int getCount() {
                // With no fragment list the pager shows zero pages instead of failing.
                return mFragments == null ? 0 : mFragments.size();
            }
        });

        initIndicator();
        // The titles and colours are set in initIndicator, and only after that is the strip bound
        // to the pager.
        tabStrip.setViewPager(viewPager);
    }

    private void initIndicator() {

        // Tab labels come from the full titles list. Pages come from the shorter of the two lists,
        // so both counts match when the sizes agree.
        tabStrip.setTitles(titles.toArray(new String[titles.size()]));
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
        Intent intent = getIntent();
        pageName = intent.getStringExtra("title");
        titles = intent.getStringArrayListExtra("titles");
        ids = intent.getStringArrayListExtra("ids");
        mFragments = new ArrayList<>();
        // Pairing stops at the shorter list. For example, three titles and two ids give two pages,
        // titles 0 and 1 with ids 0 and 1.
        int count = Math.min(titles.size(), ids.size());
        for (int i = 0; i < count; i++) {
            mFragments.add(BaseFragmentSonList.initFragment(titles.get(i), ids.get(i)));
        }
    }
}
