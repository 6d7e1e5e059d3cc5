package com.welbedex.shinephone.server.adapter.xhus;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.xhus.USVThroughBean;

import java.util.List;

/**
 * Rows of the US ride-through settings: title, the value (typed in, kept in the row's showValue)
 * and its unit.
 */
public class USVThroughAdatper extends BaseQuickAdapter<USVThroughBean, BaseViewHolder> {

    public USVThroughAdatper(int layoutResId, List<USVThroughBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, USVThroughBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvUnit, item.getUnit());
        EditText etValue = helper.getView(R.id.etValue);
        if (etValue.getTag() instanceof TextWatcher) {
            etValue.removeTextChangedListener((TextWatcher) etValue.getTag());
        }
        etValue.setText(item.getShowValue());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setShowValue(s.toString());
            }
        };
        etValue.addTextChangedListener(watcher);
        etValue.setTag(watcher);
    }
}
