/*
 * Draws a horizontal, vertically centred rounded track split into coloured zones along a numeric
 * value range. setZoneConfig stores the range, the divider values between zones and one colour per
 * zone, and hides the view when no colours are given. onDraw builds the zone bounds, maps each
 * bound to an x position inside the padded width, and draws one rounded rectangle per colour.
 */
package com.welbedex.shinephone.server.balcony.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welbedex.shinephone.util.ViewUtils;

/**
 * 档位区间背景，按分档区间绘制不同颜色的圆角轨道
 */
public class PowerRangeZoneBackgroundView extends View {

    private int rangeStart;
    private int rangeEnd;
    /**
     * Interior zone boundaries in value units; only the first zoneColors.length - 1 entries are
     * used.
     */
    private int[] dividerValues = new int[0];
    private int[] zoneColors = new int[0];
    private int paddingLeft;
    private int paddingRight;
    private final Paint zonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int trackHeightPx;

    public PowerRangeZoneBackgroundView(Context context) {
        this(context, null);
    }

    public PowerRangeZoneBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        trackHeightPx = ViewUtils.dp2px(context, 6f);
    }

    public void setTrackPadding(int left, int right) {
        this.paddingLeft = left;
        this.paddingRight = right;
        invalidate();
    }

    public void setZoneConfig(int rangeStart, int rangeEnd, int[] dividerValues, int[] zoneColors) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.dividerValues = dividerValues != null ? dividerValues : new int[0];
        this.zoneColors = zoneColors != null ? zoneColors : new int[0];
        // With no colours there is nothing to draw, so the view is GONE and takes no layout space.
        setVisibility(this.zoneColors.length > 0 ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Requiring rangeEnd > rangeStart also keeps valueToX from dividing by zero.
        if (zoneColors.length == 0 || rangeEnd <= rangeStart || getWidth() <= 0) {
            return;
        }

        int w = getWidth() - paddingLeft - paddingRight;
        if (w <= 0) {
            return;
        }

        float top = (getHeight() - trackHeightPx) / 2f;
        float bottom = top + trackHeightPx;
        // A radius of half the 6dp track height gives each zone fully rounded ends.
        float radius = trackHeightPx / 2f;

        int[] bounds = buildZoneValueBounds();
        for (int i = 0; i < zoneColors.length && i + 1 < bounds.length; i++) {
            float x0 = paddingLeft + valueToX(bounds[i], w);
            float x1 = paddingLeft + valueToX(bounds[i + 1], w);
            // Skips zones of zero or negative width, for example when a divider equals or precedes
            // the previous bound.
            if (x1 <= x0) {
                continue;
            }
            zonePaint.setColor(zoneColors[i]);
            RectF rect = new RectF(x0, top, x1, bottom);
            canvas.drawRoundRect(rect, radius, radius, zonePaint);
        }
    }

    /**
     * With 3 colours, range 0..100 and dividers {30, 70}, this returns {0, 30, 70, 100}, one bound
     * more than there are zones.
     */
    private int[] buildZoneValueBounds() {
        int divideCount = zoneColors.length;
        int[] bounds = new int[divideCount + 1];
        bounds[0] = rangeStart;
        bounds[divideCount] = rangeEnd;
        for (int i = 0; i < dividerValues.length && i < divideCount - 1; i++) {
            bounds[i + 1] = dividerValues[i];
        }
        return bounds;
    }

    private float valueToX(int value, int trackWidth) {
        // Linear mapping: value 30 in range 0..100 on a 200px track gives ratio 0.3 and x = 60;
        // values outside the range give positions beyond the track ends.
        float ratio = (value - rangeStart) * 1f / (rangeEnd - rangeStart);
        return ratio * trackWidth;
    }
}
