/*
 * A horizontal slider whose value runs from -0.1 to 100 percent. A fixed-width negative zone at
 * the left of the track stands for the single value -0.1, and the rest of the width maps linearly
 * onto 0..100. onSizeChanged lays out the track rectangles, tick positions and thumb X.
 * setPercent, whether called from touch, from the animator or by a caller, clamps the value,
 * recomputes thumbX and isNegative, and redraws. onDraw works only from those fields. A drag
 * starts only when the press lands near the thumb, while a release elsewhere jumps the value to
 * that point.
 */
package com.welbedex.shinephone.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.welbedex.shinephone.R;

/**
 * 防逆流滑块控件
 * 功能：支持-0.1%（负区长度 32dp）、负→正动态变色、防误点、平滑过渡、回调通知
 */
public class AntiRefluxSlider extends View {

    // 默认尺寸（单位：dp）
    private static final float DEFAULT_TRACK_HEIGHT_DP = 6f;   // 轨道高度
    private static final float DEFAULT_THUMB_RADIUS_DP = 14f;  // 滑块半径
    private static final float DEFAULT_NEG_ZONE_WIDTH_DP = 32f; // 负区宽度
    private static final float DEFAULT_TICK_HEIGHT_DP = 8f;    // 刻度高度
    private static final float DEFAULT_TEXT_SIZE_DP = 10f;     // 字体大小

    // 颜色定义
    private int trackBgColor = Color.parseColor("#F0F0F0");          // 轨道背景（灰色）
    private int negZoneColor = Color.parseColor("#FF4D4F");         // 负区背景（红色）
    private int posZoneStartColor = Color.parseColor("#69B1FF");    // 正区渐变起始
    private int posZoneEndColor = Color.parseColor("#1677FF");      // 正区渐变结束

    private int thumbNormalColor = Color.WHITE;                     // 滑块填充色
    private int thumbBorderColor = Color.parseColor("#1677FF");     // 滑块边框（正区）
    private int thumbNegBorderColor = Color.parseColor("#FF4D4F");  // 滑块边框（负区）

    private int tickColor = Color.parseColor("#D9D9D9");            // 刻度线
    private int labelNormalColor = Color.parseColor("#CCCCCC");             // 标签默认灰色
    private int labelActiveColor = Color.parseColor("#FF4D4F");              // 负区激活标签色

    // 尺寸变量
    private float trackHeight;
    private float thumbRadius;
    private float negZoneWidth;
    private float tickHeight;
    private float textSize;

    // 坐标变量
    private float contentPadding;
    private RectF trackRect = new RectF();        // 轨道矩形
    private RectF negZoneRect = new RectF();      // 负区矩形
    private RectF posZoneRect = new RectF();      // 正区矩形

    // 画笔
    private Paint trackBgPaint;
    private Paint negZonePaint;
    private Paint posZonePaint;
    private Paint thumbPaint;
    private Paint thumbBorderPaint;
    private Paint tickPaint;
    private Paint labelPaint;
    private Paint thumbTextPaint;
    /**
     * This color is applied in initPaints, but onDraw recolors thumbTextPaint from the sign of the
     * value on every frame.
     */
    private int thumbTextColor;
    private float thumbTextSize;

    // 数据与状态
    private float currentPercent = 0f;           // 当前百分比：-0.1~100
    private boolean isNegative = false;          // 是否为负区
    private float thumbX = 0f;                   // 滑块X坐标
    private boolean isDragging = false;          // 是否正在拖动
    private ValueAnimator thumbAnimator;         // 滑块动画

    // 刻度数据
    private final float[] tickPercents = {-0.1f, 0f, 50f, 100f};
    /**
     * Indexes match tickX, so label i is drawn centered at tickX[i].
     */
    private final String[] tickLabels = {"-0.1%", "0%", "50%", "100%"};
    /**
     * Filled by updateTickX after layout; it stays all zero until the first onSizeChanged.
     */
    private float[] tickX = new float[4];        // 刻度X坐标（动态计算）

    // 回调接口
    private OnPercentChangeListener listener;
    /**
     * True only while a drag or a tap is being handled. setPercent fires onPercentChanged only
     * while it is set, so calls made in code and setPercentAnimated do not notify the listener.
     */
    private boolean isUserTracking = false;

    /**
     * 初始化
     */
    public AntiRefluxSlider(Context context) {
        this(context, null);
    }

    public AntiRefluxSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before the paints are built, because initPaints uses textSize,
     * thumbTextSize and thumbTextColor.
     */
    public AntiRefluxSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaints();
        setClickable(true);
        setFocusable(true);
    }

    /**
     * 读取XML自定义属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // Without XML attributes, every size takes its dp default.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AntiRefluxSlider);
            trackHeight = a.getDimension(R.styleable.AntiRefluxSlider_trackHeight, dp2px(DEFAULT_TRACK_HEIGHT_DP));
            thumbRadius = a.getDimension(R.styleable.AntiRefluxSlider_thumbRadius, dp2px(DEFAULT_THUMB_RADIUS_DP));
            negZoneWidth = a.getDimension(R.styleable.AntiRefluxSlider_negZoneWidth, dp2px(DEFAULT_NEG_ZONE_WIDTH_DP));
            tickHeight = a.getDimension(R.styleable.AntiRefluxSlider_tickHeight, dp2px(DEFAULT_TICK_HEIGHT_DP));
            textSize = a.getDimension(R.styleable.AntiRefluxSlider_labelTextSize, dp2px(DEFAULT_TEXT_SIZE_DP));
            thumbTextSize = a.getDimension(R.styleable.AntiRefluxSlider_thumbTextSize, dp2px(12f));
            thumbTextColor = a.getColor(R.styleable.AntiRefluxSlider_thumbTextColor, Color.BLACK);

            a.recycle();
        } else {
            // 默认值
            trackHeight = dp2px(DEFAULT_TRACK_HEIGHT_DP);
            thumbRadius = dp2px(DEFAULT_THUMB_RADIUS_DP);
            negZoneWidth = dp2px(DEFAULT_NEG_ZONE_WIDTH_DP);
            tickHeight = dp2px(DEFAULT_TICK_HEIGHT_DP);
            textSize = dp2px(DEFAULT_TEXT_SIZE_DP);
            thumbTextSize = dp2px(12f);
            thumbTextColor = Color.BLACK;
        }
        // Both branches set the side padding to a fixed 14dp; there is no attribute for it.
        contentPadding = dp2px(14f);
    }

    /**
     * 初始化画笔（抗锯齿、样式设置）
     */
    private void initPaints() {
        // 轨道背景（灰色圆角）
        trackBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackBgPaint.setColor(trackBgColor);
        trackBgPaint.setStyle(Paint.Style.FILL);

        // 负区背景（红色圆角）
        negZonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        negZonePaint.setColor(negZoneColor);
        negZonePaint.setStyle(Paint.Style.FILL);

        // 正区渐变（动态设置Shader）
        posZonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        posZonePaint.setStyle(Paint.Style.FILL);

        // 滑块填充（白色）
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(thumbNormalColor);
        thumbPaint.setStyle(Paint.Style.FILL);

        // 滑块边框（正区蓝色，负区红色）
        thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        // The 4dp stroke is centered on the thumb circle, and the white fill drawn afterwards at
        // the same radius covers its inner half, so about 2dp of the border shows outside the
        // fill.
        thumbBorderPaint.setStrokeWidth(dp2px(4f)); // 边框宽度

        // 刻度线（灰色）
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(tickColor);
        tickPaint.setStrokeWidth(dp2px(1f));

        // 标签文字
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(textSize);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        thumbTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbTextPaint.setTextSize(thumbTextSize);
        thumbTextPaint.setColor(thumbTextColor);
        thumbTextPaint.setTextAlign(Paint.Align.CENTER);
        thumbTextPaint.setFakeBoldText(true);
    }

    /**
     * 布局变化（计算坐标）
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // calculateRects must run first, because updateThumbPosition and updateTickX both read
        // trackRect.
        calculateRects();
        updateThumbPosition();
        updateTickX();
    }

    /**
     * 计算轨道、负区、正区矩形
     */
    private void calculateRects() {
        // The track is centered vertically and inset by contentPadding plus thumbRadius on each
        // side, so a thumb at either end stays inside the view. At density 1 with a 400px width,
        // the track spans 28 to 372.
        float centerY = getHeight() / 2f;
        float trackTop = centerY - trackHeight / 2;
        float trackBottom = trackTop + trackHeight;

        // 全局轨道（水平方向，左右留 contentPadding + thumbRadius 边距）
        trackRect.set(
                contentPadding + thumbRadius,
                trackTop,
                getWidth() - contentPadding - thumbRadius,
                trackBottom
        );

        // 负区（轨道起始 negZoneWidth 宽度）
        negZoneRect.set(
                trackRect.left,
                trackTop,
                trackRect.left + negZoneWidth,
                trackBottom
        );

        // 正区（从负区结束到轨道末尾）
        posZoneRect.set(
                negZoneRect.right,
                trackTop,
                trackRect.right,
                trackBottom
        );
    }

    /**
     * 计算刻度X坐标（适配负区长度）
     */
    private void updateTickX() {
        // -0.1% 刻度：轨道起始
        tickX[0] = trackRect.left;

        // 0% 刻度：负区结束（正区起始）
        tickX[1] = trackRect.left + negZoneWidth;

        // 50% 刻度：正区中间（正区长度的50%）
        float posZoneWidth = trackRect.width() - negZoneWidth;
        // The 50% tick sits at the middle of the positive zone, the same X as percentToX(50). With
        // the track at 28..372 and a 32px negative zone, the positive width is 312 and the tick
        // lands at 28+32+156=216.
        tickX[2] = trackRect.left + negZoneWidth + posZoneWidth * 0.5f;

        // 100% 刻度：轨道末尾
        tickX[3] = trackRect.right;
    }

    /**
     * 百分比转X坐标（核心映射逻辑）
     * @param percent -0.1~100
     */
    private float percentToX(float percent) {
        // Any negative value maps to the track's left edge and 0 maps to the end of the negative
        // zone. Positive values are linear over the positive zone: on the 28..372 track, 25% gives
        // 28+32+78=138.
        if (percent < 0) {
            // 负区：映射到轨道起始
            return trackRect.left;
        } else if (percent == 0) {
            return trackRect.left + negZoneWidth;
        } else {
            // 正区：映射到 [tickX[1], trackRect.right]
            float posZoneWidth = trackRect.width() - negZoneWidth;
            return trackRect.left + negZoneWidth + (percent / 100f) * posZoneWidth;
        }
    }

    /**
     * X坐标转百分比（触摸事件用）
     */
    private float xToPercent(float x) {
        // The touch X is clamped into the track first. The left half of the negative zone then
        // snaps to -0.1 and the right half to 0, and anything beyond is linear. On the 28..372
        // track, x=44 gives -0.1, x=50 gives 0 and x=138 gives 25.0.
        x = Math.max(trackRect.left, Math.min(trackRect.right, x));

        if (x <= trackRect.left + negZoneWidth / 2) {
            return -0.1f;
        } else if (x <= trackRect.left + negZoneWidth) {
            return 0f;
        } else {
            float posZoneWidth = trackRect.width() - negZoneWidth;
            float percent = ((x - trackRect.left - negZoneWidth) / posZoneWidth) * 100f;
            // Rounding to one decimal, for example 25.04 becomes 25.0, keeps small finger moves
            // from producing a new value each time.
            return Math.round(percent * 10) / 10f; // 保留一位小数
        }
    }

    /**
     * 更新滑块位置
     */
    private void updateThumbPosition() {
        thumbX = percentToX(currentPercent);
        // isNegative is derived here only; onDraw, drawLabels and isNegative() all read this
        // cached flag.
        isNegative = currentPercent < 0;
        invalidate();
    }

    /**
     * 绘制核心逻辑
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The draw order matters, because later layers cover earlier ones: track, zones, fill,
        // ticks, thumb, labels, then the value text.
        super.onDraw(canvas);

        // 1. 绘制轨道背景（灰色圆角）
        canvas.drawRoundRect(trackRect, trackHeight / 2, trackHeight / 2, trackBgPaint);

        // 2. 绘制负区背景（红色，仅负区激活时显示）
        if (isNegative) {
            // The red negative zone is drawn only while the value is -0.1; otherwise a pale fill
            // marks the zone.
            canvas.drawRoundRect(negZoneRect, trackHeight / 2, trackHeight / 2, negZonePaint);
        } else {
            // 负区未激活：浅灰背景
            Paint negZoneDefaultPaint = new Paint();
            negZoneDefaultPaint.setColor(Color.parseColor("#F5F5F5"));
            canvas.drawRoundRect(negZoneRect, trackHeight / 2, trackHeight / 2, negZoneDefaultPaint);
        }

        // 3. 绘制正区渐变（从蓝到深蓝）
        if (currentPercent > 0) {
            // The fill runs from the end of the negative zone to the thumb. The gradient spans
            // only the filled width, so the whole start-to-end color range always shows over the
            // filled part, however short it is.
            float fillEnd = thumbX;
            RectF fillRect = new RectF(negZoneRect.right, trackRect.top, fillEnd, trackRect.bottom);
            LinearGradient gradient = new LinearGradient(
                    fillRect.left, 0, fillRect.right, 0,
                    posZoneStartColor, posZoneEndColor, Shader.TileMode.CLAMP
            );
            posZonePaint.setShader(gradient);
            canvas.drawRoundRect(fillRect, trackHeight / 2, trackHeight / 2, posZonePaint);
        }

        // 4. 绘制刻度线（短灰色线）
        for (float x : tickX) {
            // The ticks start at the bottom edge of the track and extend tickHeight downward.
            float tickStartY = getHeight() / 2f + trackHeight / 2;
            canvas.drawLine(x, tickStartY, x, tickStartY + tickHeight, tickPaint);
        }

        // 5. 绘制滑块（白色填充 + 彩色边框，支持负区红边）
        // 5.1 绘制滑块阴影
        Paint thumbShadowPaint = new Paint();
        thumbShadowPaint.setColor(Color.parseColor("#33000000")); // 透明度20%的黑色
        // The shadow circle is 1dp larger than the thumb and is drawn first, so the border and
        // fill paint over it.
        canvas.drawCircle(thumbX, getHeight()/2f, thumbRadius + dp2px(1f), thumbShadowPaint);

        // 5.2 动态设置滑块边框颜色
        thumbBorderPaint.setColor(isNegative ? thumbNegBorderColor : thumbBorderColor);
        // The thumb border is red in the negative zone and blue otherwise.
        canvas.drawCircle(thumbX, getHeight() / 2f, thumbRadius, thumbBorderPaint);

        // 5.3 绘制滑块白色填充
        canvas.drawCircle(thumbX, getHeight() / 2f, thumbRadius, thumbPaint);

        // 6. 绘制刻度标签
        drawLabels(canvas);

        // 绘制滑块上方文字（当前百分比）
        String tvThumbText = String.format("%s%%", currentPercent);
        // 设置文字颜色（正/负区不同色）
        if (currentPercent < 0) {
            thumbTextPaint.setColor(Color.parseColor("#FF4D4F")); // 负区红色
        } else {
            thumbTextPaint.setColor(Color.parseColor("#1677FF")); // 正区蓝色
        }
        // 文字定位：滑块正上方，留16dp间距
        float textY = getHeight() / 2f - thumbRadius - dp2px(16f);
        // 计算文字宽度，限制范围
        float tvHalfWidth = thumbTextPaint.measureText(tvThumbText) / 2 + dp2px(4f);
        // The label is String.format of the float, so it reads like "25.0%" or "-0.1%". Its center
        // is clamped to half its width plus 4dp from each view edge. At density 1, a 40px-wide
        // text clamps a thumb at x=10 to x=24.
        float textX = Math.max(tvHalfWidth, Math.min(getWidth() - tvHalfWidth, thumbX));
        canvas.drawText(tvThumbText, textX, textY, thumbTextPaint);
    }

    /**
     * 绘制刻度标签（负区激活时红色高亮）
     */
    private void drawLabels(Canvas canvas) {
        // Labels share one baseline 2dp above the view's bottom. Only the -0.1% label takes the
        // active color, and only while the value is negative.
        float labelY = getHeight() - dp2px(2f);
        for (int i = 0; i < tickLabels.length; i++) {
            // 负区激活颜色：-0.1% 标签变红
            labelPaint.setColor(i == 0 && isNegative ? labelActiveColor : labelNormalColor);
            canvas.drawText(tickLabels[i], tickX[i], labelY, labelPaint);
        }
    }

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider returns false, so it does not consume the touch.
        if (!isEnabled()) return false;

        float touchX = event.getX();
        switch (event.getAction()) {
            // A drag starts only when the press is within thumbRadius plus 8dp of the thumb
            // horizontally; vertical distance is ignored. At density 1 that is within 22px of
            // thumbX.
            case MotionEvent.ACTION_DOWN:
                // 防误点：滑块热区
                if (Math.abs(touchX - thumbX) <= thumbRadius + dp2px(8f)) {
                    isDragging = true;
                    isUserTracking = true;
                    // Stops scrolling parents from taking over the gesture while the thumb is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    updatePercentByX(touchX);
                }
                // The press is consumed even outside the hot zone, so this view still receives
                // ACTION_UP and can handle a tap on the track.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    updatePercentByX(touchX);
                }
                return true;
            // Ending a drag, whether by release or cancel, restores parent interception and
            // reports onStopTrackingTouch.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    isUserTracking = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onStopTrackingTouch(currentPercent);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 点击轨道设置
                    isUserTracking = true;
                    // For a tap, isUserTracking is raised around the update, so the jump fires
                    // onPercentChanged if the value moved by more than 0.01, followed by
                    // onStopTrackingTouch. A cancel that was not a drag does nothing.
                    updatePercentByX(touchX);
                    isUserTracking = false;

                    if (listener != null) {
                        listener.onStopTrackingTouch(currentPercent);
                    }
                }
                return true;
        }
        return true;
    }

    /**
     * 触摸更新百分比
     */
    private void updatePercentByX(float x) {
        // Converts the touch X to a snapped percent and routes it through setPercent, so touch
        // input gets the same clamping and change filter as calls from code.
        float newPercent = xToPercent(x);
        setPercent(newPercent);
    }

    // ------------------------------- 对外API -------------------------------

    /**
     * 设置滑块位置
     * @param percent -0.1~100
     */
    public void setPercent(float percent) {
        // 范围校验
        percent = Math.max(-0.1f, Math.min(100f, percent));
        // After clamping, for example 150 to 100, a change of 0.01 or less is ignored with no
        // redraw or callback. A value of 50.005 on top of 50 is dropped, and so is setting 0 on a
        // fresh slider.
        if (Math.abs(currentPercent - percent) <= 0.01f) return;

        currentPercent = percent;
        updateThumbPosition();

        // 触发回调
        if (listener != null && isUserTracking) {
            listener.onPercentChanged(percent);
        }
    }

    /**
     * 获取当前百分比
     */
    public float getPercent() {
        return currentPercent;
    }

    /**
     * 是否为负区
     */
    public boolean isNegative() {
        // Reflects the value at the last updateThumbPosition, which is true only for -0.1.
        return isNegative;
    }

    /**
     * 设置回调监听器
     */
    public void setOnPercentChangeListener(OnPercentChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置带动画的滑块位置（平滑过渡）
     */
    public void setPercentAnimated(float targetPercent) {
        // Any running animation is cancelled first so two animators do not fight over the value.
        if (thumbAnimator != null && thumbAnimator.isRunning()) {
            thumbAnimator.cancel();
        }

        targetPercent = Math.max(-0.1f, Math.min(100f, targetPercent));
        // The animation runs from the current value to the clamped target over 200ms, applying
        // each frame through setPercent. Steps of 0.01 or less are skipped, and no
        // onPercentChanged fires unless user tracking is active.
        thumbAnimator = ValueAnimator.ofFloat(currentPercent, targetPercent);
        thumbAnimator.setDuration(200); // 动画时长200ms
        thumbAnimator.addUpdateListener(animation -> {
            float animatedPercent = (float) animation.getAnimatedValue();
            setPercent(animatedPercent);
        });
        thumbAnimator.start();
    }

    // ------------------------------- 工具方法 -------------------------------

    private float dp2px(float dp) {
        // Converts using the screen density, so 14dp becomes 28px at density 2.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 百分比变化回调接口
     */
    public interface OnPercentChangeListener {
        /**
         * Called for each accepted value change during a drag or tap.
         */
        void onPercentChanged(float percent);

        /**
         * Called once when a drag ends by release or cancel, and once after a tap, with the final
         * value.
         */
        void onStopTrackingTouch(float percent);
    }

}
