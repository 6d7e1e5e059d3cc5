/*
 * Only hands the context and the view to BasePresenter; the class adds no fields or methods.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.presenter;

import android.content.Context;

import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostModelView;

/**
 * The GroBoost work-mode tab; its requests go through BoostViewModel.
 */
public class BoostModelPresenter extends BasePresenter<BoostModelView> {
    public BoostModelPresenter(Context context, BoostModelView view) {
        super(context, view);
    }
}
