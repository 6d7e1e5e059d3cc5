/*
 * Shows one row of PV readings from a map: "pv" as given, and "current", "volt" and "watt" each
 * passed through AppUtils.getFormat. All three constructors only forward to BaseQuickAdapter.
 */
package com.welbedex.shinephone.server.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.AppUtils;

import java.util.List;
import java.util.Map;

public class DeviceVoltDataAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public DeviceVoltDataAdapter(int layoutResId, List<Map<String, Object>> data) {
        super(layoutResId,data);
    }

    public DeviceVoltDataAdapter(List<Map<String, Object>> data) {
        super(data);
    }

    public DeviceVoltDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, Object> item) {
        // A missing key makes toString throw; the exception is caught and printed, so fields set
        // before it keep their new text and later ones are left unchanged.
        try {
            helper.setText(R.id.textView_data1, item.get("pv").toString());
            helper.setText(R.id.textView_data2, AppUtils.getFormat(item.get("current").toString()));
            helper.setText(R.id.textView_data3, AppUtils.getFormat(item.get("volt").toString()));
            helper.setText(R.id.textView_data4, AppUtils.getFormat(item.get("watt").toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
