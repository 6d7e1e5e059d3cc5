package com.welbedex.shinephone.server.charge;

import android.view.View;

import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargePresetBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;

/**
 * One state page of the charger screen (idle, charging, finished ...): its view and the data it shows.
 */
public interface ChargeStatus {
    View getView();

    void setChargeInfo(ChargingBean.DataBean chargeInfo, GunBean gunBean);

    void setChargeMode(ChargeModeBean chargeMode);

    void setPreset(ChargePresetBean chargePresetBean);

    void destroy();
}
