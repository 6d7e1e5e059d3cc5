/*
 * Draws one dashed line from the top-left corner along the view's longer side. The line is
 * horizontal when the view is wider than it is tall, and vertical otherwise. onSizeChanged caches
 * the size that onDraw reads. setLineAttribute replaces the colour, stroke width (in dp) and dash
 * pattern, then invalidates so the next draw uses them.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class ImaginaryLineView extends View {

	private int defaultColor = 0xff999999;
	private Paint mPaint;
	private PathEffect effects;
	private Path mPath;
	private int mLineWidth = 1;
	private int width, height;
	private Context ct;

	public ImaginaryLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.ct = context;
		init();
	}

	public ImaginaryLineView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public ImaginaryLineView(Context context) {
		this(context, null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;

	}

	/**
	 * The defaults are a grey stroke 1dp wide, with dashes 4 pixels on and 3 pixels off.
	 */
	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(defaultColor);
		mPaint.setStrokeWidth(dip2px(ct, mLineWidth));
		mPath = new Path();
		effects = new DashPathEffect(new float[] { 4, 3 }, 0);

	}

	public void setLineAttribute(int color, float lineW, float[] dashPathEffectf) {
		// Zero for colour or width and null for the pattern fall back to defaults; note the
		// fallback pattern {4,2} differs from init's {4,3}.
		if (color == 0) {
			color = defaultColor;
		}
		if (lineW == 0) {
			lineW = 1;
		}
		if(dashPathEffectf == null){
			dashPathEffectf = new float[] {4,2};
		}
		effects = new DashPathEffect(dashPathEffectf, 0);
		mPaint.setStrokeWidth(dip2px(ct, lineW));
		mPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPath.moveTo(0, 0);
		// A square view, where width equals height, gets a vertical line.
		if (width > height) {
			mPath.lineTo(width, 0);
		} else {
			mPath.lineTo(0, height);
		}
		mPaint.setPathEffect(effects);
		canvas.drawPath(mPath, mPaint);

	}

	/**
	 * Converts dp to pixels with rounding: 1dp at density 2.75 gives 2.75 + 0.5 = 3.25, which
	 * truncates to 3.
	 */
	private static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
