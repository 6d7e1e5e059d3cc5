package com.welbedex.power.device.infinity.infinity1300pro.dialog;

import com.welbedex.power.view.dialog.HintDialog;

/**
 * The result of a reset (or the question before one); its OK goes on.
 */
public class ResetBubbleDialog extends HintDialog {

    public static ResetBubbleDialog newInstance(String title, String content) {
        return withArguments(new ResetBubbleDialog(), title, content, false);
    }
}
