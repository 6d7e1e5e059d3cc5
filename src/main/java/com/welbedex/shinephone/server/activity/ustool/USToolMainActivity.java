/*
 * Configures the shared local tool menu for TL-XH-US inverters. The base activity reads three
 * parallel arrays, so index i of titles, screens and types describes one entry. Here there are two
 * entries: voltage ride through and frequency ride through.
 */
package com.welbedex.shinephone.server.activity.ustool;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.mintool.ToolMainBaseActivity;

/**
 * Local tool of the TL-XH-US inverters: voltage and frequency ride through.
 */
public class USToolMainActivity extends ToolMainBaseActivity {

    @Override
    protected String toolTitle() {
        return "TL-XH-US";
    }

    @Override
    protected String[] titles() {
        return new String[]{getString(R.string.local_tool_v_through), getString(R.string.local_tool_fre_through)};
    }

    @Override
    protected Class<?>[] screens() {
        return new Class<?>[]{USVThroughActivity.class, USFreThroughActivity.class};
    }

    @Override
    protected int[] types() {
        // One value per entry, in the same order as titles and screens; the arrays must keep equal
        // length.
        return new int[]{0, 0};
    }
}
