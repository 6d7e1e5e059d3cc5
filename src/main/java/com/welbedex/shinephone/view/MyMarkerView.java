package com.welbedex.shinephone.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.welbedex.shinephone.R;

/**
 * The value of the touched point of a chart, on a label of the highlight colour (a colour
 * resource).
 */
public class MyMarkerView extends Marker {
    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource, int highLightColor) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        tvContent.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, highLightColor));
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(String.valueOf(e.getY()));
        super.refreshContent(e, highlight);
    }
}
