/*
 * Draws a fixed ring around the centre, plus a repeating pulse of a thick inner ring and a thin
 * outer ring that widen and fade out. The pulse is driven by a 3-second, endlessly repeating
 * animator whose value goes from 0 to 1. The constructor reads colours and sizes from styled
 * attributes, falling back to dp defaults. onSizeChanged fixes the centre, and onDraw derives ring
 * widths, radii and alpha from the current animated value. startAnimator, cancelAnimator and
 * detachment toggle a flag that onDraw checks, so that only the centre ring is drawn while the
 * pulse is stopped.
 */
package com.welbedex.shinephone.server.balcony.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class RippleAnimationView extends View {
    private float width;
    private float height;
    /**
     * 中间圆圈的颜色
     */
    private int centerCircularRingColorInt;
    /**
     * 中间圆圈的宽度
     */
    private float centerCircularRingWidth;
    /**
     * 中间空心圆的最小半径
     */
    private float minCircleRadius;


    /**
     * 中间空心圆的画笔
     */
    private Paint centerCircularRingPaint;
    /**
     * 内侧圆圈到外侧圆圈的距离
     */
    private float margin;

    /**
     * 内侧圆圈画笔
     */
    private Paint circularRingInsidePaint;
    /**
     * 内侧圆圈的颜色
     */
    private int circularRingInsideColorInt;

    /**
     * 圆心X坐标
     */
    private float centerX;
    /**
     * 圆心Y坐标
     */
    private float centerY;

    /**
     * 外侧圆圈画笔
     */
    private Paint circularRingOutsidePaint;
    /**
     * 外侧圆圈的颜色
     */
    private int circularRingOutsideColorInt;

    /**
     * 外侧圆圈的宽度
     */
    private float circularRingOutsideWidth;
    /**
     * True after cancelAnimator or detachment, and cleared by startAnimator; while true, onDraw
     * draws only the centre ring.
     */
    private boolean isAnimatorCancel;
    private ValueAnimator animator;
    /**
     * Latest animator fraction in 0..1, written on each frame and read by onDraw.
     */
    private float animatedValue;

    public RippleAnimationView(Context context) {
        this(context, null);
    }

    public RippleAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the RippleAnimationView styleable array: 0 margin, 1
        // centre colour, 2 centre width, 3 inside colour, 4 outside colour, 5 outside width, 6
        // minimum radius.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RippleAnimationView, defStyleAttr, 0);
        centerCircularRingColorInt = typedArray.getColor(1, getResources().getColor(R.color.color_378FFA));
        centerCircularRingWidth = typedArray.getDimension(2, ViewUtils.dp2px(context, 12));
        minCircleRadius = typedArray.getDimension(6, ViewUtils.dp2px(context, 67));
        centerCircularRingPaint = new Paint();
        centerCircularRingPaint.setColor(centerCircularRingColorInt);
        centerCircularRingPaint.setStyle(Paint.Style.STROKE);
        centerCircularRingPaint.setStrokeWidth(centerCircularRingWidth);
        centerCircularRingPaint.setAntiAlias(true);

        circularRingInsidePaint = new Paint();
        circularRingInsideColorInt = typedArray.getColor(3, getResources().getColor(R.color.scan_wave));
        circularRingInsidePaint.setColor(circularRingInsideColorInt);
        circularRingInsidePaint.setStyle(Paint.Style.STROKE);
        circularRingInsidePaint.setAntiAlias(true);

        circularRingOutsidePaint = new Paint();
        circularRingOutsideColorInt = typedArray.getColor(4, getResources().getColor(R.color.rippelColor));
        circularRingOutsidePaint.setColor(circularRingOutsideColorInt);
        circularRingOutsidePaint.setStyle(Paint.Style.STROKE);
        circularRingOutsideWidth = typedArray.getDimension(5, ViewUtils.dp2px(context, 1));
        circularRingOutsidePaint.setStrokeWidth(circularRingOutsideWidth);
        circularRingOutsidePaint.setAntiAlias(true);

        margin = typedArray.getDimension(0, ViewUtils.dp2px(context, 15));

        typedArray.recycle();

        // The animator is only created here; nothing pulses until startAnimator is called.
        initAnimator();
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(3000);
        // The animator repeats forever, so only cancelAnimator or detachment stops it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (float) animation.getAnimatedValue();
                // Each frame triggers a redraw so onDraw picks up the new value.
                invalidate();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // Until the first layout the centre stays at 0,0.
        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes are centred on the circle's path, so the centre ring's radius of minCircleRadius
        // + width/2 puts its inner edge exactly at minCircleRadius.
        super.onDraw(canvas);
        //画中间圆圈
        canvas.drawCircle(centerX, centerY, minCircleRadius + centerCircularRingWidth / 2, centerCircularRingPaint);
        //如果动画已取消，则不绘制动画圆圈
        if (isAnimatorCancel) {
            return;
        }

        // The inner ring grows from 0 up to the gap between the centre ring's outer edge and half
        // the view width less margin. With width 400, radius 67, ring width 12, margin 15 and
        // value 0.5, that gives (200 - 79 - 15) * 0.5 = 53, truncated to an int.
        int strokeWidth = (int) ((width / 2 - (minCircleRadius + centerCircularRingWidth) - margin) * animatedValue);
        //画内侧圆圈
        circularRingInsidePaint.setStrokeWidth(strokeWidth);
        // Both pulse rings fade from opaque to transparent; for example, value 0.5 gives alpha
        // 127.
        int alpha = (int) ((1 - animatedValue) * 255);
        circularRingInsidePaint.setAlpha(alpha);
        // Offsetting by half the stroke keeps the inner ring's inner edge on the centre ring's
        // outer edge.
        canvas.drawCircle(centerX, centerY, minCircleRadius + centerCircularRingWidth + strokeWidth / 2f, circularRingInsidePaint);

        //画外侧圆圈
        circularRingOutsidePaint.setAlpha(alpha);
        // The outer ring sits margin beyond the inner ring. At value 1 its inner edge reaches
        // width / 2, the view's left and right edges; height is not considered.
        canvas.drawCircle(centerX, centerY, minCircleRadius + centerCircularRingWidth + strokeWidth + margin + circularRingOutsidePaint.getStrokeWidth() / 2, circularRingOutsidePaint);
    }

    public void startAnimator() {
        // Not restarting a running animator avoids a jump back to 0; clearing the flag lets onDraw
        // draw the pulse again.
        if (!animator.isRunning()) {
            isAnimatorCancel = false;
            animator.start();
        }
    }

    public void cancelAnimator() {
        if (animator.isRunning()) {
            isAnimatorCancel = true;
            animator.cancel();
            // A redraw is needed so that the last pulse frame is replaced by the centre ring
            // alone.
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates once the view leaves the window; after reattaching, startAnimator
        // must be called again.
        if (animator != null && animator.isRunning()) {
            isAnimatorCancel = true;
            animator.cancel();
        }
    }
}
