package com.welbedex.shinephone.oss.ossactivity;

import com.welbedex.shinephone.R;

/**
 * An OSS storage setting of one value.
 */
public class OssSPSetActivity extends OssParamsSetActivity {

    @Override
    protected int[] hints() {
        return new int[]{R.string.m输入设置值};
    }
}
