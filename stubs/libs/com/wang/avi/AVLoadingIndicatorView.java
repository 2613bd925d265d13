/*
 * Stand-in for the AVLoadingIndicatorView library (com.wang.avi:library), not served by Maven
 * Central: a loading indicator, a spinning arc that turns while the view is shown.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // This stub ignores layout attributes, so the kind and colour stay fixed, while the
        // library picks them from its indicatorName and indicatorColor attributes.
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xffe94220);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight());
        float stroke = side / 10;
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - side) / 2 + stroke / 2;
        float top = (getHeight() - side) / 2 + stroke / 2;
        oval.set(left, top, left + side - stroke, top + side - stroke);
        float angle = SystemClock.uptimeMillis() % 1000 * 360f / 1000;
        canvas.drawArc(oval, angle, 270, false, paint);
        if (isShown()) postInvalidateOnAnimation();
    }
}
