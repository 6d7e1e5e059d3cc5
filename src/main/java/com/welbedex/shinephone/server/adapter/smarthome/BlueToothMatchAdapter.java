/*
 * Lists Bluetooth devices by name, falling back to the address when the name is empty. Callers can
 * check by address whether a device is already listed.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargingDevBean;

import java.util.List;

public class BlueToothMatchAdapter extends BaseQuickAdapter<ChargingDevBean, BaseViewHolder> {


    public BlueToothMatchAdapter(List<ChargingDevBean> data) {
        super(R.layout.item_bluetooth_device_connect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingDevBean item) {
        TextView tvDeviceName = (TextView) helper.getView(R.id.tv_device_name);
        if(!TextUtils.isEmpty(item.getName())){
            tvDeviceName.setText(item.getName());
        }else{
            tvDeviceName.setText(item.getAddress());
        }

    }

    /**
     * Matches on address only, so two beans with different names but the same address count as one
     * device. Every bean already in the list needs a non-null address, because equals is called on
     * it.
     */
    public boolean isContain(ChargingDevBean chargingDevBean) {
        List<ChargingDevBean> chargingDevBeans = getData();
        for (ChargingDevBean bean : chargingDevBeans) {
            if(bean.getAddress().equals(chargingDevBean.getAddress())){
                return true;
            }
        }
        return false;
    }

}
