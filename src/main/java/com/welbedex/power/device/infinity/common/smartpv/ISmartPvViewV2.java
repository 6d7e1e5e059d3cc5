package com.welbedex.power.device.infinity.common.smartpv;

import com.welbedex.power.device.view.ISmartPvView;

/**
 * The smart-PV schedule screen of the Infinity 2000 and 1300 Pro.
 */
public interface ISmartPvViewV2 extends ISmartPvView {
}
