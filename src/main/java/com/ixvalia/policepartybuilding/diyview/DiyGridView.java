/*
 * A GridView that measures itself at the full height of its content, so it can sit inside a
 * scrolling parent and show every row without scrolling on its own.
 */
package com.ixvalia.policepartybuilding.diyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在可滚动页面中的 GridView，显示全部的行
 */
public class DiyGridView extends GridView {

    public DiyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度不受限制，量出所有的行
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in its top two bits, so the size is shifted right by two to
        // fit the bits that remain.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
