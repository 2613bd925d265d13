/*
 * Application that keeps a static reference to itself, loads the saved server and image addresses
 * into UrlUtils, and registers a receiver for connectivity changes at startup.
 */
package com.ixvalia.policepartybuilding;

import android.app.Application;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.ixvalia.policepartybuilding.localutils.UrlUtils;
import com.ixvalia.policepartybuilding.receivers.NetWorkReceiver;

/**
 * 整个应用的 Application
 */
public class hxzApplication extends Application {

    private static hxzApplication instance;

    public static hxzApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first in onCreate, and getInstance returns null until this line has run.
        instance = this;

        //使用设置中保存的后台地址（ActivitySettingService 保存）
        SharedPreferences sp = getSharedPreferences("", MODE_PRIVATE);
        // Both values are null when nothing has been saved, and they are passed to
        // UrlUtils.setDoMain as they are.
        UrlUtils.setDoMain(sp.getString("server", null), sp.getString("image", null));

        //监听网络变化
        registerReceiver(new NetWorkReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
