package com.welbedex.shinephone.dataloger.ap.view;

import java.util.List;

/**
 * The router step of the hotspot configuration: the phone's Wi-Fi, the networks in reach, and
 * whether the datalogger came online.
 */
public interface APConfigSetWifiView extends APConfig3ConnetView {
    void upWifiList(List<String> ssidList);

    void datalogStaus(boolean online);

    void netWordError(int type);
}
