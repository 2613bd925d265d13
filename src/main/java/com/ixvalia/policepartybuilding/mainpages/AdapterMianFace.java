/*
 * List adapter that shows BeanLocalItem rows in two layouts: every fourth row, starting with the
 * first, uses the large item_facedef layout, and the rest use item_base. getItemViewType picks the
 * type from the position alone. getView inflates or reuses a view of that type, keeps its child
 * views in a holder stored as the view's tag, and fills in name, date and image, loading the image
 * through localUtils.setImageByGlide.
 */
package com.ixvalia.policepartybuilding.mainpages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.localbean.BeanLocalItem;
import com.ixvalia.policepartybuilding.localutils.localUtils;

import java.util.List;

public class AdapterMianFace extends BaseAdapter {

    /**
     * The type values 1 and 2 both lie in the range 0 to getViewTypeCount() - 1 that ListView
     * requires.
     */
    private static final int VIEW_TYPE1 = 1;
    private static final int VIEW_TYPE2 = 2;
    private List<BeanLocalItem> datas;
    private Context context;

    public AdapterMianFace(List<BeanLocalItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // Three leaves room for types 0 to 2; only 1 and 2 are returned.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 4 and 8 get the large layout, and positions 1, 2, 3 and 5 get
        // the small one.
        return position % 4 == 0 ? VIEW_TYPE1 : VIEW_TYPE2;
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
        // The row id is just the position, not an id from the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView hands back a recycled convertView only of the same view type, so the tag cast
        // in each branch matches the holder stored when that view was inflated.
        switch (getItemViewType(position)) {
            case VIEW_TYPE1:
                ViewHolder1 holder1 = new ViewHolder1();
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_facedef, null);
                    holder1.big_name = (TextView) convertView.findViewById(R.id.name);
                    holder1.big_img = (ImageView) convertView.findViewById(R.id.big_img);
                    holder1.big_date = (TextView) convertView.findViewById(R.id.date);
                    convertView.setTag(holder1);
                } else {
                    holder1 = (ViewHolder1) convertView.getTag();
                }
                holder1.big_name.setText(datas.get(position).getItemName());
                holder1.big_date.setText(datas.get(position).getItemDate());
                localUtils.setImageByGlide(datas.get(position).getLeftImage(), holder1.big_img, context);
                break;
            case VIEW_TYPE2:
                ViewHolder2 holder2 = new ViewHolder2();
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_base, null);
                    holder2.small_img = (ImageView) convertView.findViewById(R.id.trum_img);
                    holder2.small_name = (TextView) convertView.findViewById(R.id.name);
                    // The date is written into the view with id address in the small layout.
                    holder2.small_date = (TextView) convertView.findViewById(R.id.address);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) convertView.getTag();
                }
                holder2.small_name.setText(datas.get(position).getItemName());
                holder2.small_date.setText(datas.get(position).getItemDate());
                localUtils.setImageByGlide(datas.get(position).getLeftImage(), holder2.small_img, context);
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
