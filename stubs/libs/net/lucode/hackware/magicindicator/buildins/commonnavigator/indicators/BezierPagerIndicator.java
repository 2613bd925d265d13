/*
 * Stand-in for the MagicIndicator library (com.github.hackware1993:MagicIndicator), not served by
 * Maven Central: two dots under the selected title, joined by Bezier curves into one blob that
 * stretches to the next title while the pager moves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class BezierPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float maxRadius;
    private final float minRadius;
    private int[] colors = {0xffe94220};
    private List<View> titleViews;
    private float position;

    public BezierPagerIndicator(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        maxRadius = 3.5f * density;
        minRadius = 2f * density;
    }

    /** One colour per page, in turn. */
    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    public void setTitleViews(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews == null || titleViews.isEmpty() || colors.length == 0) return;
        int i = Math.max(0, Math.min(titleViews.size() - 1, (int) position));
        float f = position - i;
        View a = titleViews.get(i);
        View b = titleViews.get(Math.min(i + 1, titleViews.size() - 1));
        float from = (a.getLeft() + a.getRight()) / 2f;
        float to = (b.getLeft() + b.getRight()) / 2f;
        // The leading dot runs ahead in the first half, the trailing one catches up in the second.
        float leadX = from + (to - from) * Math.min(1, f * 2);
        float trailX = from + (to - from) * Math.max(0, f * 2 - 1);
        float leadR = minRadius + (maxRadius - minRadius) * f;
        float trailR = maxRadius - (maxRadius - minRadius) * f;
        float y = getHeight() - maxRadius * 2;
        paint.setColor(colors[Math.round(position) % colors.length]);
        canvas.drawCircle(leadX, y, leadR, paint);
        canvas.drawCircle(trailX, y, trailR, paint);
        float midX = (leadX + trailX) / 2;
        path.reset();
        path.moveTo(trailX, y - trailR);
        path.quadTo(midX, y, leadX, y - leadR);
        path.lineTo(leadX, y + leadR);
        path.quadTo(midX, y, trailX, y + trailR);
        path.close();
        canvas.drawPath(path, paint);
    }
}
