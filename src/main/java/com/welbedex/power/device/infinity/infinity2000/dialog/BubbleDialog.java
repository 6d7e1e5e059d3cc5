package com.welbedex.power.device.infinity.infinity2000.dialog;

import com.welbedex.power.view.dialog.HintDialog;

/**
 * The explanation of a setting or a reading of an Infinity 2000 (as the 1300 Pro's).
 */
public class BubbleDialog extends HintDialog {

    public static BubbleDialog newInstance(String title, String content) {
        return withArguments(new BubbleDialog(), title, content, false);
    }
}
