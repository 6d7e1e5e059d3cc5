package com.welbedex.shinephone.server.fragment.inv;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.util.api.GroApi;

/**
 * Loads the devices of the plant's system status for the inverter system screen.
 */
public class InvSysPresenter extends BasePresenter<InvSysView> {
    public InvSysPresenter(Context context, InvSysView view) {
        super(context, view);
    }

    public void getSystemStatusDeviceList(String plantId, String isHaveAmmeter) {
        GroApi.getSystemStatusDeviceList(context, plantId, isHaveAmmeter, getView());
    }
}
