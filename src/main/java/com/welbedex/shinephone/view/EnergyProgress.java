/*
 * Draws a horizontal gauge of slanted segments followed by the progress as a percentage.
 * setProgress stores the value and invalidates; drawing maps it to a count of lit segments and a
 * color, fills each segment as a parallelogram, then writes the label to the right. Size comes
 * from the attributes and the width of "100%" rather than from the parent's measure specs, and the
 * text bounds found while measuring are reused to place the label.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;

public class EnergyProgress extends View {

    //刻度宽
    private final float scaleWidth;
    //刻度高
    private final float scaleHeight;
    //末尾字体大小
    private final float testSize;
    //刻度数量
    private final int scaleNum;
    //刻度间隙
    private final float space;

    //文字画笔
    private Paint TextPaint;
    //菱形画笔
    private Paint scalePaint;

    /**
     * Filled in getViewWidth with the bounds of "100%" and read again in drawScale, so drawing
     * depends on a prior measure pass.
     */
    private final Rect textRect = new Rect();

    /**
     * Not clamped: any int is accepted and the label prints it as given.
     */
    private int progress = 0;

    public EnergyProgress(Context context) {
        this(context, null);
    }

    public EnergyProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnergyProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnergyProgress);
        // Dimension defaults are raw pixel values, returned unchanged when the attribute is
        // absent.
        scaleWidth = typedArray.getDimension(2, 30);
        scaleHeight = typedArray.getDimension(0, 50);
        testSize = typedArray.getDimension(4, 36);
        scaleNum = typedArray.getInt(1, 5);
        space = typedArray.getDimension(3, 20);
        typedArray.recycle();
        init();
    }

    private void init() {
        TextPaint = new Paint();
        TextPaint.setAntiAlias(true);
        TextPaint.setStyle(Paint.Style.FILL);
        TextPaint.setTextSize(testSize);

        scalePaint = new Paint();
        //抗锯齿
        scalePaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first but its result is overwritten, and both helpers ignore the
        // specs passed in.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getViewWidth(widthMeasureSpec);
        int height = getViewHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 设置宽度，确定自定义view 宽度
     *
     * @param widthMeasureSpec widthMeasureSpec
     */
    private int getViewWidth(int widthMeasureSpec) {
        int widthSpecModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        TextPaint.getTextBounds("100%", 0, "100%".length(), textRect);

        // (scaleWidth + space) is truncated before multiplying; defaults give 50 * 5 = 250, plus 2
        // * 20 = 40, plus the width of "100%" and the horizontal padding.
        int width = (int) ((int) (scaleWidth + space) * scaleNum + space * 2 + textRect.width() + getPaddingStart() + getPaddingEnd());
        return width;
    }

    /**
     * 设置高度
     *
     * @param heightMeasureSpec heightMeasureSpec
     */
    private int getViewHeight(int heightMeasureSpec) {
        int heightSpecModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Height is always scaleHeight, with no padding added.
        int height = (int) scaleHeight;
        return height;
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas);
    }
    //确定绘制几个菱形
    private void drawScale(Canvas canvas) {
        int tmp = 0;
        // Buckets: below 10 lights 0, exactly 10 lights 1, 11 to 30 lights 2, 31 to 70 lights 3,
        // 71 to 80 lights 4, above 80 lights 5; negative values fall in the first bucket.
        if (progress < 10) {//0%
            TextPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else if (progress <= 10) {//10%
            TextPaint.setColor(ContextCompat.getColor(getContext(), R.color.red_faulted));
            tmp = 1;
        } else if (progress <= 30) {//30%
            TextPaint.setColor(ContextCompat.getColor(getContext(), R.color.priority_1));
            tmp = 2;
        } else if (progress <= 70) {//70%
            TextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_online));
            tmp = 3;
        } else if (progress <= 80) {//80%
            TextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_online));
            tmp = 4;
        } else {//100%
            TextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_online));
            tmp = 5;
        }

        //颜色做填充
        for (int j = 0; j < scaleNum; j++) {
            // At most five segments light, so with scaleNum above 5 the rest stay gray; the lit
            // color depends on the bucket, not the segment, so at 55 the first three use
            // color_online and the others gray.
            if(j < tmp){
                //染色
                if(tmp >= 3){
                    scalePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_online));
                } else if (tmp == 2) {
                    scalePaint.setColor(ContextCompat.getColor(getContext(), R.color.priority_1));

                }else {
                    scalePaint.setColor(ContextCompat.getColor(getContext(), R.color.red_faulted));
                }
            }else {
                scalePaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
            }
            // The top edge runs from left to right and the bottom edge is shifted left by space,
            // giving the slant; defaults put j = 0 at 20..50 on top and 0..30 at the bottom, and j
            // = 1 at 70, leaving a gap of space. Padding is not applied.
            float left = j * scaleWidth + (j+1)*space;
            float right = left + scaleWidth;
            float top = 0;
            float bottom = top + scaleHeight;
            Path path = new Path();
            path.moveTo(left,top);
            path.lineTo(right,top);
            path.lineTo(right - space,bottom);
            path.lineTo(left - space,bottom);
            path.close();
            canvas.drawPath(path,scalePaint);
        }
        //百分比数字
        String text = progress+"%";
        int h = textRect.height()/2;
        int txtw = textRect.width()/2;
        // The label starts one and a half gaps past the last segment: 30 + 250 = 280 px with
        // defaults.
        float left = space + space/2 + (scaleWidth + space)*scaleNum;
        // Baseline is the view's middle plus half the height of "100%", roughly centering the
        // glyphs; getMeasuredHeight()/2 is integer division.
        float verticalCenter = getMeasuredHeight()/2 + h;
        canvas.drawText(text, left, verticalCenter, TextPaint);
    }

}
