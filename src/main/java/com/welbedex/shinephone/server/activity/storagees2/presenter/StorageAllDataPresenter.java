package com.welbedex.shinephone.server.activity.storagees2.presenter;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.storagees2.view.SacolarChartDataView;

/**
 * Presenter of the storage chart screen; the chart fragment inside it loads the data.
 */
public class StorageAllDataPresenter extends BasePresenter<SacolarChartDataView> {

    public StorageAllDataPresenter(Context context, SacolarChartDataView baseView) {
        super(context, baseView);
    }
}
