package com.welbedex.shinephone.welink.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The screen that binds inverters to a Welink datalogger over Bluetooth; the datalogger's replies
 * reach it through the Bluetooth service's events.
 */
public interface WelinkBineView extends BaseView {
}
