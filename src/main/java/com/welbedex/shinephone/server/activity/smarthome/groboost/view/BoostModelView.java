package com.welbedex.shinephone.server.activity.smarthome.groboost.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The GroBoost work-mode tab.
 */
public interface BoostModelView extends BaseView {
}
