/*
 * Hosts four fragment pages in a ViewPager, with a MagicIndicator tab strip above them. titles and
 * mFragments are filled in the same order, so titles.get(i) labels page i. Tapping a tab moves the
 * pager, and ViewPagerHelper.bind feeds the pager's scroll and selection events back to the
 * indicator so both stay in step. init fills the lists before it finds the views and wires the
 * adapters, because the adapters read those lists.
 */
package com.ixvalia.policepartybuilding.newusingadd;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarFragmentActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 党代表直通车功能块
 */
public class ModelsNeedUsingAtys extends TopbarFragmentActivity {
    private ArrayList<Fragment> mFragments;
    private MagicIndicator magicIndicator;//指示器
    private ViewPager veiwPager;//联动的viewpager
    private List<String> titles;
    private int pageCounts;
    @Override
    protected int getContentView() {
        return R.layout.activity_models_need_using_atys;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initDatas runs before initViewEvents because both adapters index into mFragments and
        // titles.
        initDatas();
        // The views must be found before initViewEvents sets adapters on them.
        initViews();
        initViewEvents();
        setTopTitle("党代表直通车",true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        // The right button is hidden.
        setRightBtn(false, 1, null);

    }

    private void initDatas() {
        mFragments = new ArrayList<>();
        titles = new ArrayList<>();
        // The order of these fragments must match the order of the titles below.
        mFragments.add(new NewPageFragment1());
        mFragments.add(new NewPageFragment2());
        mFragments.add(new NewPageFragment3());
        mFragments.add(new NewPageFragment4());
        titles.add("党代表工作室制度");
        titles.add("党代表风采");
        titles.add("党代表活动资讯");
        titles.add("民情驿站");
    }

    private void initViews() {
       magicIndicator = findViewById(R.id.indicator);
        veiwPager = findViewById(R.id.view_pager);

    }

    private void initViewEvents() {
        // The pager adapter hands back the fragment instances kept in mFragments instead of
        // creating new ones.
        veiwPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                // A null list gives zero pages.
                return  (mFragments == null)?0:mFragments.size();
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is fixed at 4 and must equal the sizes of titles and mFragments,
                // since getTitleView calls titles.get(i) for every index below it.
                return 4;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(Color.RED);
                colorTransitionPagerTitleView.setText(titles.get(i));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping tab i shows page i; the bind call then moves the indicator.
                        veiwPager.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                // The Bezier indicator is drawn in a single colour.
                indicator.setColors(Color.parseColor("#e94220"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Without this bind, swiping the pager would not update the selected tab.
        ViewPagerHelper.bind(magicIndicator, veiwPager);
    }
}
