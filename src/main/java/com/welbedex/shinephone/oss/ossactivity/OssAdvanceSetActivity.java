package com.welbedex.shinephone.oss.ossactivity;

import com.welbedex.shinephone.R;

/**
 * An OSS register setting of a MAX inverter: the register address and its value.
 */
public class OssAdvanceSetActivity extends OssParamsSetActivity {

    @Override
    protected int[] hints() {
        return new int[]{R.string.oss_register_address, R.string.m输入设置值};
    }
}
