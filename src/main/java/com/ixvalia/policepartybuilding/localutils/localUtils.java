/*
 * Holds two shared helpers: one turns empty strings into null, and the other loads an image URL
 * into an ImageView with Glide while respecting a no-image switch stored in the "settings"
 * preferences.
 */
package com.ixvalia.policepartybuilding.localutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvalia.policepartybuilding.R;

//将局部使用的工具类放在这儿
public class localUtils {
    /**
     * Returns null for null or "" and the input unchanged otherwise; for example, "a" gives "a".
     */
    public static String getVerfyEmpty(String startStr){
        if (startStr == null){
            return null;
        }
        if (startStr.length()>0 && !startStr.equals("")){
            return startStr;
        }
        return null;
    }

    public static void setImageByGlide(String imageUrl, ImageView imageView, Context context){
        SharedPreferences settingSp = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        //设置了不加载图片时只显示占位色
        boolean noImage = settingSp.getBoolean("image", false);
        // An empty source makes Glide show only the placeholder color, and memory caching is
        // skipped for every load.
        imageUrl = noImage ? "" : imageUrl;
        Glide.with(context)
                .load(imageUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.color.errorhui)
                .into(imageView);
    }
}
