/*
 * Draws a vertical bar whose gradient-filled part rises from the bottom, with the maximum and
 * minimum values printed near the top and bottom edges. The two-argument constructor reads styled
 * attributes, builds the paints and allocates the path and rectangles. onMeasure then fixes the
 * bar rectangle and rebuilds the gradient shader for it. setProgress and setPercent store the
 * value and start a ValueAnimator from 0 whose updates write mPercent and invalidate, so onDraw
 * paints background, fill and labels from the animated fraction. Touch down plays a scale-up
 * animation and up or cancel a scale-down.
 */
package com.welbedex.shinephone.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.welbedex.shinephone.R;

public class VerticalProgressBar extends View {
    private Context mContext;
    // 进度背景颜色
    private int backgroundColor;
    // 进度画笔
    private Paint backgroundPaint,forefroundPaint, mMaxValuePaint, mMinValuePaint;
    // 进度条圆角半径
    private int mRadius;
    // 传给动画的值
    private float mPercent;
    // 考虑到部分浮点显示，可供用户设置最大值、最小值
    private float mMaxValue, mMinValue, mProgress, mMaxTextOffset, mMinTextOffset;
    private Path mPath;
    private RectF mRect;
    private Rect mMaxTextBound;
    private Rect mMinTextBound;
    private int mDefaultWidthSize;
    private int mDefaultHeightSize;
    public static final int DEFAULT_WIDTH_SIZE = 150;
    public static final int DEFAULT_HEIGHT_SIZE = 450;
    public static final int DEFAULT_MAX_VALUE = 100;
    public static final int DEFAULT_MIN_VALUE = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_TEXT_SIZE = 30;
    public static final int DEFAULT_ANIM_TIME = 300;
    /**
     * Gradient colours, spread from the bottom-right corner to the top-left; initTypeArray may
     * replace them from a resource, doubling a single colour because LinearGradient needs at least
     * two.
     */
    private int[] mGradientColors = new int[]{Color.GREEN, Color.YELLOW, Color.RED};
    private float mTextSize;
    private int mTextColor;

    private long mAnimTime;
    // 渐变动画
    private ValueAnimator mAnimator;
    /**
     * Measured size stored by onMeasure; drawForeground uses height to place the top of the fill.
     */
    private int width, height;
    /**
     * Eight values, one x/y pair per corner from top-left clockwise: the top corners are square
     * and the bottom corners are rounded by mRadius.
     */
    private float[] cornerRadii;
    // 保留小数位数
    private String mPrecisionFormat;
    //显示进度时候的单位
    private String mUnit;


    public VerticalProgressBar(Context context) {
        super(context);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for loading the touch scale animations in beginScale.
        mContext = context;
			// 给出默认的宽和高
        mDefaultWidthSize = dipToPx(context, DEFAULT_WIDTH_SIZE);
        mDefaultHeightSize = dipToPx(context, DEFAULT_HEIGHT_SIZE);
        // 通过获取TypedArray来获取各属性
        initTypeArray(context, attrs);
        // 初始化所需画笔
        initPaint();
        // 初始化数据
        iniData();
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run after initTypeArray, because cornerRadii copies the mRadius value read there.
     */
    private void iniData() {
        mPath = new Path();
        mRect = new RectF();
        mMaxTextBound = new Rect();
        mMinTextBound = new Rect();
        // 设置矩形的四个圆角值
        cornerRadii = new float[]{0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius};
    }

    /**
     * Reads attributes into fields, falling back to the class constants; the precision attribute
     * becomes a format string, for example %.2f for 2.
     */
    private void initTypeArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressBar);
        backgroundColor = typedArray.getColor(R.styleable.VerticalProgressBar_backgroundColor, getResources().getColor(R.color.colorAccent));
        mRadius = typedArray.getInt(R.styleable.VerticalProgressBar_radius, 20);
        mMaxValue = typedArray.getFloat(R.styleable.VerticalProgressBar_maxValue, DEFAULT_MAX_VALUE);
        mMinValue = typedArray.getFloat(R.styleable.VerticalProgressBar_minValue, DEFAULT_MIN_VALUE);
        mTextSize = typedArray.getDimension(R.styleable.VerticalProgressBar_textSize, DEFAULT_TEXT_SIZE);
        mTextColor = typedArray.getColor(R.styleable.VerticalProgressBar_textSize, Color.WHITE);
        mProgress = typedArray.getFloat(R.styleable.VerticalProgressBar_percent, DEFAULT_VALUE);
        mAnimTime = typedArray.getInt(R.styleable.VerticalProgressBar_animTime, DEFAULT_ANIM_TIME);
        mUnit = typedArray.getString(R.styleable.VerticalProgressBar_signUnit);
        mPrecisionFormat = getPrecisionFormat(typedArray.getInt(R.styleable.VerticalProgressBar_precision, 0));
        // foregroundColor is read as a resource id: an integer array gives the gradient, and when
        // getIntArray yields no entries the same id is read as one colour and doubled.
        int colorResId = typedArray.getResourceId(R.styleable.VerticalProgressBar_foregroundColor, 0);
        if (colorResId != 0) {
            try {
                int[] colors = getResources().getIntArray(colorResId);
                if (colors.length == 0) {
                    int color = getResources().getColor(colorResId);
                    mGradientColors = new int[]{color, color};
                } else if (colors.length == 1) {
                    // 如果只有一种颜色，默认给他俩同一种颜色
                    mGradientColors = new int[]{colors[0], colors[0]};
                } else {
                    mGradientColors = colors;
                }
            } catch (Resources.NotFoundException e) {
                // A missing resource is rethrown with a generic message, so construction fails.
                throw new Resources.NotFoundException("the give resource not found.");
            }
        }
        // Releases the TypedArray; no attribute may be read from it after this.
        typedArray.recycle();
    }

    /**
     * Runs after initTypeArray, since the paints copy the colour and text size read there; the
     * fill paint gets its shader later in updateProgreePaint, once the size is known.
     */
    private void initPaint() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        forefroundPaint = new Paint();
        forefroundPaint.setAntiAlias(true);
        forefroundPaint.setStyle(Paint.Style.FILL);
        mMaxValuePaint = new Paint();
        mMaxValuePaint.setAntiAlias(true);
        mMaxValuePaint.setTextSize(mTextSize);
        mMaxValuePaint.setColor(mTextColor);
        mMaxValuePaint.setTextAlign(Paint.Align.CENTER);
        mMinValuePaint = new Paint();
        mMinValuePaint.setAntiAlias(true);
        mMinValuePaint.setTextSize(mTextSize);
        mMinValuePaint.setColor(mTextColor);
        mMinValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = measurecustom(widthMeasureSpec, mDefaultWidthSize);
        height = measurecustom(heightMeasureSpec, mDefaultHeightSize);
        setMeasuredDimension(width, height);
        // The bar covers the whole view from the origin to the measured size.
        mRect.left = 0;
        mRect.top = 0;
        mRect.right = width;
        mRect.bottom = height;
        // Offsets of one text height in from the top and bottom edges, from measureTextHeight.
        mMaxTextOffset = mRect.top + getBaselineOffsetFromY(mMaxValuePaint);
        mMinTextOffset = mRect.bottom - getBaselineOffsetFromY(mMinValuePaint);
        // 更新进度的渐变颜色
        updateProgreePaint();
    }

    /**
     * AT_MOST caps the default by the offered size, EXACTLY takes the offered size, UNSPECIFIED
     * takes the default; for example wrap_content with 300 px offered and a 450 dp default at
     * density 2 gives min(900, 300) = 300.
     */
    public int measurecustom(int paramInt, int defaultSize) {
        int specMode = MeasureSpec.getMode(paramInt);
        int specSize = MeasureSpec.getSize(paramInt);
        int result = specSize;
        switch (specMode) {
					case MeasureSpec.AT_MOST: {
                result = Math.min(defaultSize, specSize);
                break;
            }
            case MeasureSpec.EXACTLY: {
                result = specSize;
                break;
            }
            case MeasureSpec.UNSPECIFIED: {
                result = defaultSize;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
        // Order matters: background first, then the fill over it, then the labels last so they
        // stay visible on top of the fill.
        drawBackground(canvas);
        drawForeground(canvas);
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        // Each label is the value in the precision format plus the optional unit, for example %.1f
        // with unit "%" turns 100 into 100.0%.
        String maxValue = String.format(mPrecisionFormat, mMaxValue);
        if (!TextUtils.isEmpty(mUnit)) {
            maxValue += mUnit;
        }
        mMaxValuePaint.getTextBounds(maxValue, 0, maxValue.length(), mMaxTextBound);
        // The max label's baseline sits two text heights below the top and the min label's one
        // text height above the bottom, both centred horizontally because the paints align CENTER.
        canvas.drawText(maxValue, getWidth() / 2, mRect.top + mMaxTextBound.height() * 2, mMaxValuePaint);
        String minValue = String.format(mPrecisionFormat, mMinValue);
        if (!TextUtils.isEmpty(mUnit)) {
            minValue += mUnit;
        }
        mMinValuePaint.getTextBounds(minValue, 0, minValue.length(), mMinTextBound);
        canvas.drawText(minValue, getWidth() / 2, mRect.bottom - mMinTextBound.height(), mMinValuePaint);
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawRoundRect(mRect, mRadius, mRadius, backgroundPaint);
    }

    /**
     * 绘制进度，未满时上方两个角为直角，下方两个角为圆角
     *
     * @param canvas
     */
    private void drawForeground(Canvas canvas) {
			// At or above the maximum the whole rounded rectangle is filled; below it the fill top
			// is height minus height times mPercent, so height 900 and mPercent 0.4 put the top at
			// 540, and only the lower corners are rounded.
			if (mProgress >= mMaxValue) {
            canvas.drawRoundRect(mRect, mRadius, mRadius, forefroundPaint);
        } else {
            float top = height - (height * mPercent);
            float bottom = mRect.bottom;
            float left = mRect.left;
            float right = mRect.right;

            mPath.reset();
            mPath.addRoundRect(left, top, right, bottom, cornerRadii, Path.Direction.CW);
            canvas.drawPath(mPath, forefroundPaint);
        }
    }

    /**
     * 获取精度格式化的字符串
     *
     * @param precision
     * @return
     */
    public String getPrecisionFormat(int precision) {
			// For example precision 2 yields %.2f, so 3.14159 prints as 3.14.
			return "%." + precision + "f";
    }

    public int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 150 dp at density 2.75 gives 412.5 + 0.5, cast to 413.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    /**
     * 设置最大值
     *
     * @param maxValue
     */
    public void setMaxValue(float maxValue) {
			// Neither redraws nor recomputes the fill; the new value shows on the next draw or
			// setProgress call.
			mMaxValue = maxValue;
    }

    public float getMinValue() {
			return mMinValue;
    }

    /**
     * 设置最小值
     *
     * @param maxValue
     */
    public void setMinValue(float maxValue) {
			mMinValue = maxValue;
    }

    /**
     * 设置进度值，根据最大值、最小值换算
     *
     * @param progress
     */
    public void setProgress(float progress) {
        // Stores the raw value, which drawForeground compares with the maximum, then caps only the
        // top before mapping to a fraction; with min 0 and max 200, progress 50 gives 0.25,
        // animated up from 0.
        mProgress = progress;
        if (progress > mMaxValue) {
            progress = mMaxValue;
        }
        //当前进度在总共进度（最大值-最小值）中占的百分比
        float percent = (progress - mMinValue) / (mMaxValue - mMinValue);
        startAnimator(0, percent, mAnimTime);
    }

    /**
     * 设置百分比进度
     *
     * @param percent
     */
    public void setPercent(float percent) {
			// Caps at 100 and derives mProgress as that share of the maximum, so 50 with max 200
			// gives 100; the capped percent itself is the animator target.
			if (percent > 100) {
            percent = 100;
        }
        mProgress = percent / 100 * mMaxValue;
        startAnimator(0, percent, mAnimTime);
    }

    /**
     * 启动进度动画
     *
     * @param start    进度条起始位置
     * @param end      进度条末位置
     * @param animTime 动画时长
     */
    private void startAnimator(float start, float end, long animTime) {
        // Each update stores the animated value in mPercent and invalidates, so onDraw redraws
        // every frame.
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(animTime);
        mAnimator.addUpdateListener(animation -> {
					mPercent = (float) animation.getAnimatedValue();
            Log.d("VerticalProgress", "onAnimationUpdate: percent = " + mPercent);
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * 设置渐变颜色并更新进度画笔
     *
     * @param gradientColors
     */
    public void setGradientColors(int[] gradientColors) {
			// Does not invalidate, so the new colours appear on the next draw.
			mGradientColors = gradientColors;
        updateProgreePaint();
    }

    /**
     * 更新进度画笔的shader颜色效果
     */
    private void updateProgreePaint() {
        // The gradient runs from the bottom-right corner to the top-left, so with the default
        // colours green at the bottom shades to red at the top; null positions spread the colours
        // evenly.
        LinearGradient linearGradient = new LinearGradient(mRect.right, mRect.bottom, 0, 0, mGradientColors, null, Shader.TileMode.REPEAT);
        forefroundPaint.setShader(linearGradient);
    }

    private float getBaselineOffsetFromY(Paint paint) {
			return measureTextHeight(paint);
    }

    /**
     * 测量文字的高度
     *
     * @param paint
     * @return
     */
    public float measureTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so this is |ascent| minus descent, for example ascent -28 and
        // descent 7 give 21.
        return Math.abs(fontMetrics.ascent) - fontMetrics.descent;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
        // Every event is consumed by returning true, so this view keeps the whole gesture and
        // receives the up or cancel.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                beginScale(R.anim.zoom_in);
                break;
            case MotionEvent.ACTION_UP:
                beginScale(R.anim.zoom_out);
                break;
            case MotionEvent.ACTION_CANCEL:
                beginScale(R.anim.zoom_out);
                break;
        }
        return true;
    }

    private synchronized void beginScale(int id) {
			Animation zoom = AnimationUtils.loadAnimation(mContext, id);
        // 80 ms overrides the resource duration, and fillAfter keeps the scaled state between
        // press and release.
        zoom.setDuration(80);
        zoom.setFillAfter(true);
        this.startAnimation(zoom);
    }
}
