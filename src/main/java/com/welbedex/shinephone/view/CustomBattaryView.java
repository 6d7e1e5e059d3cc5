/*
 * Draws a battery-shaped gauge: a small rounded cap at the top, a rounded body below it, and a
 * fill that rises from the bottom in proportion to the current value over the maximum, with an
 * optional icon and a centred text line on top. Colours, maximum, starting value, gap and icon
 * come from XML attributes in the two-argument constructor. setElectricity, its animated variant
 * and setSocText change state and request a redraw. onMeasure caches the size, and onDraw
 * recomputes every rectangle and corner radius from it on each pass.
 */
package com.welbedex.shinephone.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.welbedex.shinephone.R;

/**
 * 自定义充电等效图
 * 可设置最大值、当前进度、进度颜色、背景色、入口处间隔
 */
public class CustomBattaryView extends View {
    private int width, height;//控件宽,高
    private int shellCornerRadius;//边框圆角
    private int shellHeadCornerRadius;//顶部头加入口 圆角
    private float maxElectricity = 100;//最大值 默认100F;
    private float currentElectricity = 0;//当前值 默认0f;
    private int backgroundColor;//进度背景色
    private int electricityColor;//进度颜色
    private int gap;//入口处,空隙 默认5

    private String displayText = "";

    private Paint levelPaint;//画进度
    private RectF levelRect;//进度 矩形

    private RectF shellRectF;//边框
    private RectF shellHeadRect;//入口处 矩形
    private Paint shellPaint;//画边框、入口
    private DrawFilter drawFilter;//抗锯齿

    private Drawable iconDrawable;//图标
    private int iconWidth;
    private int iconHeight;
    private int iconTopMargin;

    private Paint textPaint;
    private int textColor = Color.BLACK;
    private float textSize = 24f;

    public CustomBattaryView(Context context) {
        super(context);
    }

    /**
     * The paints, rectangles and icon sizes are created here, after the attributes are read, so
     * the shell paint starts in the background colour and the level paint in the progress colour.
     * The text paint is fixed at 24 px black and is centred on the x it is drawn at.
     */
    public CustomBattaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        initTypeArray(context, attrs);
        shellPaint = new Paint();
        shellPaint.setAntiAlias(true);
        shellPaint.setColor(backgroundColor);
        shellPaint.setAntiAlias(true);
        shellPaint.setStyle(Paint.Style.FILL);
        levelPaint = new Paint();
        levelPaint.setColor(electricityColor);
        levelPaint.setStyle(Paint.Style.FILL);

        shellRectF = new RectF();
        shellHeadRect = new RectF();
        levelRect = new RectF();

        iconWidth = getResources().getDimensionPixelOffset(R.dimen.xa20);
        iconHeight = getResources().getDimensionPixelOffset(R.dimen.xa30);
        iconTopMargin = getResources().getDimensionPixelOffset(R.dimen.xa35);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置最大值
     *
     * @param max 最大值
     */
    public void setMaxElectricity(float max) {
        maxElectricity = max;
    }

    /**
     * 设置当前进度
     *
     * @param electricity 当前值，超过最大值时按最大值显示
     */
    public void setElectricity(float electricity) {
        // Values above the maximum are cut to it, so 120 with a maximum of 100 draws a full level;
        // lower values, negative ones included, are kept as given.
        currentElectricity = electricity;
        if (currentElectricity > maxElectricity) {
            currentElectricity = maxElectricity;
        }
        // This compares the unclamped argument, so only an exact match with the maximum fills the
        // shell with the progress colour as well. Any other value sets shellPaint back to the
        // background colour.
        if (electricity == maxElectricity) {
            shellPaint.setColor(electricityColor);
        } else {
            shellPaint.setColor(backgroundColor);
        }
        // postInvalidate schedules the redraw and may be called off the UI thread.
        postInvalidate();//刷新画进度
    }

    /**
     * 带动画
     *
     * @param electricity 当前值，超过最大值时按最大值显示
     */
    public void setElectricityAnim(float electricity) {
        // Each call starts a one-second animation from 0 up to the target, and every frame goes
        // through setElectricity, so the clamp and the shell colour rule apply on each frame.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, electricity);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setElectricity((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * 初始化资源文件
     */
    private void initTypeArray(Context context, AttributeSet attrs) {
        // The numeric indexes are positions in the R.styleable.CustomBattaryView array, so they
        // follow the order of its attributes, and each getter falls back to its second argument
        // when the attribute is absent. The array is recycled before returning, as TypedArray
        // requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomBattaryView);
        backgroundColor = typedArray.getColor(3, getResources().getColor(R.color.color_battary_background));
        electricityColor = typedArray.getColor(4, getResources().getColor(R.color.color_battary_foreground));
        shellCornerRadius = typedArray.getDimensionPixelOffset(8, 0);//圆角
        shellHeadCornerRadius = typedArray.getDimensionPixelOffset(9, 0);//圆角
        maxElectricity = typedArray.getInteger(1, 100);
        currentElectricity = typedArray.getInteger(0, 0);
        gap = typedArray.getInteger(2, 5);//默认5
        if (typedArray.hasValue(5)) {
            iconDrawable = typedArray.getDrawable(5);
        }
        typedArray.recycle();
    }

    /**
     * 获取进度颜色
     */
    public int getElectricityColor() {
        return electricityColor;
    }

    /**
     * 设置进度颜色
     */
    public void setElectricityColor(int electricityColor) {
        this.electricityColor = electricityColor;
        levelPaint.setColor(electricityColor);
    }

    /**
     * 设置中间显示文字，如 SOC:80%
     *
     * @param soc 电池SOC
     */
    public void setSocText(float soc) {
        this.displayText = "SOC:" + Math.round(soc) + "%";
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw and getTextBaseLine; both stay 0 until the first measure pass.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //抗锯齿
        canvas.setDrawFilter(drawFilter);
        // Worked example for width 100, height 200 and gap 5: headHeadWidthHalf is 28, so the cap
        // spans x 36 to 64, headBottom is 5.6, the cap radius is 7 and the body radius is 14.
        float headTop = 0, headHeadWidthHalf = width * 0.28f, headBottom = headHeadWidthHalf * 0.2f;

        shellHeadCornerRadius = (int) (headHeadWidthHalf / 4.0F);
        shellCornerRadius = width / 7;

        //range：自顶向下开始
        shellHeadRect.left = width / 2 - headHeadWidthHalf / 2.0F;
        shellHeadRect.top = headTop;
        shellHeadRect.right = width / 2 + headHeadWidthHalf / 2.0F;
        shellHeadRect.bottom = headBottom;
        //边框矩形
        shellRectF.left = 0;
        // gap is the space in pixels between the cap and the body; with the numbers above, the
        // body starts at y 10.6.
        shellRectF.top = headBottom + gap;
        shellRectF.right = width;
        shellRectF.bottom = height;
        //当前进度矩形
        levelRect.left = 0;
        //进度多少，top值就越小，即进度越高
        levelRect.top = headBottom + gap + ((height - headBottom - gap) * (maxElectricity - currentElectricity)) / maxElectricity;
        levelRect.right = width;
        levelRect.bottom = height;
        //画边框和头
        shellPaint.setStyle(Paint.Style.FILL);
        // The cap and body are painted first in shellPaint, then the fill over them in levelPaint,
        // then the icon and text over both.
        canvas.drawRoundRect(shellHeadRect, shellHeadCornerRadius, shellHeadCornerRadius, shellPaint);//画入口处带圆角的矩形
        //矩形和圆角矩形重合的部分不显示圆角
        canvas.drawRect(shellHeadRect.left, shellHeadRect.bottom - shellHeadCornerRadius, shellHeadRect.right, shellHeadRect.bottom, shellPaint);
        canvas.drawRoundRect(shellRectF, shellCornerRadius, shellCornerRadius, shellPaint);//画带圆角边框
        canvas.drawRoundRect(levelRect, shellCornerRadius, shellCornerRadius, levelPaint);//画进度

        //画图标
        if (iconDrawable != null) {
            // The icon is centred horizontally, placed iconTopMargin below the cap's top edge, and
            // sized from the xa20 and xa30 dimensions.
            float iconLeft = (width - iconWidth) / 2f;
            float iconTop = shellHeadRect.top + iconTopMargin;
            float iconRight = iconLeft + iconWidth;
            float iconBottom = iconTop + iconHeight;
            iconDrawable.setBounds((int) iconLeft, (int) iconTop, (int) iconRight, (int) iconBottom);
            iconDrawable.draw(canvas);
        }

        //画SOC百分比
        if (displayText != null && !displayText.isEmpty()) {
            float textBaseLine = getTextBaseLine();
            canvas.drawText(displayText, width / 2f, textBaseLine, textPaint);
        }
    }

    private float getTextBaseLine() {
        // FontMetrics.top is negative and bottom is positive, so subtracting half their sum
        // centres the text's full height on the view's middle: with top -22 and bottom 6, the
        // baseline sits 8 px below centre.
        float verticalCenter = height / 2f;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float space = fontMetrics.top + fontMetrics.bottom;
        return verticalCenter - space / 2f;
    }
}
