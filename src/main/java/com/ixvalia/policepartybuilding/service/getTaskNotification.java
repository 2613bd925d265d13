/*
 * A background service that polls a server every five minutes and turns the answer into a system
 * notification. onCreate schedules a Timer task that posts message 6 to a Handler, and the Handler
 * calls getLoopNewTask. That method sends a POST with a date taken from SharedPreferences and
 * hands the request to the MyTaskStackTrace pool. A successful response becomes BeanLocalHeart
 * objects, and showNotification posts each one and then moves the stored date to tomorrow.
 * onDestroy shuts the pool, cancels the timer and drops any queued poll.
 */
package com.ixvalia.policepartybuilding.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.localbean.BeanLocalHeart;
import com.ixvalia.policepartybuilding.localbean.HeartIntent;
import com.ixvalia.policepartybuilding.localutils.OkToast;
import com.ixvalia.policepartybuilding.localutils.ParseHtmlCode;
import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.netbean.BeanHeartNet;
import com.ixvalia.policepartybuilding.networlkutils.MyHttpResponse;
import com.ixvalia.policepartybuilding.networlkutils.MyTaskStackTrace;
import com.ixvalia.policepartybuilding.networlkutils.NetWorlkCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class getTaskNotification extends Service {
    /**
     * A cancelled Timer cannot be scheduled again, so polling resumes only in a new service
     * instance.
     */
    private final Timer timer = new Timer();
    /**
     * 5 * 60 * 1000 = 300000 ms between polls.
     */
    private static final int LOOPLENGTH = 5 * 60 * 1000;

    /**
     * Created with 3 in onCreate and set to null in onDestroy, so a poll that runs after destroy
     * would find no pool.
     */
    private MyTaskStackTrace queue;
    private final IBinder binder = new LocalBinder();

    private MyServiceHandler handler;
    private TimerTask task;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients in the same process reach this service instance through LocalBinder.getService.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created without a Looper inside onCreate, so it is bound to the main thread's looper and
        // polls start on the main thread.
        handler = new MyServiceHandler();
        queue = new MyTaskStackTrace(3);
        task = new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts message 6, and the request itself is built on the
                // handler's thread.
                Message message = new Message();
                message.what = 6;
                handler.sendMessage(message);
            }
        };
        // The first poll runs after 1000 ms, then again with a fixed delay of LOOPLENGTH between
        // runs.
        timer.schedule(task, 1000, LOOPLENGTH);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            queue.closeThreadPoolNow();
            queue = null;
        }

        if (timer != null) {
            timer.cancel();
        }
        // A poll the timer already queued must not run once the queue is gone.
        handler.removeMessages(6);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing is done on a start request beyond returning the superclass's default start mode.
        Log.e("TAG", "onStartCommand:" );
        return super.onStartCommand(intent, flags, startId);
    }

    public class LocalBinder extends Binder {
        getTaskNotification getService() {
            return getTaskNotification.this;
        }
    }

    /**
     * 轮询是否有新的指定类型的任务
     */
    private void getLoopNewTask() {
        String baseUrl = UrlUtils.getIdentityName("mobile/index/dayPush", this);
        // The body is {"pushDate":"yyyy-MM-dd"}. getDataStr may also move the stored date forward
        // as a side effect of building this string.
        MyHttpResponse loopNewTask = new MyHttpResponse(baseUrl, "{\"pushDate\":\"" + getDataStr() + "\"}", MyHttpResponse.MY_POST, new NetWorlkCallBack() {
            @Override
            public void getSuccessMessage(String json) {
                try {
                    Gson gson = new Gson();
                    BeanHeartNet heartNet = gson.fromJson(json, BeanHeartNet.class);
                    if (heartNet != null) {
                        // An errorCode of "0" always adds the fixed exam reminder, whether or not
                        // data follows it.
                        if (heartNet.getErrorCode().equals("0")) {
                            BeanLocalHeart examReminder = new BeanLocalHeart("id", 0, "4", "path", "及时完成每周一试", "idb");
                            showNotification(examReminder);
                        }
                        // A null body throws here, and the catch below only logs it, so that
                        // response produces no notification.
                        if (heartNet.getBody().getData() != null) {
                            BeanHeartNet.BodyBean.DataBean dataBean = heartNet.getBody().getData();
                            BeanLocalHeart localHeart = new BeanLocalHeart(dataBean.getId(), dataBean.getCourseDate(), dataBean.getType(), dataBean.getRPath(), ParseHtmlCode.ParseCode(dataBean.getTitle()), dataBean.getIdB());
                            showNotification(localHeart);
                        }
                    }else {
                        OkToast.getInstance("测试的对象空掉了").show();
                    }

                } catch (Exception e) {
                    Log.e("BACK_SERVICE", "后台Service解析json数据出现异常");
                    e.printStackTrace();
                }

            }

            @Override
            public void getErrorMsg(String errormsg) {
                Log.e("BACK_SERVICE", "后台Service不能正常轮询");
            }
        });
        // The request is queued on the pool under the tag loopNewTask, and its result arrives
        // through the callback above.
        queue.addThreadToPool(loopNewTask, "loopNewTask");
    }

    private void showNotification(BeanLocalHeart heart) {
        Intent intent = HeartIntent.getIntent(this, heart);
        // Request code 0 with FLAG_UPDATE_CURRENT makes matching intents share one PendingIntent
        // whose extras are replaced by the latest heart.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The later setDefaults call overrides DEFAULT_ALL, leaving only sound and lights.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        //添加响铃和灯光
        builder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.new_icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.new_icon))
                .setTicker("每日推送已抵达！")
                .setContentTitle(heart.getTitle())
                .setContentText("完成每日推送可获得积分哦!")
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent)

                .setContentInfo("每日推送");

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The notification id is always 1, so each notification replaces the last one. When one
        // response yields both the reminder and the data notification, only the second stays
        // visible.
        notificationManager.notify(1, builder.build());
        // Each shown notification moves the stored date to tomorrow, so later polls send a later
        // pushDate.
        saveDataStr();
    }

    public class MyServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 6, which the timer task posts, triggers a poll, and any other code is
            // ignored.
            switch (msg.what) {
                case 6:
                    getLoopNewTask();
                    break;
            }
        }
    }

    /**
     * 获取保存的指定日期，判断是否出发通知
     */
    private String getDataStr(){
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        // "0" marks that no date has been saved yet.
        String savedDateStr = sharedPreferences.getString("date", "0");
        if (savedDateStr.equals("0")){ //未初始化时，使用当前日期。
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // On first use today's date is sent but not stored. Storing happens only after a
            // notification is shown, or on a later call.
            savedDateStr = formatter.format(new Date());
        }else { //已初始化，则判定该值是否小于当前时间，若已小于当前时间，则执行完全后
            //更新SP中保存的值!
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date savedDate = formatter.parse(savedDateStr);

                // parse yields midnight at the start of the saved day in local time, so a saved
                // day that is today or earlier counts as past. Example: if today is saved,
                // tomorrow is stored now, but this request still sends today's string.
                if (savedDate.getTime() < System.currentTimeMillis()){
                    saveDataStr();
                }
            } catch (ParseException e) {
                // If parsing fails, the stored value is left as it is and returned unchanged.
                e.printStackTrace();
            }
        }
        return savedDateStr;
    }

    /**
     * 保存新的指定日期
     */
    private void saveDataStr(){
        SharedPreferences sharedPreferences = getSharedPreferences("data",MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        long intervalMills = 24 * 3600 * 1000;//一天的毫秒值
        int intervalDay = 1;//执行完毕后的间隔时间
        // Now plus one day, which the formatter renders as tomorrow's date in the device time zone.
        long nextDayMills = System.currentTimeMillis() + intervalDay * intervalMills;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String saveNextData = formatter.format(new Date(nextDayMills));
        editor.putString("date", saveNextData);
        // commit writes synchronously, so the next getDataStr call already sees the new date.
        editor.commit();
    }



}
