/*
 * Stand-in for the NavigationTabStrip library
 * (com.github.devlight.navigationtabstrip:navigationtabstrip), not served by Maven Central: a row of
 * titles with a strip under (or over) the active one. A tap selects that page of the bound
 * ViewPager; onPageSelected moves the strip there, animated over the animation duration and eased
 * by the strip factor; titles fade between the inactive and active colours as the strip passes.
 */
package com.gigamole.navigationtabstrip;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class NavigationTabStrip extends View implements ViewPager.OnPageChangeListener {

    /** LINE: a bar as wide as the tab; POINT: a small square of the strip weight's side. */
    public enum StripType { LINE, POINT }

    public enum StripGravity { BOTTOM, TOP }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private final RectF strip = new RectF();
    private String[] titles = new String[0];
    private int activeColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private float stripWeight;
    private float stripFactor = 1;
    private float cornersRadius;
    private int animationDuration = 300;
    private StripType stripType = StripType.LINE;
    private StripGravity stripGravity = StripGravity.BOTTOM;
    private ViewPager viewPager;
    private float stripPosition;     // in tabs; moves from the old tab to the new one
    private ValueAnimator animator;

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        // This stub reads no XML attributes, so each setting keeps the default given in its field
        // until a setter changes it; the library takes them from its own layout attributes.
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        stripPaint.setColor(Color.RED);
        stripWeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setTitles(String... titles) {
        this.titles = titles;
        invalidate();
    }

    public void setStripColor(int color) {
        stripPaint.setColor(color);
        invalidate();
    }

    public void setStripWeight(float weight) {
        stripWeight = weight;
        invalidate();
    }

    public void setStripFactor(float factor) {
        stripFactor = factor;
    }

    public void setStripType(StripType type) {
        stripType = type;
        invalidate();
    }

    public void setStripGravity(StripGravity gravity) {
        stripGravity = gravity;
        invalidate();
    }

    public void setCornersRadius(float radius) {
        cornersRadius = radius;
        invalidate();
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void setInactiveColor(int color) {
        inactiveColor = color;
        invalidate();
    }

    public void setActiveColor(int color) {
        activeColor = color;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        stripPosition = pager.getCurrentItem();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(stripPosition, position).setDuration(animationDuration);
        animator.setInterpolator(new DecelerateInterpolator(stripFactor));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stripPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Empty in this stub, so the strip moves only once a page is selected and never follows a
     * swipe as it happens, while the library's strip tracks the pager's scroll offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && titles.length > 0) {
            int tab = (int) (event.getX() * titles.length / getWidth());
            tab = Math.max(0, Math.min(titles.length - 1, tab));
            if (viewPager != null) viewPager.setCurrentItem(tab);
            else onPageSelected(tab);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) return;
        float tabWidth = getWidth() / (float) titles.length;
        float textY = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
        for (int i = 0; i < titles.length; i++) {
            float nearness = Math.max(0, 1 - Math.abs(stripPosition - i));
            textPaint.setColor((int) argb.evaluate(nearness, inactiveColor, activeColor));
            canvas.drawText(titles[i], tabWidth * (i + 0.5f), textY, textPaint);
        }
        float width = stripType == StripType.LINE ? tabWidth : stripWeight;
        float left = tabWidth * (stripPosition + 0.5f) - width / 2;
        float top = stripGravity == StripGravity.BOTTOM ? getHeight() - stripWeight : 0;
        strip.set(left, top, left + width, top + stripWeight);
        canvas.drawRoundRect(strip, cornersRadius, cornersRadius, stripPaint);
    }
}
