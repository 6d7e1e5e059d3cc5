/*
 * Callbacks the charger screen implements for its presenter: raw reply strings for fresh data,
 * charge mode, a connector's charging state and configuration parameters, signals for failed
 * requests, and parsed basic pile settings.
 */
package com.welbedex.shinephone.server.activity.charge;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.smarthome.PileSetBean;

/**
 * What ChargePresenter hands back to the charger screen.
 */
public interface ChargeView extends BaseView {
    void chargeFreshData(String response);

    void chargeFreshDataError();

    void chargeMode(String response);

    void chargeModeError();

    void chargingun(String response, String connectorId);

    void noconfigParams(String response);

    void noconError();

    void showBasicParam(PileSetBean pileSetBean);
}
