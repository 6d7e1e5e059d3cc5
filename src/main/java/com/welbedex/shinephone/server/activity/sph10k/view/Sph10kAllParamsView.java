/*
 * Declares the single callback by which the SPH basic parameter screen receives the device record
 * it shows.
 */
package com.welbedex.shinephone.server.activity.sph10k.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kDeviceInfoBean;

/**
 * The SPH basic parameter screen.
 */
public interface Sph10kAllParamsView extends BaseView {
    void showDeviceInfo(Sph10kDeviceInfoBean bean);
}
