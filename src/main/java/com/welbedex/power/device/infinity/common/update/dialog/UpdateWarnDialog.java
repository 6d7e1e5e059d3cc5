package com.welbedex.power.device.infinity.common.update.dialog;

import com.welbedex.power.view.dialog.HintDialog;

/**
 * Why the device cannot be upgraded now (low battery, charging or discharging).
 */
public class UpdateWarnDialog extends HintDialog {

    public static UpdateWarnDialog newInstance(String content) {
        return withArguments(new UpdateWarnDialog(), null, content, false);
    }
}
