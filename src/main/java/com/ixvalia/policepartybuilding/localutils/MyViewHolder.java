/*
 * Wraps one inflated list-item view and caches the child views found inside it, so ListView
 * recycling avoids repeated inflation and findViewById lookups. get either builds a holder, which
 * inflates the layout and stores itself as the view's tag, or takes the existing holder back from
 * a recycled view's tag; the setter helpers then fetch children through the cache and fill them.
 */
package com.ixvalia.policepartybuilding.localutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

//这才是其核心类
public class MyViewHolder {
    private SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;

    /**
     * Inflates with attachToRoot false so the ListView attaches the row itself; setting the tag is
     * what lets get recover this holder later.
     */
    public MyViewHolder(Context context, ViewGroup parent, int layoutId,
                        int position) {
        this.mViews = new SparseArray<View>();
        this.mPosition = position;
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId,
                parent, false);
        // setTag
        mConvertView.setTag(this);
    }

    /**
     * A non-null convertView must have been created here, since its tag is cast straight to
     * MyViewHolder; layoutId and position are ignored on that path.
     */
    public static MyViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new MyViewHolder(context, parent, layoutId, position);
        } else {
            return (MyViewHolder) convertView.getTag();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public void setText(int resId, String str) {
        TextView textView = getView(resId);
        textView.setText(str);
    }

    public void setBackToRelaView(int resId, int drawId) {
        RelativeLayout relativeLayout = getView(resId);
        relativeLayout.setBackgroundResource(drawId);
    }

    public void setImageResourse(int resId, int imageResId) {
        ImageView imageView = getView(resId);
        imageView.setImageResource(imageResId);
    }

    public void setImageBitmap(int resId, Bitmap image) {
        ImageView imageView = getView(resId);
        imageView.setImageBitmap(image);
    }

    public void setImageByGlide(int resId,int imageId,Context context){
        ImageView imageView = getView(resId);
        Glide.with(context)
                .load(imageId)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(imageView);
    }

    /**
     * Goes through localUtils.setImageByGlide, so the no-image setting applies here but not to
     * setImageByGlide above.
     */
    public void setImageByUrl(int resId,String imageUrl,Context context){
        ImageView imageView = getView(resId);
        localUtils.setImageByGlide(imageUrl,imageView,context);
    }

    public int getmPosition() {
        return mPosition;
    }

}
