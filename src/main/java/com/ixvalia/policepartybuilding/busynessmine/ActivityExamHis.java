/*
 * Lists the user's past quiz records, loading pages from the week-exam record endpoint through the
 * shared list base activity. The base class gets a callback object from initDataBySon that
 * supplies the URL, attaches the adapter, parses each response body, opens items on tap and clears
 * the data. datas is the one list shared by the adapter, the parser and the tap handler. All of
 * these read datas and adapter when they run, so they depend on init having called initDatas.
 */
package com.ixvalia.policepartybuilding.busynessmine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseListActivity;
import com.ixvalia.policepartybuilding.UsingListBySon;
import com.ixvalia.policepartybuilding.busynessschool.ActivityExamDetail;
import com.ixvalia.policepartybuilding.localbean.BeanExamHistory;
import com.ixvalia.policepartybuilding.localutils.CommeAdapter;
import com.ixvalia.policepartybuilding.localutils.MyViewHolder;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanEveryExam;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 做题记录
 */

public class ActivityExamHis extends TopbarBaseListActivity {

    private List<BeanExamHistory> datas;
    private CommeAdapter<BeanExamHistory> adapter;

    @Override
    protected UsingListBySon initDataBySon() {
        return new UsingListBySon() {
            @Override
            public void parseJsonMessage(String messageBody) {
                try {
                    // Before any parsing, each response hides loading and calls refershSwitch with
                    // true and then false, leaving it in the false state even if parsing fails
                    // later.
                    loadingSwitch(false);
                    refershSwitch(true);
                    refershSwitch(false);
                    //解析Json数据
                    Gson gson=new Gson();
                    BeanEveryExam beanEveryExam = gson.fromJson(messageBody, BeanEveryExam.class);
                    // 请求成功
                    if (beanEveryExam.isSuccess()) {
                        // 列表项目数
                        int count= beanEveryExam.getBody().getDatas().size();
                        Log.e("count--",count+"");
                        // An empty page shows the empty state and skips thinkNextPageNo, so no
                        // next page number is computed from it.
                        if(count<=0) {
                            //显示为空
                            emptySwitch(true);
                            errorSwitch(false);
                        } else {
                            emptySwitch(false);
                            errorSwitch(false);
                            for(int t=0;t<count;t++) {
                                BeanEveryExam.BodyBean.DatasBean datasBean=beanEveryExam.getBody().getDatas().get(t);
                                // Rows are appended, not replaced, so successive pages build up
                                // until clearDatas runs. The date keeps its first 10 characters: a
                                // 19-character createDate is cut to 10, while one of 10 or fewer
                                // is used whole.
                                datas.add(new BeanExamHistory(datasBean.getId(), datasBean.getScore()+"",
                                        datasBean.getCreateDate().length()>10?datasBean.getCreateDate().substring(0,10):datasBean.getCreateDate(),
                                        ""));
                            }
                            // The adapter is refreshed once after the whole page is added, not
                            // once per row.
                            adapter.notifyDataSetChanged();
                            // 设置下一页码
                            thinkNextPageNo(beanEveryExam.getBody().getCount());
                        }
                    }else {
                        // A server-side failure only shows its msg and leaves the empty and error
                        // states unchanged.
                        OkToast.getInstance(beanEveryExam.getMsg()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rows appended before the exception are still shown by this refresh, and then
                    // the error state is switched on.
                    adapter.notifyDataSetChanged();
                    errorSwitch(true);
                    Log.e("ERROR", "解析数据时出现异常");
                }
            }

            @Override
            public String insertUrl() {
                return UrlUtils.getIdentityName("mobile/index/weekExamPageRecord",ActivityExamHis.this);
            }

            @Override
            public void insertAdapter(ListView parentListView) {
                parentListView.setAdapter(adapter);
            }

            @Override
            public void insertItemClick(int position) {
                Intent intent=new Intent(ActivityExamHis.this, ActivityExamDetail.class);
                // position indexes datas directly, and the record id is passed to the detail
                // screen under the extra key "id".
                intent.putExtra("id",datas.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void clearDatas() {
                // Only empties the list and does not notify the adapter here.
                datas.clear();
            }
        };

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initDatas();
        setTopTitle("历史测验", true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        setRightBtn(false, 0, null);
    }

    private void initDatas() {
        datas=new ArrayList<>();
        adapter=new CommeAdapter<BeanExamHistory>(datas,this,R.layout.item_examhis) {
            @Override
            public void cover(MyViewHolder holder, BeanExamHistory item) {
                holder.setText(R.id.date,item.getDate());
                // The score is shown with the "分数:" prefix, and the date goes into its own view.
                holder.setText(R.id.score,"分数:"+item.getScore());
            }
        };
    }
}
