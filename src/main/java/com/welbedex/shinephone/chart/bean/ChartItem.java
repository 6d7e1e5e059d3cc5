/*
 * One selectable chart option in a picker, holding its key, title, unit and color, with the title
 * as the text the picker shows.
 */
package com.welbedex.shinephone.chart.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class ChartItem implements IPickerViewData {

    public String chartTitle;
    public String chartKey;
    public String chartUnits;
    public int color;

    /**
     * This constructor leaves color at 0.
     */
    public ChartItem(String chartKey, String chartTitle, String chartUnits) {
        this.chartKey = chartKey;
        this.chartTitle = chartTitle;
        this.chartUnits = chartUnits;
    }

    public ChartItem(String chartKey, String chartTitle, String chartUnits, int color) {
        this.chartKey = chartKey;
        this.chartTitle = chartTitle;
        this.chartUnits = chartUnits;
        this.color = color;
    }

    @Override
    public String getPickerViewText() {
        return chartTitle;
    }
}
