/*
 * Stand-in for the MagicIndicator library (com.github.hackware1993:MagicIndicator), not served by
 * Maven Central: a line under the selected title that slides with the pager. Mode 0: as wide as the
 * title view; mode 1: as wide as the title's text.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode;
    private List<View> titleViews;
    private float position;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setColor(0xffe94220);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    /**
     * This stub treats every mode other than 1 as the full title width, unlike MagicIndicator,
     * whose mode 2 (MODE_EXACTLY) draws a line of a fixed width that the caller sets.
     */
    public void setMode(int mode) {
        this.mode = mode;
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

    private float halfWidth(View title) {
        if (mode == 1 && title instanceof TextView) {
            TextView text = (TextView) title;
            return text.getPaint().measureText(text.getText().toString()) / 2;
        }
        return title.getWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews == null || titleViews.isEmpty()) return;
        int i = Math.max(0, Math.min(titleViews.size() - 1, (int) position));
        float f = position - i;
        View a = titleViews.get(i);
        View b = titleViews.get(Math.min(i + 1, titleViews.size() - 1));
        float centre = (a.getLeft() + a.getRight()) / 2f * (1 - f) + (b.getLeft() + b.getRight()) / 2f * f;
        float half = halfWidth(a) * (1 - f) + halfWidth(b) * f;
        canvas.drawRoundRect(centre - half, getHeight() - lineHeight, centre + half, getHeight(),
                lineHeight / 2, lineHeight / 2, paint);
    }
}
