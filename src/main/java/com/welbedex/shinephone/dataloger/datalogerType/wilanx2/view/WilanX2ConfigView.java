package com.welbedex.shinephone.dataloger.datalogerType.wilanx2.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The WiLan-X2's choice of network (LAN, Wi-Fi, 4G).
 */
public interface WilanX2ConfigView extends BaseView {
}
