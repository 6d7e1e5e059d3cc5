/*
 * Builds the confirmation through HintDialog.withArguments. Title and message come from the
 * application's string resources, so it can be created without an Activity context.
 */
package com.welbedex.power.device.infinity.common.update.dialog;

import com.welbedex.common.base.BaseApplication;
import com.welbedex.power.R;
import com.welbedex.power.view.dialog.HintDialog;

/**
 * Asks before the firmware is upgraded; OK starts it.
 */
public class UpdateFirmwareDialog extends HintDialog {

    public static UpdateFirmwareDialog newInstance() {
        BaseApplication app = BaseApplication.getBaseApplication();
        return withArguments(new UpdateFirmwareDialog(), app.getString(R.string.power_固件升级), app.getString(R.string.power_确定升级固件), true);
    }
}
