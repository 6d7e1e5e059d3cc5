package com.welbedex.shinephone.server.activity.smarthome.groboost.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The load priority screen of the PV linkage mode.
 */
public interface BoostLoadPriorityView extends BaseView {
}
