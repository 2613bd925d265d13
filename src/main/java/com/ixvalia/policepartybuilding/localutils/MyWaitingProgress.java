/*
 * Countdown ring for the start screen. Nothing moves until reSetViewSize is called. From then on,
 * a Handler posts stepRunnable every STEP_TIME ms, and each run advances nowStep and redraws the
 * view. onDraw sweeps an arc in proportion to nowStep. On the final step the callback runs once,
 * and the chain stops early if the view is detached or the activity is finishing.
 */
package com.ixvalia.policepartybuilding.localutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 启动页的倒计时圆环
 * 圆环在约 3 秒内画满，然后回调一次 handleAty()
 */
public class MyWaitingProgress extends View {

    /**
     * 30 steps of 100 ms each give 3000 ms for a full ring.
     */
    private static final int ALL_STEPS = 30;//总步数

    private static final int STEP_TIME = 100;//每一步的毫秒数

    private Paint paint;
    private RectF rectF = new RectF();
    private int nowStep = 0;//当前步数
    private boolean stop = false;//页面已经离开，不再继续
    private Context context;
    private callBackAty callBack;
    private Handler handler = new Handler();

    public MyWaitingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 圆环走完时的回调
     */
    public interface callBackAty {
        void handleAty();
    }

    //设置圆环颜色并开始倒计时
    public void reSetViewSize(int colorRes, Context context, callBackAty callBack) {
        this.context = context;
        this.callBack = callBack;
        paint.setColor(ContextCompat.getColor(context, colorRes));
        nowStep = 0;
        // Removing any pending run first stops a second call from starting a parallel chain that
        // would advance the ring twice as fast.
        handler.removeCallbacks(stepRunnable);
        handler.postDelayed(stepRunnable, STEP_TIME);
    }

    private Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            //点击已经进入下一页时不再继续
            if (stop || (context instanceof Activity && ((Activity) context).isFinishing())) {
                return;
            }
            nowStep++;
            invalidate();
            // The callback fires on the run that brings nowStep to 30, and no further run is
            // posted after it.
            if (nowStep < ALL_STEPS) {
                handler.postDelayed(this, STEP_TIME);
            } else if (callBack != null) {
                callBack.handleAty();
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, so a 200 x 200 px view gets a 20 px stroke.
        // The oval is inset by half of that, 10 px, so the whole stroke stays inside the view.
        float strokeWidth = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(strokeWidth);
        rectF.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        // The arc starts at the top (-90 degrees) and sweeps clockwise; at step 15 the sweep is
        // 360 * 15 / 30 = 180 degrees.
        canvas.drawArc(rectF, -90, 360f * nowStep / ALL_STEPS, false, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting stop also stops a run that was already taken off the queue, while
        // removeCallbacks drops any run still pending.
        stop = true;
        handler.removeCallbacks(stepRunnable);
    }
}
