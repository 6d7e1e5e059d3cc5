package com.welbedex.shinephone.server.activity.storagees2.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The storage chart screen with all its data.
 */
public interface SacolarChartDataView extends BaseView {
}
