package com.welbedex.shinephone.server.charge.setting.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.server.charge.bean.ChargeZone;

import java.util.List;

/**
 * What ChargeBasicPresenter hands back to the charger's basic settings screen.
 */
public interface ChargeBaseView extends BaseView {
    void showBasicParam(PileSetBean pileSetBean);

    void chargeSetSuccess(String key, String value);

    void zoneList(List<ChargeZone> zones);
}
