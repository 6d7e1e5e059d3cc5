package com.welbedex.shinephone.oss.ossactivity;

import com.welbedex.shinephone.R;

/**
 * The OSS storage discharge (type 2) or charge (type 3) period: start and end time.
 */
public class OssStorageDischargeTimeSetActivity extends OssParamsSetActivity {

    @Override
    protected int[] hints() {
        return new int[]{R.string.m204开始时间, R.string.m结束时间};
    }
}
