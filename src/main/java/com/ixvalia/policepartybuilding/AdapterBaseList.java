/*
 * Adapter for a ListView of BeanLocalItem rows that uses two layouts. Rows whose leftImage is
 * empty get the text-only item_no_img layout, and the rest get item_base with a thumbnail loaded
 * through localUtils.setImageByGlide. getItemViewType picks the layout, and getView reuses the
 * recycled row's holder from the view tag.
 */
package com.ixvalia.policepartybuilding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.localutils.localUtils;

import java.util.List;

public class AdapterBaseList extends BaseAdapter {

      private List<BeanLocalItem> datas;
      private Context context;
    private static final int VIEW_TYPE1 = 1;
    private static final int VIEW_TYPE2 = 2;

    public AdapterBaseList(List<BeanLocalItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * ListView requires every view type to be below this count; the types used are 1 and 2, so the
     * count must be at least 3.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * An empty string gives VIEW_TYPE1 and any other text gives VIEW_TYPE2; leftImage must not be
     * null, since equals is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getLeftImage().equals("") && datas.get(position).getLeftImage().length() <= 0 ? VIEW_TYPE1 : VIEW_TYPE2;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 vh2 ;
        ViewHolder1 vh1 ;
        switch (getItemViewType(position)) {
            case VIEW_TYPE1:
                vh1 = new ViewHolder1();
                // ListView only hands back a convertView created for the same view type, so the
                // tag cast below matches the holder class. When a row is recycled, the fresh
                // holder allocated above is simply replaced by the tagged one.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_no_img, null);
                    vh1.big_name = (TextView) convertView.findViewById(R.id.name);
                    vh1.big_date = (TextView) convertView.findViewById(R.id.date);
                    convertView.setTag(vh1);
                } else {
                    vh1 = (ViewHolder1) convertView.getTag();
                }
                vh1.big_name.setText(datas.get(position).getItemName());
                vh1.big_date.setText(datas.get(position).getItemDate());
                break;
            case VIEW_TYPE2:
                vh2 = new ViewHolder2();
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_base, null);
                    // small_date is bound to the view with id address, and that view receives the
                    // item's date.
                    vh2.small_img = (ImageView) convertView.findViewById(R.id.trum_img);
                    vh2.small_name = (TextView) convertView.findViewById(R.id.name);
                    vh2.small_date = (TextView) convertView.findViewById(R.id.address);
                    convertView.setTag(vh2);
                } else {
                    vh2 = (ViewHolder2) convertView.getTag();
                }
                vh2.small_name.setText(datas.get(position).getItemName());
                vh2.small_date.setText(datas.get(position).getItemDate());
                // Called on every bind, recycled rows included, so the thumbnail follows the
                // current item.
                localUtils.setImageByGlide(datas.get(position).getLeftImage(), vh2.small_img, context);
                break;
        }
        return convertView;
    }

    private class ViewHolder1 {
        private ImageView big_img;
        private TextView big_name;
        private TextView big_date;
    }

    private class ViewHolder2 {
        private ImageView small_img;
        private TextView small_name;
        private TextView small_date;
    }
}
