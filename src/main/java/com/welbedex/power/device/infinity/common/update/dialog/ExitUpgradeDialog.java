/*
 * Builds the confirmation through HintDialog.withArguments. Title and message come from the
 * application's string resources, so no Activity context is needed to create it.
 */
package com.welbedex.power.device.infinity.common.update.dialog;

import com.welbedex.common.base.BaseApplication;
import com.welbedex.power.R;
import com.welbedex.power.view.dialog.HintDialog;

/**
 * Asks before a running upgrade is left; OK leaves it.
 */
public class ExitUpgradeDialog extends HintDialog {

    public static ExitUpgradeDialog newInstance() {
        BaseApplication app = BaseApplication.getBaseApplication();
        return withArguments(new ExitUpgradeDialog(), app.getString(R.string.power_退出升级), app.getString(R.string.power_退出升级提示), true);
    }
}
