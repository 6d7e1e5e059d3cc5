package com.welbedex.shinephone.server.activity.smarthome.groboost.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The load icon picker: an uploaded icon's file name.
 */
public interface BoostIconView extends BaseView {
    void upIcon(String filename);
}
