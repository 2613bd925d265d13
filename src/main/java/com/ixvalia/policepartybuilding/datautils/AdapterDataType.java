/*
 * Binds a list of local items to a ListView using two row layouts chosen by position. Every fifth
 * row, starting at position 0, uses a layout with only a name and a date, and every other row uses
 * a layout with an image, a name and a date. Each row type keeps its own view holder in the row
 * view's tag, so a recycled view skips the findViewById lookups.
 */
package com.ixvalia.policepartybuilding.datautils;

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

public class AdapterDataType extends BaseAdapter {
    private static final int VIEW_TYPE1 = 1;
    private static final int VIEW_TYPE2 = 2;

    private List<BeanLocalItem> datas;
    private Context context;
    public AdapterDataType(List<BeanLocalItem> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * 在加载数据之前会调用此方法
     * 确保这个方法返回的是所有不同布局的总个数，因为可能有不同的子布局，
     * 所以不能写成 1
     * */
    @Override
    public int getViewTypeCount() {
        // Android needs every value from getItemViewType to be at least 0 and below this count;
        // the types in use are 1 and 2, both below 3.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        // Positions 0, 5, 10 and so on give type 1; position 7 gives 7 % 5 = 2, which is not 0, so
        // it gets type 2.
        return position%5==0?VIEW_TYPE1:VIEW_TYPE2;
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
        // The position itself serves as the row id.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)){
            case VIEW_TYPE1:
                // A new holder is made on every call and is replaced by the tag when a view is
                // recycled; the cast holds because the ListView only passes back a convertView of
                // the same view type.
                ViewHolder1 holder1 = new ViewHolder1();
                if (convertView==null){
                    convertView= LayoutInflater.from(context).inflate(R.layout.item_no_img,null);
                    holder1.big_name=(TextView)convertView.findViewById(R.id.name);
                    holder1.big_date=(TextView)convertView.findViewById(R.id.date);
                    convertView.setTag(holder1);
                }else {
                    holder1=(ViewHolder1) convertView.getTag();
                }
                holder1.big_name.setText(datas.get(position).getItemName());
                holder1.big_date.setText(datas.get(position).getItemDate());
                break;
            case VIEW_TYPE2:
                ViewHolder2 holder2 = new ViewHolder2();
                if (convertView==null){
                    convertView= LayoutInflater.from(context).inflate(R.layout.item_base,null);
                    holder2.small_img=(ImageView)convertView.findViewById(R.id.trum_img);
                    holder2.small_name=(TextView)convertView.findViewById(R.id.name);
                    // In this layout the date text goes into the view whose id is address.
                    holder2.small_date=(TextView)convertView.findViewById(R.id.address);
                    convertView.setTag(holder2);
                }else {
                    holder2=(ViewHolder2) convertView.getTag();
                }
                //赋值
                holder2.small_name.setText(datas.get(position).getItemName());
                holder2.small_date.setText(datas.get(position).getItemDate());
                // The item's image is loaded into the row's image view through the shared Glide
                // helper.
                localUtils.setImageByGlide(datas.get(position).getLeftImage(),holder2.small_img,context);
                break;
        }
        return convertView;
    }


    //一个细节需要注意item的key一定要和getViewTypeCount方法里面的参数大小相一致
     private class ViewHolder1{
        private ImageView big_img;
        private TextView big_name,big_date;
    }
     private class ViewHolder2{
        private ImageView small_img;
        private TextView small_name,small_date;
    }
}
