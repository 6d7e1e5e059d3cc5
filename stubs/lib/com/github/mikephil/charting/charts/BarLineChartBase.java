// Stand-in for MPAndroidChart's BarLineChartBase (not served): a chart with an x axis and left and
// right y axes. It always shows the whole range: drag, zoom and pinch settings are accepted and do
// nothing. Bars and lines are drawn here for the chart types that use them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out an x axis and left and right y axes around the plot area, works out their ranges and
 * label steps from the data on every draw, then has the subclass draw its data clipped to that
 * area. The view always shows the whole range, unlike the library, where dragging and zooming
 * change the visible part.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final RectF content = new RectF();
    /** x min, x max, then min and max of the left and of the right axis, as drawn. */
    private final float[] range = new float[6];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Empty here, as are the four setters after it: the library lets a drag pan the viewport and
     * lets pinch, scale or double-tap gestures zoom, while this chart never pans or zooms.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * Ignored here; the library fills the plot area with a grid background colour when this is on.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** How far the x range reaches past the first and last entry. */
    protected float xPadding() {
        return 0;
    }

    protected float px(float x) {
        float span = range[1] - range[0];
        return content.left + (span == 0 ? 0.5f : (x - range[0]) / span) * content.width();
    }

    protected float py(float y, YAxis.AxisDependency dependency) {
        int i = dependency == YAxis.AxisDependency.RIGHT ? 4 : 2;
        return content.bottom - (y - range[i]) / (range[i + 1] - range[i]) * content.height();
    }

    @Override
    protected float[] pixelFor(Entry e, int dataSetIndex) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
        return new float[]{px(e.getX()), py(e.getY(), set.getAxisDependency())};
    }

    @Override
    protected Highlight nearest(float x, float y) {
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            if (!sets.get(i).isVisible()) continue;
            for (Entry e : sets.get(i).getValues()) {
                float[] p = pixelFor(e, i);
                float dx = Math.abs(p[0] - x), dy = Math.abs(p[1] - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    private void yRange(YAxis axis, int i) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getEntryCount() > 0 && set.getAxisDependency() == axis.getAxisDependency()) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        if (min > max) {
            min = mData.getEntryCount() > 0 ? mData.getYMin() : 0;
            max = mData.getEntryCount() > 0 ? mData.getYMax() : 1;
        }
        if (max == min) {
            min -= 1;
            max += 1;
        }
        float span = max - min;
        // The space below the data is fixed at a tenth of the span here, whereas the library takes
        // it from the axis's space-bottom percentage.
        range[i] = axis.isAxisMinCustom() ? axis.getAxisMinimum() : min - span * 0.1f;
        range[i + 1] = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : max + span * axis.getSpaceTop() / 100f;
        if (range[i + 1] <= range[i]) range[i + 1] = range[i] + 1;
    }

    /** Label values: a round step near range / label count, never below the granularity. */
    private static List<Float> ticks(AxisBase axis, float min, float max) {
        List<Float> out = new ArrayList<>();
        double span = max - min;
        if (span <= 0) {
            out.add(min);
            return out;
        }
        // The label count only guides the step size here, even when it was set with the force
        // flag, which in the library gives exactly that many evenly spaced labels.
        double step = span / axis.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double digit = Math.ceil(step / magnitude);
        step = (digit > 5 ? 10 : digit > 2 ? 5 : digit > 1 ? 2 : 1) * magnitude;
        step = Math.max(step, axis.getGranularity());
        double shift = axis.isCenterAxisLabelsEnabled() ? step / 2 : 0;
        for (double v = Math.ceil(min / step) * step + shift; v <= max + step * 1e-4; v += step) {
            if (v >= min - step * 1e-4) out.add((float) v);
        }
        return out;
    }

    private float labelWidth(YAxis axis, List<Float> values) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0;
        paint.setTextSize(textPx(axis.getTextSize()));
        float w = 0;
        for (float v : values) w = Math.max(w, paint.measureText(axis.getFormattedLabel(v)));
        return w + textPx(axis.getXOffset());
    }

    @Override
    protected void drawContent(Canvas canvas, RectF area) {
        XAxis x = getXAxis();
        float pad = xPadding();
        range[0] = x.isAxisMinCustom() ? x.getAxisMinimum() : mData.getXMin() - pad;
        range[1] = x.isAxisMaxCustom() ? x.getAxisMaximum() : mData.getXMax() + pad;
        if (mData.getEntryCount() == 0) {
            range[0] = x.isAxisMinCustom() ? range[0] : 0;
            range[1] = x.isAxisMaxCustom() ? range[1] : 1;
        }
        yRange(axisLeft, 2);
        yRange(axisRight, 4);
        List<Float> xTicks = ticks(x, range[0], range[1]);
        List<Float> leftTicks = ticks(axisLeft, range[2], range[3]);
        List<Float> rightTicks = ticks(axisRight, range[4], range[5]);
        paint.setTextSize(textPx(x.getTextSize()));
        float xLabels = x.isEnabled() && x.isDrawLabelsEnabled()
                ? paint.getFontSpacing() + textPx(x.getYOffset()) : 0;
        // Only TOP is told apart here, and every other position puts the labels below; the library
        // also draws both-sided labels and labels inside the plot.
        boolean xTop = x.getPosition() == XAxis.XAxisPosition.TOP;
        content.set(area.left + labelWidth(axisLeft, leftTicks), area.top + (xTop ? xLabels : 0),
                area.right - labelWidth(axisRight, rightTicks), area.bottom - (xTop ? 0 : xLabels));
        content.inset(textPx(4), textPx(4));
        if (content.width() <= 0 || content.height() <= 0) return;

        paint.setStyle(Paint.Style.STROKE);
        if (x.isEnabled() && x.isDrawGridLinesEnabled()) {
            paint.setColor(x.getGridColor());
            paint.setStrokeWidth(textPx(x.getGridLineWidth()));
            for (float v : xTicks) canvas.drawLine(px(v), content.top, px(v), content.bottom, paint);
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            paint.setColor(axis.getGridColor());
            paint.setStrokeWidth(textPx(axis.getGridLineWidth()));
            for (float v : axis == axisLeft ? leftTicks : rightTicks) {
                float y = py(v, axis.getAxisDependency());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            int i = axis == axisLeft ? 2 : 4;
            if (!axis.isEnabled() || !axis.isDrawZeroLineEnabled() || range[i] > 0 || range[i + 1] < 0) continue;
            paint.setColor(axis.getZeroLineColor());
            paint.setStrokeWidth(textPx(axis.getZeroLineWidth()));
            float y = py(0, axis.getAxisDependency());
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (x.isEnabled() && x.isDrawAxisLineEnabled()) {
            paint.setColor(x.getAxisLineColor());
            paint.setStrokeWidth(textPx(x.getAxisLineWidth()));
            float y = xTop ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) continue;
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(textPx(axis.getAxisLineWidth()));
            float lx = axis == axisLeft ? content.left : content.right;
            canvas.drawLine(lx, content.top, lx, content.bottom, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        if (xLabels > 0) {
            paint.setColor(x.getTextColor());
            paint.setTextSize(textPx(x.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float y = xTop ? content.top - textPx(x.getYOffset()) : content.bottom + xLabels;
            for (float v : xTicks) {
                canvas.save();
                canvas.rotate(-x.getLabelRotationAngle(), px(v), y);
                canvas.drawText(x.getFormattedLabel(v), px(v), y, paint);
                canvas.restore();
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            paint.setColor(axis.getTextColor());
            paint.setTextSize(textPx(axis.getTextSize()));
            boolean left = axis == axisLeft;
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float lx = left ? content.left - textPx(axis.getXOffset()) : content.right + textPx(axis.getXOffset());
            for (float v : left ? leftTicks : rightTicks) {
                canvas.drawText(axis.getFormattedLabel(v), lx,
                        py(v, axis.getAxisDependency()) + paint.getTextSize() / 3, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();
    }

    protected abstract void drawData(Canvas canvas);

    /** Bars of bar width, centred on their x, from zero (or the axis edge) to their y. */
    protected void drawBars(Canvas canvas, BarData data) {
        float half = data.getBarWidth() / 2;
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) continue;
            YAxis.AxisDependency dep = set.getAxisDependency();
            int i = dep == YAxis.AxisDependency.RIGHT ? 4 : 2;
            float base = py(Math.max(range[i], Math.min(range[i + 1], 0)), dep);
            for (Entry e : set.getValues()) {
                paint.setColor(set.getColor());
                float top = py(e.getY(), dep);
                canvas.drawRect(px(e.getX() - half), Math.min(top, base), px(e.getX() + half), Math.max(top, base), paint);
                drawValue(canvas, set, e, top);
            }
        }
    }

    /** Straight segments through the entries in list order, with fill and dots as set. */
    protected void drawLines(Canvas canvas, LineData data) {
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
            YAxis.AxisDependency dep = set.getAxisDependency();
            Path path = new Path();
            for (int k = 0; k < set.getEntryCount(); k++) {
                Entry e = set.getEntryForIndex(k);
                // Entries are always joined by straight segments here; the library's cubic and
                // stepped line modes are not drawn.
                if (k == 0) path.moveTo(px(e.getX()), py(e.getY(), dep));
                else path.lineTo(px(e.getX()), py(e.getY(), dep));
            }
            if (line != null && line.isDrawFilledEnabled()) {
                float fillY = line.getFillFormatter() != null && this instanceof LineDataProvider
                        ? line.getFillFormatter().getFillLinePosition(line, (LineDataProvider) this)
                        : range[dep == YAxis.AxisDependency.RIGHT ? 4 : 2];
                Path fill = new Path(path);
                float base = py(fillY, dep);
                fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), base);
                fill.lineTo(px(set.getEntryForIndex(0).getX()), base);
                fill.close();
                Drawable drawable = line.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setColor(line.getFillColor());
                    paint.setAlpha(line.getFillAlpha());
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(textPx(line != null ? line.getLineWidth() : 1));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getValues()) {
                if (line != null && line.isDrawCirclesEnabled()) {
                    paint.setColor(line.getCircleColor());
                    canvas.drawCircle(px(e.getX()), py(e.getY(), dep), textPx(line.getCircleRadius()), paint);
                }
                drawValue(canvas, set, e, py(e.getY(), dep));
            }
        }
    }

    private void drawValue(Canvas canvas, IDataSet<? extends Entry> set, Entry e, float y) {
        if (!set.isDrawValuesEnabled()) return;
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(textPx(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        // The value is shown rounded to one decimal, ignoring any value formatter on the data set,
        // which the library would use.
        canvas.drawText(String.valueOf(Math.round(e.getY() * 10) / 10f), px(e.getX()), y - textPx(3), paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
