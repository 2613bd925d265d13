/*
 * Hooks a subclass supplies to the base list screens: adapter setup, request url, response
 * parsing, clearing on refresh, and row clicks.
 */
package com.ixvalia.policepartybuilding;

import android.widget.ListView;

public interface UsingListBySon {
    //设置listadapter
    void insertAdapter(ListView listView);

    //获取链接
    String insertUrl();

    //处理获取的数据
    void parseJsonMessage(String message);

    //清除数据
    void clearDatas();

    //设置子项点击事件
    void insertItemClick(int position);

}
