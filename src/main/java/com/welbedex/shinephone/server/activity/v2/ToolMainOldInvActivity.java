/*
 * Gives the base tool screen its title and two entries for the older inverters. Each entry is
 * labelled by a register range and opens the same configuration screen; the two are told apart
 * only by type 0 or 1.
 */
package com.welbedex.shinephone.server.activity.v2;

import com.welbedex.shinephone.server.activity.mintool.ToolMainBaseActivity;

/**
 * Local tool of the older inverters (-S/MTL-S/TL3-S ...).
 */
public class ToolMainOldInvActivity extends ToolMainBaseActivity {

    @Override
    protected String toolTitle() {
        return "-S/MTL-S/TL3-S...";
    }

    @Override
    protected String[] titles() {
        return new String[]{register("28~29"), register("7147~7148")};
    }

    @Override
    protected Class<?>[] screens() {
        return new Class<?>[]{OldInvConfigTypeHLActivity.class, OldInvConfigTypeHLActivity.class};
    }

    @Override
    protected int[] types() {
        return new int[]{0, 1};
    }
}
