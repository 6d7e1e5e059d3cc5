/*
 * Supplies MPAndroidChart with a fill line position of 0 for every line data set, whatever set or
 * provider is passed, so fills extend to Y value 0.
 */
package com.welbedex.shinephone.util.chart;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChartFillFormatter implements IFillFormatter {
    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        //该方法是获取当前线条的填充值
        //也就是上面Y轴填充起始位置
        //0 表示从最低开始往上填充,相反则是从最高位置往下填充
        return 0;
    }
}
