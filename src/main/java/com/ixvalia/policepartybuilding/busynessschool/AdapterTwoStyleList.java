/*
 * Adapts a list of BeanLocalStudyItem rows, giving even positions one row layout and odd positions
 * another; both show a name and a date. getItemViewType picks the layout from the position's
 * parity. getView inflates a view for that type on first use and stores a holder in the view's
 * tag, and on reuse it reads the holder back from the tag to fill the same two text views.
 */
package com.ixvalia.policepartybuilding.busynessschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.localbean.BeanLocalStudyItem;

import java.util.List;

/**
 * @desp：两种布局结构的展示方法
 * @tips:本例中的双布局适配器
 */
public class AdapterTwoStyleList extends BaseAdapter {
    /**
     * The list is held by reference, so callers must notify the adapter after they change it.
     */
    private List<BeanLocalStudyItem> datas;
    private Context context;

    /**
     * These type ids are 1 and 2; type 0 is never returned.
     */
    private final static int VIEW_TYPE1 = 1;
    private final static int VIEW_TYPE2 = 2;

    public AdapterTwoStyleList(List<BeanLocalStudyItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // The count is 3 because view types must lie below this count and the highest id used is
        // 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 2, which uses item_noimage_hui, and position 3 gives type 1, which
        // uses item_no_img.
        if (position % 2 == 0) {
            return VIEW_TYPE2;
        } else {
            return VIEW_TYPE1;
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is its position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Both holders are created on every call, but only the one for this row's type is filled
        // or replaced from the tag.
        ViewHolder1 holder1 = new ViewHolder1();
        ViewHolder2 holder2 = new ViewHolder2();
        int type = getItemViewType(i);
        switch (type) {
            case VIEW_TYPE1:
                // The ListView hands back only views of the same type, so the cast of the tag to
                // this type's holder matches.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_no_img, null);
                    holder1.big_name = (TextView) view.findViewById(R.id.name);
                    holder1.big_date = (TextView) view.findViewById(R.id.date);
                    view.setTag(holder1);
                } else {
                    holder1 = (ViewHolder1) view.getTag();
                }
                holder1.big_name.setText(datas.get(i).getItemName());
                holder1.big_date.setText(datas.get(i).getItemDate());
                break;
            case VIEW_TYPE2:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_noimage_hui, null);
                    holder2.small_name = (TextView) view.findViewById(R.id.name);
                    holder2.small_date = (TextView) view.findViewById(R.id.date);
                    view.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) view.getTag();
                }
                holder2.small_name.setText(datas.get(i).getItemName());
                holder2.small_date.setText(datas.get(i).getItemDate());
                break;
        }
        return view;
    }

    /**
     * Holds the text views of the item_no_img layout used for odd positions.
     */
    private class ViewHolder1 {
        private TextView big_name;
        private TextView big_date;
    }

    /**
     * Holds the text views of the item_noimage_hui layout used for even positions.
     */
    private class ViewHolder2 {
        private TextView small_name;
        private TextView small_date;
    }
}
