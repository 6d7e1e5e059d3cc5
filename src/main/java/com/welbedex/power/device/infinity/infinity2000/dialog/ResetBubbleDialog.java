package com.welbedex.power.device.infinity.infinity2000.dialog;

import com.welbedex.power.view.dialog.HintDialog;

/**
 * The result of a reset of an Infinity 2000 (as the 1300 Pro's).
 */
public class ResetBubbleDialog extends HintDialog {

    public static ResetBubbleDialog newInstance(String title, String content) {
        return withArguments(new ResetBubbleDialog(), title, content, false);
    }
}
