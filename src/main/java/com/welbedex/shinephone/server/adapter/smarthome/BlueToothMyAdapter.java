/*
 * Lists Bluetooth devices on the same item layout as the match list. Each device is shown by name,
 * or by address when the name is empty, and checked devices are marked with a connect icon.
 * isContain lets callers check by address whether a device is already present.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ChargingDevBean;
import com.welbedex.shinephone.util.MyUtils;

import java.util.List;

public class BlueToothMyAdapter extends BaseQuickAdapter<ChargingDevBean, BaseViewHolder> {

    public BlueToothMyAdapter(List<ChargingDevBean> data) {
        super(R.layout.item_bluetooth_device_connect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargingDevBean item) {
        TextView tvDeviceName = (TextView) helper.getView(R.id.tv_device_name);
        ImageView ivConnect = (ImageView) helper.getView(R.id.iv_connect);
        if(!TextUtils.isEmpty(item.getName())){
            tvDeviceName.setText(item.getName());
        }else{
            tvDeviceName.setText(item.getAddress());
        }
        
        // Unchecked rows call hideAllView with View.GONE. The icon's visibility is set on every
        // bind because RecyclerView reuses row views.
        if (item.isChecked()) {
            MyUtils.showAllView(ivConnect);
        } else {
            MyUtils.hideAllView(View.GONE, ivConnect);
        }
    }

    /**
     * Compares addresses only; beans in the list need non-null addresses for equals to be called.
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
