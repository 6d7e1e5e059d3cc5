/*
 * Draws the chart marker from ChartMarkerViewDataV4: the time on top and, below it, one TextView
 * per value in that series' colour. setMarkerViewData clears the previous values first, so lines
 * from an earlier touch don't remain.
 */
package com.welbedex.shinephone.ui.chart.v4;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.welbedex.shinephone.R;

/**
 * Marker of the v4 charts: the touched time and a line a series in the series colour.
 */
public class ChartMarkerViewV4 extends MarkerView {
    private final TextView tvTime;
    private final LinearLayout llValues;

    public ChartMarkerViewV4(Context context) {
        super(context, R.layout.marker_view_chart_v4);
        // Both views are looked up once, in the inflated marker layout.
        tvTime = findViewById(R.id.tv_time);
        llValues = findViewById(R.id.ll_values);
    }

    public void setMarkerViewData(ChartMarkerViewDataV4 data) {
        tvTime.setText(data.getTime());
        llValues.removeAllViews();
        for (ChartMarkerViewDataV4.ChartDataValue value : data.getValues()) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(value.getColor());
            textView.setText(value.getText());
            llValues.addView(textView);
        }
    }
}
