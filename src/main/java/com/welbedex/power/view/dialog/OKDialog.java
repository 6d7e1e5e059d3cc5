package com.welbedex.power.view.dialog;

/**
 * A notice with OK only.
 */
public class OKDialog extends HintDialog {

    public static OKDialog newInstance(String title, String content) {
        return withArguments(new OKDialog(), title, content, false);
    }
}
