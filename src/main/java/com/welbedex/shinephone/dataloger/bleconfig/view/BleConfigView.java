package com.welbedex.shinephone.dataloger.bleconfig.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * Steps of configuring a datalogger's Wi-Fi over Bluetooth: link, key, Wi-Fi sent, datalogger on
 * the router, router to the server, and adding it to the plant.
 */
public interface BleConfigView extends BaseView {
    void bleConnectStart();

    void bleConnectSuccess();

    void bleConnectFail();

    void reconnetSuccess();

    void reconnetFail();

    void sendKeySuccess();

    void setKeyFail();

    void appToDatalogerSuccess();

    void appToDataalogerFail();

    void datalogerToRouterSuccess();

    void datalogerToRouterFail(int subErrorCode);

    void routerToServerSuccess();

    void routerToServerFail();

    void addDatalogerSucess();

    void addDatalogerFail();

    void ossAddDatalogerFail(String msg);
}
