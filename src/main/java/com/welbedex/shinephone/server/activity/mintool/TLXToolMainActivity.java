/*
 * Tool menu with three rows. The on/off row opens the read-only screen. Registers 32 and 33 both
 * open TLXConfigOneTextActivity and are told apart only by type 0 and 1. All three arrays are read
 * at the same row index.
 */
package com.welbedex.shinephone.server.activity.mintool;

import com.welbedex.shinephone.R;

/**
 * Local tool of the TL-X/TL-XE inverters (MIN/MIC).
 */
public class TLXToolMainActivity extends ToolMainBaseActivity {

    @Override
    protected String toolTitle() {
        return "TL-X/TL-XE";
    }

    @Override
    protected String[] titles() {
        return new String[]{getString(R.string.local_tool_on_off), register("32"), register("33")};
    }

    @Override
    protected Class<?>[] screens() {
        return new Class<?>[]{ToolOnlyReadActivity.class, TLXConfigOneTextActivity.class, TLXConfigOneTextActivity.class};
    }

    @Override
    protected int[] types() {
        return new int[]{0, 0, 1};
    }
}
