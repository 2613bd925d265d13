/*
 * Test list screen for tasks. It plugs into TopbarBaseListActivity through a UsingListBySon object
 * that supplies a fixed endpoint, the list adapter, a way to clear the rows and a parser for each
 * page response. Parsed tasks are appended to the shared datas list, which the CommeAdapter built
 * in initDatas displays through the item_mytask layout.
 */
package com.ixvalia.policepartybuilding;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.localbean.BeanMyTask;
import com.ixvalia.policepartybuilding.localutils.CommeAdapter;
import com.ixvalia.policepartybuilding.localutils.MyViewHolder;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.netbean.BeanMyTaskNet;

import java.util.ArrayList;
import java.util.List;

public class AnticityTestListBar extends TopbarBaseListActivity {
    private List<BeanMyTask> datas;
    private CommeAdapter<BeanMyTask> adapter;

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            // Tapping a row does nothing.
            @Override
            public void insertItemClick(int postion) {

            }

            @Override
            public void parseJsonMessage(String msg) {
                try {
                    // Hides the loading indicator and ends both the pull-down refresh and the
                    // load-more animation, since the response may answer either one.
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    Gson gson = new Gson();
                    BeanMyTaskNet beanMyTaskNet = gson.fromJson(msg, BeanMyTaskNet.class);
                    // A false success flag shows the server's message and leaves the list and the
                    // paging state unchanged.
                    if (!beanMyTaskNet.isSuccess()) {
                        OkToast.getInstance(beanMyTaskNet.getMsg()).show();
                    } else {
                        int counts = beanMyTaskNet.getBody().getDatas().size();
                        // Zero items shows the empty page, and the paging state is not
                        // recalculated in that case.
                        if (counts <= 0) {
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for (int i=0;i<counts;i++){
                                BeanMyTaskNet.BodyBean.DatasBean temp = beanMyTaskNet.getBody().getDatas().get(i);
                                // Names go through ParseHtmlCode before display, and the score
                                // gets the 分 suffix; for example, a score of 5 is shown as 5分.
                                datas.add(new BeanMyTask(ParseHtmlCode.ParseCode(temp.getName()),temp.getWorkTasking().getId(),temp.getStatus(),temp.getAssessType(),temp.getWorkTasking().getScore()+"分",temp.getEndTime(),temp.getStatus(),temp.getOffice().getId()));
                            }
                            adapter.notifyDataSetChanged();
                            // The total count from the server decides whether a later load-more
                            // may request another page.
                            thinkNextPageNo(beanMyTaskNet.getBody().getCount());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while reading the response, such as a missing body or nested
                    // object, shows the error page. Rows appended before the failure stay in the
                    // list, and the notify keeps the view in step with them.
                    adapter.notifyDataSetChanged();
                    errorSwitch(true);
                }
            }

            @Override
            public void insertAdapter(ListView parentListView) {
                parentListView.setAdapter(adapter);
            }

            @Override
            public String insertUrl() {
                // A literal address, so the server entered in ActivitySettingService does not
                // change where this list is fetched from.
                return "http://www.party-portal.example:81/mobile/index/WDRWlist;JSESSIONID=SESSION_ID_PLACEHOLDER";
            }

            @Override
            public void clearDatas() {
                datas.clear();
            }
        };
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initDatas();
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setTopTitle("测试展示的列表页面", true);
        setRightBtn(false, 0, null);

    }

    private void initDatas() {
        datas = new ArrayList<>();
        adapter = new CommeAdapter<BeanMyTask>(datas, this, R.layout.item_mytask) {
            @Override
            public void cover(MyViewHolder holder, BeanMyTask item) {
                holder.setText(R.id.task_title,item.getTitle());
                holder.setText(R.id.task_score,"任务分值:"+item.getScore());
                holder.setText(R.id.task_type,"考核类别:"+item.getType());
                holder.setText(R.id.task_statue,"任务状态:"+item.getStatue());


            }
        };
    }
}
