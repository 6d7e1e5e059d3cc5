/*
 * Builds the retry question through HintDialog.withArguments. Title and message come from the
 * application's string resources, so it can be created without an Activity context.
 */
package com.welbedex.power.device.infinity.common.update.dialog;

import com.welbedex.common.base.BaseApplication;
import com.welbedex.power.R;
import com.welbedex.power.view.dialog.HintDialog;

/**
 * The upgrade failed: OK tries again, Cancel closes the screen.
 */
public class UpgradeUnSuccessfulDialog extends HintDialog {

    public static UpgradeUnSuccessfulDialog newInstance() {
        BaseApplication app = BaseApplication.getBaseApplication();
        return withArguments(new UpgradeUnSuccessfulDialog(), app.getString(R.string.power_升级失败), app.getString(R.string.power_升级失败是否重试), true);
    }
}
