// Stand-in for MPAndroidChart's Chart (not served): a plain chart view that keeps the data it is
// given and draws it simply, with legend, description, no-data text, a tapped-entry highlight and
// marker, and the value-selected listener. Animations only redraw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the data it is given and on each draw paints the no-data text, a legend, the subclass's
 * axes and data, the description, and a highlight line with a marker for the selected entry. A tap
 * asks the subclass for the nearest entry, and the listener hears of each change.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private IMarker marker;
    private Highlight highlighted;
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private String noDataText = "No chart data available.";
    private float extraBottom;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data: the chart shows its no-data text. */
    public void clear() {
        mData = null;
        highlighted = null;
        invalidate();
    }

    public void clearValues() {
        if (mData != null) mData.clearValues();
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description d) {
        description = d;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottom = offset;
        invalidate();
    }

    /**
     * This and the two methods after it redraw at once; the library animates the data over the
     * given duration instead.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Highlights the first given value; null or empty removes the highlight. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept here; the library highlights every one in the array.
        highlighted = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null ? null : entryFor(high);
        highlighted = e == null ? null : high;
        if (callListener && selectionListener != null) {
            if (highlighted == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, highlighted);
        }
        invalidate();
    }

    private Entry entryFor(Highlight h) {
        if (mData == null) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (Entry e : set.getValues()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    /** A tap highlights the entry nearest to it (or clears the highlight) and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return super.onTouchEvent(event);
        // Every touch that ends is taken as a tap here, even one that moved; the library tells
        // taps apart from drags.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = mData.isHighlightEnabled() ? nearest(event.getX(), event.getY()) : null;
            if (h != null && highlighted != null && h.getX() == highlighted.getX()
                    && h.getDataSetIndex() == highlighted.getDataSetIndex()) {
                h = null;
            }
            highlightValue(h, true);
            performClick();
        }
        return true;
    }

    /** The highlight for the entry drawn nearest to the touched point, or null. */
    protected abstract Highlight nearest(float px, float py);

    /** Where an entry of the given data set is drawn, in view pixels. */
    protected abstract float[] pixelFor(Entry e, int dataSetIndex);

    /** Draws axes and data inside the given area. */
    protected abstract void drawContent(Canvas canvas, RectF area);

    protected float textPx(float dp) {
        return dp * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (mData == null) {
            paint.setColor(0xFFF7BE2E);
            paint.setTextSize(textPx(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - textPx(extraBottom));
        // The legend always goes in wrapped rows along the bottom left here; the library places it
        // by its alignment and orientation settings.
        if (legend.isEnabled()) area.bottom = drawLegend(canvas, area);
        drawContent(canvas, area);
        if (description.isEnabled() && description.getText() != null) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(textPx(description.getTextSize()));
            paint.setTextAlign(description.getTextAlign());
            PointF at = description.getPosition();
            canvas.drawText(description.getText(), at != null ? at.x : area.right - textPx(description.getXOffset()),
                    at != null ? at.y : area.bottom - textPx(description.getYOffset()), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
        Entry e = highlighted == null ? null : entryFor(highlighted);
        if (e != null) {
            float[] p = pixelFor(e, highlighted.getDataSetIndex());
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlighted.getDataSetIndex());
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(density);
            // Only a vertical line marks the highlight here; the library's line charts can also
            // draw a horizontal indicator.
            canvas.drawLine(p[0], area.top, p[0], area.bottom, paint);
            if (marker != null) {
                marker.refreshContent(e, highlighted);
                marker.draw(canvas, p[0], p[1]);
            }
        }
    }

    /** Draws the legend in wrapped rows at the bottom of the area; returns the area's new bottom. */
    private float drawLegend(Canvas canvas, RectF area) {
        List<LegendEntry> items = legend.getCustom();
        if (items == null) {
            items = new ArrayList<>();
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    items.add(new LegendEntry(set.getLabel(), legend.getForm(), 8f,
                            legend.getFormLineWidth(), null, set.getColor()));
                }
            }
        }
        if (items.isEmpty()) return area.bottom;
        paint.setTextSize(textPx(legend.getTextSize()));
        float form = textPx(8), gap = textPx(6), row = paint.getFontSpacing() + gap;
        List<float[]> places = new ArrayList<>();
        float x = area.left, y = 0;
        for (LegendEntry item : items) {
            float w = form + gap + paint.measureText(item.label == null ? "" : item.label);
            if (x + w > area.right && x > area.left) {
                x = area.left;
                y += row;
            }
            places.add(new float[]{x, y});
            x += w + 2 * gap;
        }
        float top = area.bottom - y - row + gap / 2;
        for (int i = 0; i < items.size(); i++) {
            LegendEntry item = items.get(i);
            float lx = places.get(i)[0], mid = top + places.get(i)[1] + row / 2;
            paint.setColor(item.formColor);
            if (item.form == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(textPx(item.formLineWidth > 0 ? item.formLineWidth : 2));
                canvas.drawLine(lx, mid, lx + form, mid, paint);
            } else if (item.form == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(lx + form / 2, mid, form / 2, paint);
            } else if (item.form != Legend.LegendForm.NONE && item.form != Legend.LegendForm.EMPTY) {
                canvas.drawRect(lx, mid - form / 2, lx + form, mid + form / 2, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(item.label == null ? "" : item.label, lx + form + gap,
                    mid + paint.getTextSize() / 3, paint);
        }
        return top;
    }
}
