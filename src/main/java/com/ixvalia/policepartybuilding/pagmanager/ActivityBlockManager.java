/*
 * Shows a grid of first-level menu cards fetched from the server, plus seven fixed buttons that
 * each open another screen. Tapping a card posts its id to fetch second-level entries, then routes
 * by how many arrive: a toast for none, a single-list screen for one, a two-tab screen for two,
 * and a scrolling-tab screen for more. The datas list backs the grid adapter, and
 * sceondIds/sceondNames carry second-level results from the request callback to the routing step.
 * Pull-to-refresh empties datas and repeats the first-level request.
 */
package com.ixvalia.policepartybuilding.pagmanager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.TopbarBaseActivity;
import com.ixvalia.policepartybuilding.busynessPush.ActivityStudy;
import com.ixvalia.policepartybuilding.busynessVolunteer.ActivityVolunteerSite;
import com.ixvalia.policepartybuilding.busynessface.ActivityNews;
import com.ixvalia.policepartybuilding.busynessman.ActivityPerson;
import com.ixvalia.policepartybuilding.busynessschool.ActivitySchool;
import com.ixvalia.policepartybuilding.busynessschool.ActivityWarningStudy;
import com.ixvalia.policepartybuilding.diyview.DiyGridView;
import com.ixvalia.policepartybuilding.library.ActivityLibrary;
import com.ixvalia.policepartybuilding.localbean.BeanCardItem;
import com.ixvalia.policepartybuilding.localutils.CommeAdapter;
import com.ixvalia.policepartybuilding.localutils.MyViewHolder;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanMenuParent;
import com.ixvalia.policepartybuilding.netbean.BeanSecondMenu;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityBlockManager extends TopbarBaseActivity{
    private RelativeLayout thinkCard;
    private RelativeLayout wFace_btn1;
    private RelativeLayout wFace_btn2;
    private RelativeLayout wFace_btn3;
    private RelativeLayout wFace_btn4;
    private RelativeLayout wFace_btn5;
    private RelativeLayout wFace_btn6;
    private RelativeLayout wFace_btn7;
    private DiyGridView wGridview;
    private TwinklingRefreshLayout refersh;
    /**
     * Second-level ids and names, index-aligned, so entry i of one matches entry i of the other.
     * They are refilled on each card tap and handed to the next screen as intent extras.
     */
    private ArrayList<String> sceondIds;
    private ArrayList<String> sceondNames;
    private MyTaskStackTrace queue;
    /**
     * One BeanCardItem per first-level menu entry, in server order. The adapter holds this same
     * list, so grid position i is datas.get(i).
     */
    private List<BeanCardItem> datas;
    private CommeAdapter<BeanCardItem> adapter;
    private static final String TAG = "ERROR";

    @Override
    protected int getContentView() {
        return R.layout.activity_block_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initData must run first because initViews' refresh listener and initViewEvents use datas
        // and adapter. getMenuList runs last because its callback touches refersh and adapter,
        // which must already exist.
        initData();
        initViews();
        initViewEvents();
        getMenuList();
        setTopTitle("应用",true);
        setLeftBtn(true, R.drawable.bbck, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_fadein,R.anim.left_fadeout);
            }
        });
        setRightBtn(false,1,null);
    }
    /**
     * <pre>
     *     desc   : 获取一级菜单
     * </pre>
     */
    private void getMenuList(){
        String url = UrlUtils.getUrl("mobile/index/otherNewsModelList");
        // The first-level request is a POST with an empty body.
        MyHttpResponse response=new MyHttpResponse(url,"",MyHttpResponse.MY_POST,new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                try {
                    // Stopping the refresh indicator before parsing means it stops even when
                    // parsing throws or the server reports failure.
                    refersh.finishRefreshing();
                    Gson gson=new Gson();
                    BeanMenuParent beanMenuParent=gson.fromJson(msg,BeanMenuParent.class);
                    // On a failure response only the server message is logged, and datas keeps
                    // whatever it held (empty after a pull-to-refresh).
                    if(!beanMenuParent.isSuccess()){
                        Log.e(TAG, beanMenuParent.getMsg());
                    }else{
                        // Entries are appended, not replacing existing ones; emptying happens in
                        // onRefresh. If init's load and a refresh overlap, both responses append.
                        int cardNumber=beanMenuParent.getBody().getEntitys().getPartyNewsModelList().size();
                        for(int i=0;i<cardNumber;i++){
                            BeanMenuParent.BodyBean.EntitysBean.PartyNewsModelListBean itemBean=
                                    beanMenuParent.getBody().getEntitys().getPartyNewsModelList().get(i);
                            datas.add(new BeanCardItem(itemBean.getId(),itemBean.getName()));
                            Log.e(TAG, "新增数据");
                        }
                        // One notify after the whole loop redraws the grid once with all new
                        // cards.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void getErrorMsg(String msg) {
                Log.e(TAG, "获取一级数据菜单失败!");
                refersh.finishRefreshing();
            }

        });
        // Both menu requests go through the same queue, told apart by the tags "menu_list1" and
        // "menu_list2".
        queue.addThreadToPool(response,"menu_list1");
    }
    /**
     * <pre>
     *     desc   : 获取二级菜单
     * </pre>
     */
    private void getSonMenuList(final String firstId, final String cardName) {
        // The grid stays disabled while the request runs. A second tap would otherwise clear and
        // refill the shared sceondIds/sceondNames lists mid-flight. The success, exception and
        // error paths all re-enable it and hide thinkCard.
        wGridview.setEnabled(false);
        // thinkCard stays visible for the whole request. The failure, success and both error paths
        // each set it back to GONE.
        thinkCard.setVisibility(View.VISIBLE);
        // Clearing before the request ensures the lists hold only the children of the card just
        // tapped.
        sceondIds.clear();
        sceondNames.clear();
        String url = UrlUtils.getUrl("mobile/index/secondNewsModelList");
        // The request body is the JSON object {"modelId": firstId}.
        MyHttpResponse response = new MyHttpResponse(url, "{\"modelId\":\"" + firstId + "\"}", MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                try {
                    wGridview.setEnabled(true);
                    Gson gson = new Gson();
                    BeanSecondMenu beanSecondMenu = gson.fromJson(msg, BeanSecondMenu.class);
                    if (!beanSecondMenu.isSuccess()) {
                        // A failed response shows the server message as a toast, and no screen is
                        // opened.
                        OkToast.getInstance(beanSecondMenu.getMsg()).show();
                        thinkCard.setVisibility(View.GONE);
                    } else {
                        int counts = beanSecondMenu.getBody().getEntitys().getPartyNewsModelList().size();
                        for (int i = 0; i < counts; i++) {
                            sceondIds.add(beanSecondMenu.getBody().getEntitys().getPartyNewsModelList().get(i).getId());
                            sceondNames.add(beanSecondMenu.getBody().getEntitys().getPartyNewsModelList().get(i).getName());
                        }
                        // thinkCard is hidden before navigating so it is not still showing when
                        // the user returns.
                        thinkCard.setVisibility(View.GONE);
                        gotoPageByPage(sceondIds, sceondNames, cardName);
                    }
                } catch (Exception e) {
                    wGridview.setEnabled(true);
                    e.printStackTrace();
                    thinkCard.setVisibility(View.GONE);
                }
            }

            @Override
            public void getErrorMsg(String msg) {
                wGridview.setEnabled(true);
                thinkCard.setVisibility(View.GONE);
            }
        });
        queue.addThreadToPool(response, "menu_list2");
    }
    /**
     * <pre>
     *     desc   : 分发
     * </pre>
     */
    private void gotoPageByPage(ArrayList<String> ids, ArrayList<String> names, String cardName) {
        // With three entries, counts is 3: the first two tests fail, the third (counts <= 2) fails
        // too, and ActivityMoreList opens. With none, only the toast is shown.
        int counts = ids.size();
        if (counts <= 0) {
            OkToast.getInstance("该模块暂未开放!").show();
        } else if (counts == 1) {
            Intent intent = new Intent(this, ActivitySingleList.class);
            // This reads the fields rather than the parameters. getSonMenuList passes those same
            // fields in, so the data is identical.
            intent.putExtra("title", sceondNames.get(0));
            intent.putExtra("id", sceondIds.get(0));
            startActivity(intent);
        } else if (counts <= 2) {
            Intent intent = new Intent(this, ActivityDoubleList.class);
            // The screen title is the tapped first-level card's name, while the tab labels come
            // from the second-level names.
            intent.putExtra("title", cardName);
            intent.putStringArrayListExtra("titles", sceondNames);
            intent.putStringArrayListExtra("ids", sceondIds);
            startActivity(intent);
        } else if (counts > 2) {
            Intent intent = new Intent(this, ActivityMoreList.class);
            intent.putExtra("title", cardName);
            intent.putStringArrayListExtra("titles", sceondNames);
            intent.putStringArrayListExtra("ids", sceondIds);
            startActivity(intent);
        }
    }

    private void initData() {
        sceondIds = new ArrayList<>();
        sceondNames = new ArrayList<>();
        datas = new ArrayList<>();
        // The queue is created here and shut down in onDestroy. Both menu requests are submitted
        // to it.
        queue = new MyTaskStackTrace(3);
        // cover binds only the card name into R.id.card_name. Because the adapter wraps datas
        // directly, any change to datas needs a notifyDataSetChanged to reach the grid.
        adapter=new CommeAdapter<BeanCardItem>(datas, this, R.layout.view_card_item) {
            @Override
            public void cover(MyViewHolder holder, BeanCardItem item) {
                holder.setText(R.id.card_name,item.getCardName());
            }
        };
    }

    private void initViews() {
        thinkCard=(RelativeLayout)findViewById(R.id.show_card);
        wFace_btn1=(RelativeLayout)findViewById(R.id.face_btn1);
        wFace_btn2=(RelativeLayout)findViewById(R.id.face_btn2);
        wFace_btn3=(RelativeLayout)findViewById(R.id.face_btn3);
        wFace_btn4=(RelativeLayout)findViewById(R.id.face_btn4);
        wFace_btn5=(RelativeLayout)findViewById(R.id.face_btn5);
        wFace_btn6=(RelativeLayout)findViewById(R.id.face_btn6);
        wFace_btn7=(RelativeLayout)findViewById(R.id.face_btn7);
        wGridview=(DiyGridView)findViewById(R.id.gridview);
        refersh=(TwinklingRefreshLayout)findViewById(R.id.refresh);
        refersh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The notify straight after clearing empties the grid at once, before the new
                // response arrives.
                datas.clear();
                adapter.notifyDataSetChanged();
                getMenuList();
            }
        });
        // Load-more is turned off because the whole list is fetched in one request.
        refersh.setEnableLoadmore(false);
    }

    private void initViewEvents() {
        wGridview.setAdapter(adapter);
        wGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes datas, so the card's id and name passed here are those of the
                // tapped cell.
                getSonMenuList(datas.get(i).getCardId(),datas.get(i).getCardName());
            }
        });

        // Each fixed button starts its screen with no extras, independent of the menu data.
        wFace_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityBlockManager.this, ActivityNews.class);
                startActivity(intent);
            }
        });

        wFace_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityBlockManager.this, ActivityPerson.class);
                startActivity(intent);
            }
        });

        wFace_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityBlockManager.this, ActivitySchool.class);
                startActivity(intent);
            }
        });

        wFace_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityBlockManager.this, ActivityStudy.class);
                startActivity(intent);
            }
        });

        wFace_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityBlockManager.this, ActivityWarningStudy.class);
                startActivity(intent);
            }
        });

        wFace_btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityBlockManager.this, ActivityVolunteerSite.class);
                startActivity(intent);
            }
        });

        wFace_btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityBlockManager.this, ActivityLibrary.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make a second call do nothing once the queue has been closed.
        if (queue!=null){
            queue.closeThreadPoolNow();
            queue=null;
        }
    }
}
