/*
 * Presenter for the all-data view that only passes its context and view to BasePresenter and adds
 * no requests or logic.
 */
package com.welbedex.shinephone.server.activity.sph10k.presenter;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kAllDataView;

public class Sph10kAllDataPresenter extends BasePresenter<Sph10kAllDataView>{

    public Sph10kAllDataPresenter(Context context, Sph10kAllDataView baseView) {
        super(context, baseView);
    }

}
