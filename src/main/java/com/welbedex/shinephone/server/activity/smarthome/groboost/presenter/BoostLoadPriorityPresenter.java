/*
 * Adds no behaviour: the constructor only passes the context and the view to BasePresenter, and
 * the class declares no methods of its own.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.presenter;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostLoadPriorityView;

/**
 * The load priority screen; it saves through BoostViewModel.
 */
public class BoostLoadPriorityPresenter extends BasePresenter<BoostLoadPriorityView> {
    public BoostLoadPriorityPresenter(Context context, BoostLoadPriorityView view) {
        super(context, view);
    }
}
