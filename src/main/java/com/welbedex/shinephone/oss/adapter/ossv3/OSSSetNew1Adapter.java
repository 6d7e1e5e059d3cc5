/*
 * Shows each setting title string in a row of the given layout.
 */
package com.welbedex.shinephone.oss.adapter.ossv3;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;

import java.util.List;

/**
 * The settings of an OSS device, one title a row.
 */
public class OSSSetNew1Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OSSSetNew1Adapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvDatalogSet, item);
        // setGone with false makes zhushi GONE, so that view is hidden on every row.
        helper.setGone(R.id.zhushi, false);
    }
}
