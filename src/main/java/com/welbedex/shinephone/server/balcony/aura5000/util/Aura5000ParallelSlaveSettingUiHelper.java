/*
 * Greys out and locks controls on a device settings page when the device is a parallel slave.
 * isParallelSlave derives the state from the setting info, and applySettingPageSlaveState applies
 * it to the page. The five rows are only dimmed to 0.4 alpha, while the two switch images are also
 * made non-clickable and disabled. Passing false restores full alpha and re-enables the switches,
 * so the same call serves both states.
 */
package com.welbedex.shinephone.server.balcony.aura5000.util;

import android.view.View;
import android.widget.ImageView;

import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SettingInfo;

public final class Aura5000ParallelSlaveSettingUiHelper {

    private static final float SLAVE_DISABLED_ALPHA = 0.4f;

    private Aura5000ParallelSlaveSettingUiHelper() {
    }

    /**
     * A null setting info counts as not a slave, so a page without loaded data keeps its controls
     * enabled.
     */
    public static boolean isParallelSlave(Aura5000SettingInfo.Aura5000 setInfo) {
        return setInfo != null && setInfo.isParallelSlaveDevice();
    }

    public static void applySettingPageSlaveState(boolean parallelSlave,
                                                  View llWorkMode,
                                                  View llSystemPower,
                                                  View llExportLimitation,
                                                  View llAcCouple,
                                                  View llEpsEnable,
                                                  ImageView ivAcCoupleSwitch,
                                                  ImageView ivEpsEnableSwitch) {
        applyRowDisabledStyle(llWorkMode, parallelSlave);
        applyRowDisabledStyle(llSystemPower, parallelSlave);
        applyRowDisabledStyle(llExportLimitation, parallelSlave);
        applyRowDisabledStyle(llAcCouple, parallelSlave);
        applyRowDisabledStyle(llEpsEnable, parallelSlave);
        applySwitchDisabledStyle(ivAcCoupleSwitch, parallelSlave);
        applySwitchDisabledStyle(ivEpsEnableSwitch, parallelSlave);
    }

    /**
     * Rows are only dimmed, not disabled, so their own click handling stays as it was. A null row
     * is skipped, so callers may pass views the page lacks.
     */
    private static void applyRowDisabledStyle(View row, boolean disabled) {
        if (row == null) {
            return;
        }
        row.setAlpha(disabled ? SLAVE_DISABLED_ALPHA : 1f);
    }

    private static void applySwitchDisabledStyle(ImageView switchView, boolean disabled) {
        if (switchView == null) {
            return;
        }
        // Clickable and enabled are both toggled together with the alpha, so a dimmed switch also
        // ignores taps.
        switchView.setClickable(!disabled);
        switchView.setEnabled(!disabled);
        switchView.setAlpha(disabled ? SLAVE_DISABLED_ALPHA : 1f);
    }
}
