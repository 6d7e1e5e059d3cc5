package com.welbedex.shinephone.server.activity.max;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;

/**
 * Local tool of the MAX 230KTL3 HV inverters (1500 V): the settings of the MAX tool and the
 * one-key diagnosis.
 */
public class MaxMain1500VActivity extends MaxMain2Activity {
    /** The one-key diagnosis sections: 0 I-V, 1 AC, 2 THDV, 3 phase impedance, 4 ISO. */
    private static final String ONE_KEY_CONTENT = "01234";

    @Override
    protected String toolTitle() {
        return "MAX 230KTL3 HV";
    }

    @Override
    protected String[] titles() {
        String[] titles = super.titles();
        return new String[]{titles[0], titles[1], getString(R.string.m448一键诊断)};
    }

    @Override
    protected Class<?>[] screens() {
        Class<?>[] screens = super.screens();
        return new Class<?>[]{screens[0], screens[1], MaxCheckOneKey1500Activity.class};
    }

    @Override
    protected int[] types() {
        return new int[]{0, 0, 0};
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (screens()[position] != MaxCheckOneKey1500Activity.class) {
            super.onItemClick(adapter, view, position);
            return;
        }
        Intent intent = new Intent(this, MaxCheckOneKey1500Activity.class);
        intent.putExtra("title", titles()[position]);
        intent.putExtra("content", ONE_KEY_CONTENT);
        jumpTo(intent, false);
    }
}
