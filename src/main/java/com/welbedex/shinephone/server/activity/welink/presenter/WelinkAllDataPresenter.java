package com.welbedex.shinephone.server.activity.welink.presenter;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kAllDataView;

/**
 * Binds the all-data screen; its chart fragment makes the requests.
 */
public class WelinkAllDataPresenter extends BasePresenter<Sph10kAllDataView> {

    public WelinkAllDataPresenter(Context context, Sph10kAllDataView baseView) {
        super(context, baseView);
    }
}
