/*
 * Draws a square, circular header: an outer ring over a radial white glow, a translucent middle
 * disc, a centre icon bitmap, and optionally a 70-degree radar wedge that rotates while an
 * animation runs. onMeasure fixes the square size and prepares the wedge's rectangle and sweep
 * shader. onDraw then paints the circles around a translated origin and draws the wedge in
 * untranslated coordinates. start and stop drive the rotation angle through a ValueAnimator that
 * invalidates on every frame. Circle sizes are recomputed from the current width, height and
 * padding on every draw.
 */
package com.welbedex.shinephone.server.balcony.aura5000.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.welbedex.shinephone.R;

public class Aura5000AutoTestHeaderView extends View {

    /**
     * Shared by the middle disc and the centre icon, so each draw method resets the state it
     * depends on.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF scanRect = new RectF();

    /**
     * Current rotation of the radar wedge in degrees, 0 to 360, written by the animator.
     */
    private int sweep;
    /**
     * Starts true, so a still wedge at angle 0 is drawn before start is first called.
     */
    private boolean showRadar = true;
    private ValueAnimator animator;
    private Bitmap iconBitmap;
    private int centerIconResId = R.drawable.aura_auto_test_icon;

    public Aura5000AutoTestHeaderView(Context context) {
        this(context, null);
    }

    public Aura5000AutoTestHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Aura5000AutoTestHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadCenterIcon(R.drawable.aura_auto_test_icon);

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(dp(2));

        arcPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Forces a square from the smaller side; for example, 300 by 200 becomes 200 by 200, and a
        // zero measure falls back to 160dp.
        int size = Math.min(w, h);
        if (size <= 0) {
            size = (int) dp(160);
        }
        setMeasuredDimension(size, size);

        // The wedge is inset by the larger of start and top padding plus 4dp on all sides, so it
        // sits inside the ring.
        float pad = Math.max(getPaddingStart(), getPaddingTop()) + dp(4);
        scanRect.set(pad, pad, size - pad, size - pad);

        // The gradient is centred on the view, so its colour ramp turns around the same point as
        // the rotated wedge.
        arcPaint.setShader(new SweepGradient(
                size / 2f,
                size / 2f,
                Color.parseColor("#00FFFFFF"),
                Color.parseColor("#66FFFFFF")
        ));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Translating to the centre lets every circle be drawn at the origin; the radar is drawn
        // after restore because scanRect is in view coordinates.
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        drawOutCircle(canvas);
        drawMiddleCircle(canvas);
        drawCenterImage(canvas);
        canvas.restore();

        if (showRadar) {
            drawRadarScan(canvas);
        }
    }

    private void drawOutCircle(Canvas canvas) {
        float outerRadius = getOuterRadius();
        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#80FFFFFF"));
        ringPaint.setStrokeWidth(dp(1));

        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setShader(new RadialGradient(
                0f,
                0f,
                outerRadius,
                new int[]{
                        Color.parseColor("#00FFFFFF"),
                        Color.parseColor("#3DFFFFFF")
                },
                new float[]{0f, 1f},
                Shader.TileMode.CLAMP
        ));
        canvas.drawCircle(0, 0, outerRadius, ringPaint);
        // The glow is 2dp smaller than the ring so it does not cover the ring's stroke.
        canvas.drawCircle(0, 0, outerRadius - dp(2), bgPaint);
    }

    private void drawMiddleCircle(Canvas canvas) {
        paint.setShader(null);
        paint.setMaskFilter(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#26FFFFFF"));

        // For example, an outer radius of 96px gives a disc of about 69px radius.
        float circleSize = getOuterRadius() * 0.72f;
        canvas.drawCircle(0, 0, circleSize, paint);
    }

    private void drawCenterImage(Canvas canvas) {
        if (iconBitmap == null) {
            return;
        }

        // Capped at 78dp; with density 2 and outer radius 96px, the choice is between 156 and
        // 103.68, so the icon is drawn 103.68px square.
        float iconSize = Math.min(dp(78), getOuterRadius() * 1.08f);
        Rect src = new Rect(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
        RectF dst = new RectF(
                -iconSize / 2f,
                -iconSize / 2f,
                iconSize / 2f,
                iconSize / 2f
        );
        paint.setShader(null);
        paint.setMaskFilter(null);
        // drawMiddleCircle left a translucent colour on the shared paint, so the alpha is raised
        // back to full or the icon would draw faded.
        paint.setAlpha(255);
        canvas.drawBitmap(iconBitmap, src, dst, paint);
    }

    private void drawRadarScan(Canvas canvas) {
        canvas.save();
        canvas.rotate(sweep, getWidth() / 2f, getHeight() / 2f);
        // The wedge spans 0 to 70 degrees before rotation; the canvas rotation about the centre
        // moves it to the current sweep angle.
        canvas.drawArc(scanRect, 0, 70, true, arcPaint);
        canvas.restore();
    }

    private float getOuterRadius() {
        float availWidth = getWidth() - getPaddingStart() - getPaddingEnd();
        float availHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half of the smaller padded side minus 2dp, never below zero; for example, 200px with no
        // padding at density 2 gives 96px.
        return Math.max(0, Math.min(availWidth, availHeight) / 2f - dp(2));
    }

    public void start() {
        // Returns early while running, so repeated calls do not stack animators; a cancelled
        // animator is replaced by a new one.
        if (animator != null && animator.isRunning()) return;

        showRadar = true;
        animator = ValueAnimator.ofInt(0, 360);
        animator.setDuration(1800);
        animator.setInterpolator(new LinearInterpolator());
        // Loops 0 to 360 linearly every 1800ms with no end, so the wedge turns at a steady rate
        // until stop is called.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            sweep = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        // Resets the angle and hides the wedge, so the next draw shows only the circles and icon.
        sweep = 0;
        showRadar = false;
        invalidate();
    }

    public void setCenterIcon(int resId) {
        // Skips reloading the same resource; the initial id equals the default icon, so
        // resetCenterIcon does nothing until another icon is set.
        if (centerIconResId == resId) {
            return;
        }
        centerIconResId = resId;
        loadCenterIcon(resId);
        invalidate();
    }

    public void resetCenterIcon() {
        setCenterIcon(R.drawable.aura_auto_test_icon);
    }

    private void loadCenterIcon(int resId) {
        // Decodes the bitmap synchronously on the calling thread each time the icon changes.
        iconBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * Converts dp to pixels with the display density; for example, 4dp at density 2 is 8px.
     */
    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
