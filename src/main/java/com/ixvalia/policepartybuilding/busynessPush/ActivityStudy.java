/*
 * Shows a paged list of study items fetched from studyAddress() and opens a tapped item the same
 * way a push notification does. The activity gives the parent list screen a UsingListBySon
 * callback object. Through it the parent gets the URL, attaches the adapter, passes each response
 * body to parseJsonMessage, forwards row taps and asks for the data to be cleared. The datas list
 * and the adapter are shared by this activity and the callback, and init creates them first thing.
 * Subclasses change the address, title, row layout, row filling and tap action by overriding
 * studyAddress, studyTitle, rowLayout, coverRow and openRow.
 */
package com.ixvalia.policepartybuilding.busynessPush;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseListActivity;
import com.ixvalia.policepartybuilding.UsingListBySon;
import com.ixvalia.policepartybuilding.localbean.BeanLocalHeart;
import com.ixvalia.policepartybuilding.localbean.HeartIntent;
import com.ixvalia.policepartybuilding.localutils.AllUrls;
import com.ixvalia.policepartybuilding.localutils.CommeAdapter;
import com.ixvalia.policepartybuilding.localutils.MyViewHolder;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanStudyRecordNet;

import java.util.ArrayList;
import java.util.List;

/**
 * 日常学习：推送给用户的学习条目，点击按类型打开，和推送通知一样
 */
public class ActivityStudy extends TopbarBaseListActivity {

    /**
     * Backing list for the adapter; parseJsonMessage appends each page to it, and only clearDatas
     * empties it.
     */
    private List<BeanStudyRecordNet.BodyBean.DatasBean> datas;
    private CommeAdapter<BeanStudyRecordNet.BodyBean.DatasBean> adapter;

    //列表的接口地址，子类可改
    protected String studyAddress() {
        return AllUrls.dayStudy;
    }

    //标题，子类可改
    protected String studyTitle() {
        return "日常学习";
    }

    //点击一行：按类型打开，和推送通知一样；子类可改
    protected void openRow(BeanStudyRecordNet.BodyBean.DatasBean item) {
        // The title passes through ParseHtmlCode.ParseCode here, just as it does in the row text,
        // so the opened screen and the list show the same title.
        BeanLocalHeart heart = new BeanLocalHeart(item.getId(), item.getCourseDate(), item.getType(), item.getRPath(), ParseHtmlCode.ParseCode(item.getTitle()), item.getIdB());
        Intent intent = HeartIntent.getIntent(this, heart);
        // HeartIntent returns null for a type it does not handle, so tapping such a row does
        // nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    //一行的布局，子类可改
    protected int rowLayout() {
        // Read only once, when initDatas builds the adapter, so an override cannot depend on state
        // that is set later.
        return R.layout.item_no_img;
    }

    //填充一行：标题和日期，子类可追加
    protected void coverRow(MyViewHolder holder, BeanStudyRecordNet.BodyBean.DatasBean item) {
        holder.setText(R.id.name, ParseHtmlCode.ParseCode(item.getTitle()));
        // Shows at most the first 10 characters of createDate: a 19-character value shaped like
        // yyyy-MM-dd HH:mm:ss keeps only its yyyy-MM-dd part, and shorter values are shown whole.
        // createDate must not be null, because this runs outside the parse try block.
        holder.setText(R.id.date, item.getCreateDate().length() > 10 ? item.getCreateDate().substring(0, 10) : item.getCreateDate());
    }

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void parseJsonMessage(String messageBody) {
                try {
                    // The loading and refresh indicators are switched off before parsing, so they
                    // stop even when the body fails to parse below.
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    BeanStudyRecordNet beanStudyRecordNet = gson.fromJson(messageBody, BeanStudyRecordNet.class);
                    if (beanStudyRecordNet.isSuccess()) {
                        int count = beanStudyRecordNet.getBody().getDatas().size();
                        Log.e("count--", count + "");
                        // An empty page shows the empty state and leaves the rows already in datas
                        // as they are.
                        if (count <= 0) {
                            emptySwitch(true);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            // Appends rather than replaces, so datas grows page by page; a fresh
                            // load relies on clearDatas having run first.
                            datas.addAll(beanStudyRecordNet.getBody().getDatas());
                            adapter.notifyDataSetChanged();
                            // Hands the server's total item count to the parent so that it can
                            // work out the next page number.
                            thinkNextPageNo(beanStudyRecordNet.getBody().getCount());
                        }
                    } else {
                        // When success is false, the server's msg is shown as a toast and the list
                        // is left unchanged.
                        OkToast.getInstance(beanStudyRecordNet.getMsg()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ERROR", "解析数据时出现异常");
                }
            }

            @Override
            public String insertUrl() {
                // The address comes from the overridable studyAddress() and is passed through
                // UrlUtils.getIdentityName together with this activity.
                return UrlUtils.getIdentityName(studyAddress(), ActivityStudy.this);
            }

            @Override
            public void insertAdapter(ListView parentListView) {
                parentListView.setAdapter(adapter);
            }

            @Override
            public void insertItemClick(int position) {
                // position indexes datas directly, which matches the rows on screen because the
                // adapter is built over this same list.
                openRow(datas.get(position));
            }

            @Override
            public void clearDatas() {
                datas.clear();
            }
        };
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // datas and adapter are created here, before anything else in init.
        initDatas();
        setTopTitle(studyTitle(), true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Calling overridePendingTransition right after finish plays the left fade
                // animation when leaving the screen.
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 0, null);
    }

    private void initDatas() {
        datas = new ArrayList<>();
        // The adapter wraps the same datas list, so datas.addAll followed by notifyDataSetChanged
        // is enough to refresh the rows.
        adapter = new CommeAdapter<BeanStudyRecordNet.BodyBean.DatasBean>(datas, this, rowLayout()) {
            @Override
            public void cover(MyViewHolder holder, BeanStudyRecordNet.BodyBean.DatasBean item) {
                coverRow(holder, item);
            }
        };
    }
}
