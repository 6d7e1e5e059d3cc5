package com.welbedex.shinephone.dataloger.datalogerType.wilanx2.presenter;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.view.WilanX2ConfigView;

/**
 * Presenter of the WiLan-X2's choice of network; the screen itself starts each path.
 */
public class WilanX2ConfigPresenter extends BasePresenter<WilanX2ConfigView> {

    public WilanX2ConfigPresenter(Context context, WilanX2ConfigView view) {
        super(context, view);
    }
}
