package com.ixvalia.policepartybuilding.listadapterutils;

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
    void convert(ViewHolder holder, T t, int position);

}
