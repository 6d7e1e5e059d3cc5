package com.welbedex.power.device.infinity.infinity1300pro.dialog;

import com.welbedex.power.view.dialog.HintDialog;

/**
 * The explanation of a setting or a reading, opened from its tip icon.
 */
public class BubbleDialog extends HintDialog {

    public static BubbleDialog newInstance(String title, String content) {
        return withArguments(new BubbleDialog(), title, content, false);
    }
}
