package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;

import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.oss.gongdan.OrderDetailActivity;

/**
 * The work order the OSS home's news row opens (extra "bean"): the work-order detail of the
 * gongdan package for that order's id.
 */
public class OssGDDeticalActivity extends OrderDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        OssGDQuestionListBean bean = getIntent().getParcelableExtra("bean");
        if (bean != null) getIntent().putExtra("gdId", bean.getId());
        super.onCreate(savedInstanceState);
    }
}
