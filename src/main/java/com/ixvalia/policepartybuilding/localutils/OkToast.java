/*
 * Shows short messages through one shared static Toast bound to the application context. Each
 * getInstance call inflates a fresh view from the toast layout, puts the message in its text view
 * and swaps that view onto the shared toast, which the caller then shows.
 */
package com.ixvalia.policepartybuilding.localutils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvalia.policepartybuilding.R;
import com.ixvalia.policepartybuilding.hxzApplication;

/**
 * 只是在原来的Toast基础上追加更改背景颜色和样式
 */
public class OkToast {
    private static Toast myToast = null;

    private OkToast() {
    }

    public static Toast getInstance(String message) {
        if (myToast == null) {
            myToast = new Toast(hxzApplication.getInstance());
            myToast.setDuration(Toast.LENGTH_SHORT);
        }
        //创建inflater对象
        View view = LayoutInflater.from(hxzApplication.getInstance()).inflate(R.layout.toast_whilte, null);
        TextView tv = (TextView) view.findViewById(R.id.message);
        tv.setText(message);
        myToast.setView(view);
        return myToast;
    }
}
