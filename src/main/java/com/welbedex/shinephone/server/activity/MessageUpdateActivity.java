package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.R;

/**
 * App版本更新 (app version kept on the phone (notices of kind 3).
 */
public class MessageUpdateActivity extends MessageNoticeActivity {

    @Override
    protected int noticeType() {
        return 3;
    }

    @Override
    protected int titleRes() {
        return R.string.mApp版本更新;
    }
}
