/*
 * View contract for the full-data chart screen, adding nothing to BaseView.
 */
package com.welbedex.shinephone.server.activity.wit.wit_a;

import com.welbedex.shinephone.base.BaseView;

public interface WitTl3AChartAllDataView extends BaseView {
}
