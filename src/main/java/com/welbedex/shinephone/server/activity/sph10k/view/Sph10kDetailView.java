package com.welbedex.shinephone.server.activity.sph10k.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kDeviceInfoBean;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kStatusBean;

/**
 * The SPH detail screen: its device record and its system status.
 */
public interface Sph10kDetailView extends BaseView {
    void showDeviceInfo(Sph10kDeviceInfoBean sphDeviceInfo);

    void showStatus(Sph10kStatusBean bean);
}
