package com.welbedex.shinephone.server.listener;

/**
 * Tap on the positive button of a result dialog.
 */
public interface OnCirclerDialogListener {
    void onCirclerPositive();
}
