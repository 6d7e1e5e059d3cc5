/*
 * Builds the explanation through HintDialog.withArguments. Title and tip text come from the
 * application's string resources, so it can be created without an Activity context.
 */
package com.welbedex.power.device.infinity.infinity1300pro.dialog;

import com.welbedex.common.base.BaseApplication;
import com.welbedex.power.R;
import com.welbedex.power.view.dialog.HintDialog;

/**
 * Explains WattPlus before it is switched on; OK switches it.
 */
public class WattPlusDialog extends HintDialog {

    public static WattPlusDialog newInstance() {
        BaseApplication app = BaseApplication.getBaseApplication();
        return withArguments(new WattPlusDialog(), app.getString(R.string.power_plus_function),
                app.getString(R.string.aura5000_power_plus_tip), true);
    }
}
