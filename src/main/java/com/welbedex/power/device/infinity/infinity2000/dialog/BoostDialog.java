package com.welbedex.power.device.infinity.infinity2000.dialog;

import com.welbedex.power.device.infinity.infinity1300pro.dialog.WattPlusDialog;

/**
 * Explains the power boost of an Infinity 2000 before it is switched on (as WattPlus).
 */
public class BoostDialog extends WattPlusDialog {
}
