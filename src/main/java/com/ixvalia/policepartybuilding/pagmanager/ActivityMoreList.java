/*
 * Shows one page per second-level entry under a MagicIndicator row of tab titles, for menus with
 * more than two entries. Titles and ids come from intent extras and are paired by index into
 * BaseFragmentSonList pages. The ViewPager supplies the pages, and a CommonNavigator builds one
 * clickable title per page plus a line indicator. ViewPagerHelper then keeps the indicator and the
 * pager in step. init runs initDatas, then bindViews, then initViewEvents, because the adapters
 * need both the data and the views.
 */
package com.ixvalia.policepartybuilding.pagmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarFragmentActivity;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ActivityMoreList extends TopbarFragmentActivity {
    private String pageName;
    private int pageCounts;
    private ArrayList<String> titles;
    private ArrayList<String> ids;
    private MagicIndicator wIndicator;
    private ViewPager wView_pager;
    private ArrayList<Fragment> mFragments;

    private void bindViews() {
        wIndicator = (MagicIndicator) findViewById(R.id.indicator);
        wView_pager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_more_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The data must be loaded before initViewEvents, because both adapters read pageCounts,
        // titles and mFragments.
        initDatas();
        bindViews();
        initViewEvents();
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

    private void initDatas() {
        Intent intent = getIntent();
        mFragments = new ArrayList<>();
        pageName = intent.getStringExtra("title");
        titles = intent.getStringArrayListExtra("titles");
        ids = intent.getStringArrayListExtra("ids");
        // pageCounts is the shorter list's length. Both adapters use it, so there are never more
        // tabs than pages. For example, four titles and three ids give three tabs and three pages.
        pageCounts = Math.min(titles.size(), ids.size());
        for (int i = 0; i < pageCounts; i++) {
            mFragments.add(BaseFragmentSonList.initFragment(titles.get(i), ids.get(i)));
        }
    }

    private void initViewEvents() {

        wView_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                // Returns zero when the fragment list is null, so the pager shows no pages.
                return (mFragments == null) ? 0 : mFragments.size();
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count matches the page count because both come from pageCounts.
                return pageCounts;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                // Each title fades between gray (not selected) and black (selected) as the pager
                // moves.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                // Index i is always below pageCounts, which is no larger than titles.size(), so
                // the lookup stays in range.
                colorTransitionPagerTitleView.setText(titles.get(i));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loop index i is captured as final, so tapping title i shows page i.
                        wView_pager.setCurrentItem(i);

                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                return indicator;
            }
        });
        wIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the title
        // colours and the line follow swipes.
        ViewPagerHelper.bind(wIndicator, wView_pager);
    }
}
