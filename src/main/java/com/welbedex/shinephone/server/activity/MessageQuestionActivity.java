package com.welbedex.shinephone.server.activity;

import com.welbedex.shinephone.R;

/**
 * 客服回复 (customer-service replies) kept on the phone (notices of kind 1).
 */
public class MessageQuestionActivity extends MessageNoticeActivity {

    @Override
    protected int noticeType() {
        return 1;
    }

    @Override
    protected int titleRes() {
        return R.string.m客服回复;
    }
}
