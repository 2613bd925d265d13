/*
 * Generic ListView adapter over a caller-supplied list. getView obtains a recycled or new
 * MyViewHolder for the single item layout, passes it with the item at that position to the
 * subclass's cover method, and returns the holder's root view. The list is kept by reference, so
 * changes made to it appear after notifyDataSetChanged.
 */
package com.ixvalia.policepartybuilding.localutils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommeAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> datas;
    protected LayoutInflater layoutInflater;
    protected int mItemLayoutId;

    /**
     * datas must not be null, because getCount and getItem use it directly.
     */
    public CommeAdapter(List<T> datas, Context context, int mItemLayoutId) {
        this.datas = datas;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.mItemLayoutId = mItemLayoutId;
    }

    @Override
    public int getCount() {
        return datas.size();
    }


    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = getViewHolder(position, convertView, parent);
        cover(holder, getItem(position));
        return holder.getConvertView();
    }

    //获取辅助类
    private MyViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return MyViewHolder.get(context, convertView, parent, mItemLayoutId, position);
    }

    //业务逻辑的填充部分
    public abstract void cover(MyViewHolder holder, T cart);


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        Log.e("ERROR", "数据刷新逻辑已经执行" + datas.size());
    }
}
