package com.welbedex.shinephone.server.fragment.inv;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.internet_callback.gro.GroCallback;

/**
 * The inverter system screen, which shows the plant's power station devices.
 */
public interface InvSysView extends BaseView, GroCallback {
}
