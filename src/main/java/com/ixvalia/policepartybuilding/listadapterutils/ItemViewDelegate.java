package com.ixvalia.policepartybuilding.listadapterutils;

import com.ixvalia.policepartybuilding.localutils.MyViewHolder;

/**
 * 用于处理多布局
 *
 * @param <T>
 */
public interface ItemViewDelegate<T> {

    //获取布局文件的id，用于显示布局
    int getItemViewLayoutId();

    //判断哪个需要显示布局
    boolean isForViewType(T item, int position);

    //填充内容
    void convert(MyViewHolder holder, T t, int position);

}
