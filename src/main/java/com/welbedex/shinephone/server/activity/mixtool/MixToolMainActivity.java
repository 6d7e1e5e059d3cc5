/*
 * Tool menu with a single row, the charge and discharge priority time periods, which opens
 * MixToolChargeManagerActivity with type 0.
 */
package com.welbedex.shinephone.server.activity.mixtool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.mintool.ToolMainBaseActivity;
import com.welbedex.shinephone.view.AutoFitTextView;

/**
 * Local tool of the SPH/SPA inverters.
 */
public class MixToolMainActivity extends ToolMainBaseActivity {
    AutoFitTextView mTvRight;
    AutoFitTextView mTvTitle;
    RecyclerView mRecyclerView;
    View mHeaderView;

    @Override
    protected String toolTitle() {
        return "SPH/SPA";
    }

    @Override
    protected String[] titles() {
        // titles, screens and types each hold exactly one entry, and the base class matches them
        // by row index.
        return new String[]{getString(R.string.m设置充放电优先时间段)};
    }

    @Override
    protected Class<?>[] screens() {
        return new Class<?>[]{MixToolChargeManagerActivity.class};
    }

    @Override
    protected int[] types() {
        return new int[]{0};
    }
}
