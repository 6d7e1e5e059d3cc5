package com.welbedex.power.view.dialog;

import com.welbedex.common.base.BaseApplication;
import com.welbedex.power.R;

/**
 * What smart PV does, shown on the first visits of its screen until the user confirms it.
 */
public class SmartPvTipsDialog extends HintDialog {

    public static SmartPvTipsDialog newInstance() {
        BaseApplication app = BaseApplication.getBaseApplication();
        return withArguments(new SmartPvTipsDialog(), app.getString(R.string.power_智能光伏),
                app.getString(R.string.power_smart_pv_mode_tip), false);
    }
}
