package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.ossactivity.OssParamsSetActivity;

/**
 * The SPF5000 utility (grid) charge period of type 2 or 3, set through the OSS: start and end time.
 */
public class StorageSPF5kUtiActivity extends OssParamsSetActivity {

    @Override
    protected int[] hints() {
        return new int[]{R.string.m204开始时间, R.string.m结束时间};
    }
}
