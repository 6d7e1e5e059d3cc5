/*
 * Base fragment that supplies the shared argument key and a no-op clearChart hook for subclasses
 * to override.
 */
package com.welbedex.shinephone.chart;

import com.welbedex.shinephone.server.fragment.BaseFragment;

public class BaseChartFragment extends BaseFragment {
    public static final String CHART_DATA = "chart_data";

    public void clearChart() {
    }
}
