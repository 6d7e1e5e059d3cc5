/*
 * Tool menu with two rows: the on/off row opens the read-only screen and the registers 28~29 row
 * opens ConfigTypeHLActivity, both with type 0. The three arrays are read by the same row index,
 * so their order and length must match.
 */
package com.welbedex.shinephone.server.activity.max;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.mintool.ToolMainBaseActivity;
import com.welbedex.shinephone.server.activity.mintool.ToolOnlyReadActivity;

/**
 * Local tool of the MAX/MAC/MOD/MID inverters.
 */
public class MaxMain2Activity extends ToolMainBaseActivity {

    @Override
    protected String toolTitle() {
        return "MAX/MAC/MOD/MID";
    }

    @Override
    protected String[] titles() {
        return new String[]{getString(R.string.local_tool_on_off), register("28~29")};
    }

    @Override
    protected Class<?>[] screens() {
        return new Class<?>[]{ToolOnlyReadActivity.class, ConfigTypeHLActivity.class};
    }

    @Override
    protected int[] types() {
        return new int[]{0, 0};
    }
}
