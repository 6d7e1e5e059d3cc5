/*
 * Renders Bluetooth device rows: each BleBean supplies a name, a fixed datalogger Bluetooth icon
 * and a status string. setStatus maps that status string to a text resource and a colour.
 */
package com.welbedex.shinephone.server.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bluetooth.bean.BleBean;

import java.util.List;

public class BlueToothAdapter extends BaseQuickAdapter<BleBean, BaseViewHolder> {
    public BlueToothAdapter(int layoutResId, List<BleBean> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, BleBean item) {
        helper.setText(R.id.tv_bluetooth_name,item.getBleName());
        helper.setImageResource(R.id.iv_dataloger_bluetooth,R.drawable.dataloger_bluetooth);

        TextView tvStatus = helper.getView(R.id.tv_bluetooth_status);
        // An empty or null status is passed on as "disconnet", which matches no case and falls to
        // the default not-connected look.
        if (TextUtils.isEmpty(item.getStatus())){
            setStatus(tvStatus,"disconnet");
        }else {
            setStatus(tvStatus, item.getStatus());
        }
    }
    /**
     * 蓝牙连接状态
     */
    private void setStatus(TextView tvStatus ,String status){
        // Only the exact strings "conneting" and "conneted" select the connecting and connected
        // looks; any other value, "connected" for example, gets the not-connected text in
        // content_bg_white.
        switch (status){
            case "conneting":
                tvStatus.setText(R.string.connecting);
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.headerView));
                break;
            case "conneted":
                tvStatus.setText(R.string.connected);
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.note_bg_white));
                break;
            default:
                tvStatus.setText(R.string.未连接);
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
                break;
        }
    }
}
