package com.welbedex.power.view.dialog;

/**
 * Asks before a power station is unbound from the account; OK unbinds.
 */
public class UnBoundDialog extends HintDialog {

    public static UnBoundDialog newInstance(String content) {
        return withArguments(new UnBoundDialog(), null, content, true);
    }
}
