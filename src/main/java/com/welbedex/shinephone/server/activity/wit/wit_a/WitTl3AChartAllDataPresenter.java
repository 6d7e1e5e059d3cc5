/*
 * Presenter for the full-data chart screen; it only hands context and view to BasePresenter and
 * issues no requests.
 */
package com.welbedex.shinephone.server.activity.wit.wit_a;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;

public class WitTl3AChartAllDataPresenter extends BasePresenter<WitTl3AChartAllDataView> {

    public WitTl3AChartAllDataPresenter(Context context, WitTl3AChartAllDataView baseView) {
        super(context, baseView);
    }

}
