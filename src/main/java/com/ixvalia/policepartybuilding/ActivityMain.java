/*
 * Home screen that shows a banner carousel, a scrolling marquee of headlines, eight shortcut tiles
 * that each open another activity, and a paged news list, with every network load run on a
 * six-slot MyTaskStackTrace queue. init runs initDatas, initViews and initViewEvents in that
 * order, then requests the first list page, the banner images and the marquee headlines. Each
 * callback appends to shared parallel lists whose indices the click handlers depend on.
 * Pull-to-refresh clears those lists and resets paging, and thinkNextNest moves notePage forward
 * based on the server's total count. initViewEvents also starts a silent login from cached
 * credentials, and the queue is shut down in onDestroy.
 */
package com.ixvalia.policepartybuilding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.busynessPush.ActivityStudy;
import com.ixvalia.policepartybuilding.busynessface.ActivityNews;
import com.ixvalia.policepartybuilding.busynessman.ActivityPerson;
import com.ixvalia.policepartybuilding.busynessschool.ActivitySchool;
import com.ixvalia.policepartybuilding.busynessschool.ActivityWarningStudy;
import com.ixvalia.policepartybuilding.library.ActivityLibrary;
import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.localutils.localUtils;
import com.ixvalia.policepartybuilding.mainpages.ActivitySearch;
import com.ixvalia.policepartybuilding.mainpages.ActivitySelf;
import com.ixvalia.policepartybuilding.mainpages.AdapterMianFace;
import com.ixvalia.policepartybuilding.netbean.BeanBaseNet;
import com.ixvalia.policepartybuilding.netbean.BeanLogin;
import com.ixvalia.policepartybuilding.netbean.BeanScrollNews;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;
import com.ixvalia.policepartybuilding.newusingadd.ModelsNeedUsingAtys;
import com.ixvalia.policepartybuilding.pagmanager.ActivityBlockManager;
import com.ixvalia.policepartybuilding.service.getTaskNotification;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.bugly.beta.Beta;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivityMain extends TopbarBaseActivity{
    private Banner wBanner;
    private MarqueeView marqueeView;
    private RelativeLayout wFace_btn1;
    private RelativeLayout wFace_btn2;
    private RelativeLayout wFace_btn3;
    private RelativeLayout wFace_btn4;
    private RelativeLayout wFace_btn5;
    private RelativeLayout wFace_btn6;
    private RelativeLayout wFace_btn7;
    private RelativeLayout wFace_btn8;
    /**
     * Kept parallel to noticeStr: the id at index i belongs to the headline at index i, and the
     * marquee click handler relies on that.
     */
    private List<String> marqueeIds;
    private List<BeanLocalItem> localData;
    private ListView wFace_list;
    /**
     * imagesArray, titles and ids are parallel lists; the same index in each describes one banner
     * slide.
     */
    private List<String> imagesArray;
    private List<String> titles;
    private List<String> ids;
    private AdapterMianFace adapter;
    private TwinklingRefreshLayout wRefresh;
    /**
     * Next page to request, starting at 1; thinkNextNest advances it and pull-to-refresh resets it
     * to 1.
     */
    private int notePage = 1;
    private boolean canNextPage = false;
    private List<String> noticeStr;
    private MyTaskStackTrace queue;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always counts as a first press.
     */
    private long firstBackTimer;

    private void initDatas() {
        // The queue must exist before any request method runs, which is why init calls initDatas
        // first.
        queue = new MyTaskStackTrace(6);
        ids = new ArrayList<>();
        titles = new ArrayList<>();
        imagesArray = new ArrayList<>();
        localData = new ArrayList<>();
        noticeStr = new ArrayList<>();
        marqueeIds = new ArrayList<>();
        checkNewVersion();
        // The adapter is built on localData, so the list is cleared in place during refresh rather
        // than replaced.
        adapter = new AdapterMianFace(localData, this);
    }

    /**
     * Posts an empty body, then appends each headline (after ParseHtmlCode) and its id at the same
     * index in noticeStr and marqueeIds.
     */
    private void getFloatWindowList() {
        String url = UrlUtils.getUrl("mobile/index/floatNewsList");
        MyHttpResponse response = new MyHttpResponse(url, "", MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                try {
                    Gson gson = new Gson();
                    BeanScrollNews beanScrollNews = gson.fromJson(msg, BeanScrollNews.class);
                    // When the server reports failure, its own message is shown and neither list
                    // changes.
                    if (!beanScrollNews.isSuccess()) {
                        OkToast.getInstance(beanScrollNews.getMsg()).show();
                    } else {
                        int counts = beanScrollNews.getBody().getEntitys().getPartyNewsList().size();
                        for (int i = 0; i < counts; i++) {
                            BeanScrollNews.BodyBean.EntitysBean.PartyNewsListBean tempBean=beanScrollNews.getBody().getEntitys().getPartyNewsList().get(i);
                            noticeStr.add(ParseHtmlCode.ParseCode(tempBean.getTitle()));
                            marqueeIds.add(tempBean.getId());
                        }
                        // Restarts the marquee with the full list, replacing the empty list it was
                        // started with in initViewEvents.
                        marqueeView.startWithList(noticeStr);
                    }
                } catch (Exception e) {
                    // Any parse error, including a missing body, is only printed, so the marquee
                    // keeps what it was showing.
                    e.printStackTrace();
                }
            }

            @Override
            public void getErrorMsg(String msg) {
            }
        });
        queue.addThreadToPool(response, "floatwindow");
    }

    private void initViews() {
        wBanner = findViewById(R.id.banner);
        marqueeView = (MarqueeView) findViewById(R.id.marquee);
        wFace_btn1 = findViewById(R.id.face_btn1);
        wFace_btn2 = findViewById(R.id.face_btn2);
        wFace_btn3 = findViewById(R.id.face_btn3);
        wFace_btn4 = findViewById(R.id.face_btn4);
        wFace_btn5 = findViewById(R.id.face_btn5);
        wFace_btn6 = findViewById(R.id.face_btn6);
        wFace_btn7 = findViewById(R.id.face_btn7);
        wFace_btn8 = findViewById(R.id.face_btn8);
        wFace_list = findViewById(R.id.face_list);
        wRefresh = findViewById(R.id.refresh);
        LinearLayout adlayout=(LinearLayout) findViewById(R.id.AdLinearLayout);
        // Places a banner ad inside the AdLinearLayout container.
        AppConnect.getInstance(this).showBannerAd(this,adlayout);
    }

    private void initViewEvents() {
        // noticeStr is still empty at this point; getFloatWindowList fills it and restarts the
        // marquee once its response arrives.
        marqueeView.startWithList(noticeStr);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(ActivityMain.this, ActivityNewsDetail.class);
                // position is an index into marqueeIds, which matches noticeStr because both lists
                // are filled in the same loop.
                intent.putExtra("loadurl", marqueeIds.get(position));
                intent.putExtra("title", "专题党建");
                startActivity(intent);
            }
        });
        //从缓存加载用户信息
        silentLogin();


        wFace_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, ActivityNews.class);
                startActivity(intent);
            }
        });
        wFace_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, ActivityPerson.class);
                startActivity(intent);
            }
        });
        wFace_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                                Intent intent = new Intent(ActivityMain.this, ModelsNeedUsingAtys.class);
                startActivity(intent);
            }
        });
        wFace_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, ActivitySchool.class);
                startActivity(intent);
            }
        });
        wFace_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, ActivityStudy.class);
                startActivity(intent);
            }
        });
        wFace_btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, ActivityWarningStudy.class);
                startActivity(intent);
            }
        });
        wFace_btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, ActivityLibrary.class);
                startActivity(intent);
            }
        });
        wFace_btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent moreIntent = new Intent(ActivityMain.this, ActivityBlockManager.class);
                startActivity(moreIntent);
            }
        });
        // finishRefreshing is called at once, so the spinner closes before the new data arrives.
        // All list data is then cleared, paging goes back to page 1 with no next page, and the
        // banner and first list page are requested again.
        wRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                wRefresh.finishRefreshing();
                localData.clear();
                titles.clear();
                imagesArray.clear();
                ids.clear();
                notePage = 1;
                canNextPage = false;
                getSwiperImages(notePage, "");
                getMsgInFace(notePage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Loads the page stored in notePage only when the last response showed more data;
                // otherwise the footer is closed right away so it does not stay open.
                if (canNextPage) {
                    getMsgInFace(notePage);
                } else {
                    wRefresh.finishLoadmore();
                }
            }
        });
        wFace_list.setAdapter(adapter);
        // The adapter is still empty when this first measurement runs; getMsgInFace measures again
        // after each page is added.
        setListViewHeightBasedOnChildren(wFace_list);
        wFace_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityMain.this, ActivityNewsDetail.class);
                // position matches the index in localData because the adapter was built on that
                // list.
                intent.putExtra("loadurl", localData.get(position).getItemId());
                intent.putExtra("title", "市局动态");
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: initDatas creates the queue and lists, initViews finds the views, and
        // initViewEvents uses both before any request is sent.
        initDatas();
        initViews();
        initViewEvents();
        getMsgInFace(notePage);
        getSwiperImages(notePage, "");
        getFloatWindowList();
        //判断是否登录过
        SharedPreferences preferences=getSharedPreferences("json",MODE_PRIVATE);
        // A "jsonid" entry exists only if a successful login in silentLogin stored one, and the
        // notification service is started only in that case.
        String jsonId=preferences.getString("jsonid",null);
        if(jsonId!=null){
            startNotificationService();
        }
        setTopTitle("银川公安党建", true);
        setLeftBtn(true, R.drawable.btn_mine, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, ActivitySelf.class);
                startActivity(intent);
                overridePendingTransition(R.anim.left_fadein, R.anim.left_fadeout);
            }
        });
        //设置右侧搜索按钮
        setRightBtn(true, R.drawable.search_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMain.this, ActivitySearch.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 检查新版本
     */
    private void checkNewVersion() {
        // Beta.init is called before checkUpgrade; the upgrade check runs while initDatas is
        // executing.
        Beta.init(getApplicationContext(), false);
        Beta.checkUpgrade();
    }


    /**
     * 根据ListView内子项的高度重新计算ListView高度
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Each row is built with a null convertView and measured with measure(0, 0), meaning no
        // size limit, and the heights are summed. Divider heights are added for count − 1 gaps,
        // plus the vertical padding. For example, three rows of 100px with a 2px divider and no
        // padding give 300 + 2×2 = 304.
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + listView.getPaddingTop() + listView.getPaddingBottom();
            listView.setLayoutParams(params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back must be pressed twice within 3000 ms to exit. For example, a press at t=10000
            // with the timer at 0 shows the toast and sets the timer to 10000; a second press at
            // t=12000 has a gap of 2000, so the activity finishes and AppConnect is closed.
            if (System.currentTimeMillis() - firstBackTimer > 3000L) {
                OkToast.getInstance("再次点击退出程序!").show();
                firstBackTimer = System.currentTimeMillis();
            } else {
                finish();
                AppConnect.getInstance(this).close();
            }
            // Returning true consumes the back key, so the default handling never closes the
            // activity on a single press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取并设置轮播图片
     *
     * @param markPage 标记加载第几页,第一页是1
     * @param keyWorld 模糊搜索关键字
     */
    private void getSwiperImages(int markPage, final String keyWorld) {
        // The JSON body is built by string concatenation, with pageNo sent as a string and
        // keyWorld placed inside quotes as given.
        String url = UrlUtils.getUrl("mobile/index/SJDTlist");
        MyHttpResponse response = new MyHttpResponse(url, "{\"pageNo\":\"" + markPage + "\",\"title\":\"" + keyWorld + "\"}", MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                try {
                    Gson gson = new Gson();
                    BeanBaseNet beanBaseNet = gson.fromJson(msg, BeanBaseNet.class);
                    if (!beanBaseNet.isSuccess()) {
                        OkToast.getInstance(beanBaseNet.getMsg()).show();
                    } else {
                        int counts = beanBaseNet.getBody().getDatas().size();
                        if (counts > 0) {
                            int imageCount = 0;
                            for (int i = 0; i < counts; i++) {
                                BeanBaseNet.BodyBean.DatasBean datasBean = beanBaseNet.getBody().getDatas().get(i);
                                // Only items with an uploadFile become slides, and the loop stops
                                // after three. If files are at positions 0, 2, 3 and 5, only 0, 2
                                // and 3 are used.
                                if (datasBean.getUploadFile() != null) {
                                    imagesArray.add(UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath()));
                                    titles.add(ParseHtmlCode.ParseCode(datasBean.getTitle()));
                                    ids.add(datasBean.getId());
                                    imageCount++;
                                    if (imageCount >= 3) {
                                        break;
                                    }
                                }
                            }
                            // The banner is reconfigured and restarted on every successful call,
                            // and only when the response has at least one item.
                            wBanner.setBannerStyle(3);                          //设置指示器样式
                            wBanner.setImageLoader(new GlideImageLoader());     //图片加载器
                            wBanner.setBannerAnimation(Transformer.Default);    //设置Banner动画效果
                            wBanner.isAutoPlay(true);                           //设置自动轮播
                            wBanner.setDelayTime(3000);                         //设置轮播时间
                        /*
                              * 设置点击事件，下标是从0开始
                              */
                            wBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    Intent intent = new Intent(ActivityMain.this, ActivityNewsDetail.class);
                                    // position is 0-based and indexes ids, which lines up with
                                    // imagesArray and titles.
                                    intent.putExtra("loadurl", ids.get(position));
                                    intent.putExtra("title", "市局动态");
                                    startActivity(intent);
                                }
                            });
                            wBanner.setImages(imagesArray);      //待加载的数据
                            wBanner.setBannerTitles(titles);     //设置banner的标题
                            wBanner.start();    //设置完了后要执行此语句开始轮播
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ERROR", "解析数据时出现异常");
                }
            }

            @Override
            public void getErrorMsg(String msg) {
                Log.e("ERROR", "首页轮播获取失败");
            }
        });
        // Uses the tag "swiper" when adding to the queue; each request in this class gets its own
        // tag.
        queue.addThreadToPool(response, "swiper");
    }

    /**
     * 从网络加载数据并设置首页上的通知消息,全部加载完成之后，调用重置listView高度方法
     *
     * @param markPage 标记加载第几页
     */
    private void getMsgInFace(int markPage) {
        String url = UrlUtils.getUrl("mobile/index/JCDJlist");
        MyHttpResponse response = new MyHttpResponse(url, "{\"pageNo\":\"" + markPage + "\"}", MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String msg) {
                try {
                    // Both indicators are closed first, whichever gesture started the request, so
                    // neither stays open if parsing fails later.
                    wRefresh.finishLoadmore();
                    wRefresh.finishRefreshing();
                    Gson gson = new Gson();
                    BeanBaseNet beanBaseNet = gson.fromJson(msg, BeanBaseNet.class);
                    if (!beanBaseNet.isSuccess()) {
                        OkToast.getInstance(beanBaseNet.getMsg()).show();
                    } else {
                        int counts = beanBaseNet.getBody().getDatas().size();
                        if (counts > 0) {
                            for (int i = 0; i < counts; i++) {
                                BeanBaseNet.BodyBean.DatasBean datasBean = beanBaseNet.getBody().getDatas().get(i);
                                if (datasBean.getUploadFile() != null) {
                                    // Items without an uploadFile are skipped. createDate is cut
                                    // to its first 10 characters when it is longer, so a
                                    // 19-character timestamp keeps only its first 10 characters,
                                    // while shorter values are kept as they are.
                                    localData.add(new BeanLocalItem(datasBean.getId(), datasBean.getCreateDate().length() > 10 ? datasBean.getCreateDate().substring(0, 10) : datasBean.getCreateDate(), ParseHtmlCode.ParseCode(datasBean.getTitle()), UrlUtils.ParseImage(datasBean.getUploadFile().getRelaPath())));
                                }
                            }
                            // After new rows are added, the ListView height is measured again; the
                            // existing comment notes that otherwise the list would not show in
                            // full.
                            adapter.notifyDataSetChanged();
                            setListViewHeightBasedOnChildren(wFace_list);    //重置高度，否则会显示不全
                        }
                        // Runs even when this page had no items, so canNextPage always reflects
                        // the latest total count.
                        thinkNextNest(markPage, beanBaseNet.getBody().getCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("ERROR", "解析数据时出现异常");
                }
            }

            @Override
            public void getErrorMsg(String msg) {
                wRefresh.finishLoadmore();
                wRefresh.finishRefreshing();
                Log.e("ERROR", "首页信息获取失败");
            }
        });
        queue.addThreadToPool(response, "fillface");
    }

    /**
     * 从用户信息缓存中静默登录
     */
    private void silentLogin() {
        // Reads the credentials that ActivityLoginSystem.cacheUserInfo stores; a login request is
        // sent only when both values are present.
        SharedPreferences sharedPreferences=getSharedPreferences("userInfo",MODE_PRIVATE);
        final String userName=sharedPreferences.getString("userName",null);
        final String userPasswd=sharedPreferences.getString("userPwd",null);
        if(userName!=null&&userPasswd!=null){
            // Both values go through JSONObject.quote, the same way as on the login screen, so
            // quotes inside them do not break the body.
            String params = "{\"username\":" + JSONObject.quote(userName) + ",\"password\":" + JSONObject.quote(userPasswd) + "}";
            final String url = UrlUtils.getUrl("a/login") + "?mobileLogin=true";
            MyHttpResponse response=new MyHttpResponse(url, params, MyHttpResponse.MY_POST, new NetWorlkCallBack() {
                @Override
                public void getSuccessMessage(String msg) {
                    try {
                        Gson gson = new Gson();
                        BeanLogin beanLogin = gson.fromJson(msg, BeanLogin.class);
                        if (beanLogin.isSuccess()) {
                            // On success the session id and user type are saved under the "json"
                            // preferences, and init reads "jsonid" from there to decide whether to
                            // start the notification service. A failed login or parse error leaves
                            // the saved values unchanged.
                            String jsonId = beanLogin.getBody().getJSESSIONID();
                            String userType = beanLogin.getBody().getType();
                            SharedPreferences.Editor editor = getSharedPreferences("json", MODE_PRIVATE).edit();
                            editor.putString("jsonid", jsonId);
                            editor.putString("type",userType);
                            editor.commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void getErrorMsg(String msg) {
                }
            });
            queue.addThreadToPool(response,"login");
        }
    }

    /**
     * 根据当前页码和总条数决定是否有下一页
     */
    private void thinkNextNest(int currentPage, int counts) {
        // Assumes ten items per page. For example, page 2 with a count of 25 gives 20 < 25, so
        // canNextPage becomes true and notePage becomes 3. On page 3, 30 ≥ 25, so canNextPage
        // becomes false and notePage stays at 3.
        if (currentPage * 10 < counts) {
            canNextPage = true;
            notePage = currentPage + 1;
        } else {
            canNextPage = false;
        }
    }

    /**
     * 轮播图片加载类
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is cast to String, which holds because setImages only receives imagesArray, a
            // list of strings from UrlUtils.ParseImage.
            localUtils.setImageByGlide((String) path, imageView, context);
        }
    }

    private void startNotificationService(){
        // Called only from init, and only when a stored session id exists.
        Intent intent=new Intent(this, getTaskNotification.class);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the six-slot pool once and clears the reference, in the same way as
        // ActivityLoginSystem.
        if (queue != null) {
            queue.closeThreadPoolNow();
            queue = null;
        }
    }
}
