package com.welbedex.shinephone.server.activity.sph10k.view;

import com.welbedex.shinephone.base.BaseView;

/**
 * The SPH chart screen with all its data.
 */
public interface Sph10kAllDataView extends BaseView {
}
