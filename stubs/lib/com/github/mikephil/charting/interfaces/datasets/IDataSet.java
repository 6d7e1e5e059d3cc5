// Stand-in for MPAndroidChart's IDataSet (not served): what every data set offers the chart.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * MPAndroidChart declares getValues on DataSet and getHighLightColor on
 * IBarLineScatterCandleBubbleDataSet, not on this interface.
 */
public interface IDataSet<T extends Entry> {
    List<T> getValues();

    String getLabel();

    int getColor();

    boolean isVisible();

    void setVisible(boolean visible);

    int getHighLightColor();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();

    YAxis.AxisDependency getAxisDependency();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    int getEntryCount();

    T getEntryForIndex(int index);

    void calcMinMax();
}
