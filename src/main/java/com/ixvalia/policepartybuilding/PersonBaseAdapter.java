/*
 * Adapter over a list of BeanLocalItem that picks one of two row layouts for each item. Items with
 * a non-empty left image use item_person, which shows an image loaded through
 * localUtils.setImageByGlide. All other items use item_no_img, which shows only the name and the
 * date. Each inflated row keeps its holder in its tag, so recycled rows skip findViewById.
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

public class PersonBaseAdapter extends BaseAdapter {

    /**
     * ListView needs every type to be below getViewTypeCount(), so type 2 needs a count of at
     * least 3; that is why 3 is returned below.
     */
    private final static int VIEW_TYPE1 = 1;
    private final static int VIEW_TYPE2 = 2;

    private List<BeanLocalItem> datas;
    private Context context;

    public PersonBaseAdapter(List<BeanLocalItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty string gives type 1; any non-empty image string gives type 2.
        if (!datas.get(position).getLeftImage().equals("") && datas.get(position).getLeftImage().length() > 0) {
            return VIEW_TYPE2;
        }
        return VIEW_TYPE1;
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
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;

        switch (getItemViewType(position)) {

            case VIEW_TYPE1:
                // A new holder is made on every call, but it is replaced by the tagged one when
                // the row is recycled. The cast holds because ListView only hands back a
                // convertView of the same view type.
                holder1 = new ViewHolder1();
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_no_img, null);

                    holder1.big_name = (TextView) convertView.findViewById(R.id.name);
                    holder1.big_date = (TextView) convertView.findViewById(R.id.date);

                    convertView.setTag(holder1);
                } else {
                    holder1 = (ViewHolder1) convertView.getTag();
                }
                holder1.big_name.setText(datas.get(position).getItemName());
                holder1.big_date.setText(datas.get(position).getItemDate());

                break;

            case VIEW_TYPE2:
                holder2 = new ViewHolder2();
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_person, null);

                    holder2.small_img = (ImageView) convertView.findViewById(R.id.trum_img);
                    holder2.small_name = (TextView) convertView.findViewById(R.id.name);
                    // The date text goes into the view with id address in item_person.
                    holder2.small_date = (TextView) convertView.findViewById(R.id.address);

                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) convertView.getTag();
                }
                holder2.small_name.setText(datas.get(position).getItemName());
                holder2.small_date.setText(datas.get(position).getItemDate());

                // The image is loaded again each time the row is bound, so a recycled row shows
                // the current item's image.
                localUtils.setImageByGlide(datas.get(position).getLeftImage(), holder2.small_img, context);
                break;
        }

        return convertView;
    }

    /**
     * Holds the name and date views of the item_no_img row.
     */
    private class ViewHolder1 {

        private TextView big_name;
        private TextView big_date;
        private ImageView big_img;

    }

    /**
     * Holds the image, name and date views of the item_person row.
     */
    private class ViewHolder2 {

        private ImageView small_img;
        private TextView small_name;
        private TextView small_date;

    }
}
