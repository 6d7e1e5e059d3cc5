package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.R;

/**
 * 设备告警 (device alarms) kept on the phone (notices of kind 2).
 */
public class MessageWarmActivity extends MessageNoticeActivity {

    @Override
    protected int noticeType() {
        return 2;
    }

    @Override
    protected int titleRes() {
        return R.string.m设备告警;
    }
}
