/*
 * Binds prebuilt device rows whose labels already sit on the bean, then derives the status label
 * and colour from the device type and numeric status. Device types 0, 1 and 2 each have their own
 * status table; any other type keeps the bean's own status text in the offline colour.
 */
package com.welbedex.shinephone.oss.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.OssDeviceListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OssDeviceListAdapter extends CommonAdapter<OssDeviceListBean> {

    /**
     * layoutId must contain tvSn, tvAlias, tvDatalogTitle, tvDatalogContent, tvType and tvLost,
     * because convert writes to all of them.
     */
    public OssDeviceListAdapter(Context context, int layoutId, List<OssDeviceListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OssDeviceListBean ossDeviceListBean, final int position) {
        holder.setText(R.id.tvSn, ossDeviceListBean.getTvSn());
        holder.setText(R.id.tvAlias, ossDeviceListBean.getTvAlias());
        holder.setText(R.id.tvDatalogTitle, ossDeviceListBean.getTvDatalogTitle());
        holder.setText(R.id.tvDatalogContent, ossDeviceListBean.getTvDatalogContent());
        holder.setText(R.id.tvType, ossDeviceListBean.getTvType());
        int deviceType = ossDeviceListBean.getDeviceType();
        int status = ossDeviceListBean.getStatus();
        // The bean's own status text and the offline colour are the fallbacks when no branch below
        // replaces them.
        String lost = ossDeviceListBean.getTvLost();
        int colorNormal = R.color.oss_device_status_offline;
        switch (deviceType) {
            // Type 0 recognises only statuses 0 and 1; any other status, say 2, keeps the bean's
            // text and the offline colour.
            case 0:
                if (status == 0) {
                    lost = mContext.getString(R.string.all_Lost);
                } else if (status == 1) {
                    lost = mContext.getString(R.string.all_online);
                    colorNormal = R.color.oss_device_status_online;
                }
                break;
            // Type 1 gives statuses 0, 1 and 3 their own labels and colours; every other status,
            // including 2, becomes all_Lost in oss_status_flash.
            case 1:
                if (status == 0) {
                    lost = mContext.getString(R.string.all_Waiting);
                    colorNormal = R.color.oss_status_wait;
                } else if (status == 1) {
                    lost = mContext.getString(R.string.all_Normal);
                    colorNormal = R.color.oss_status_normal;
                } else if (status == 3) {
                    lost = mContext.getString(R.string.all_Fault);
                    colorNormal = R.color.oss_status_fault;
                } else {
                    lost = mContext.getString(R.string.all_Lost);
                    colorNormal = R.color.oss_status_flash;
                }
                break;
            // Type 2 gives statuses 0 to 3 a label and colour each; 4 and any other value become
            // all_Lost in oss_status_flash.
            case 2:
                if (status == 0) {
                    lost = mContext.getString(R.string.all_Standby);
                    colorNormal = R.color.oss_status_oprating;
                } else if (status == 1) {
                    lost = mContext.getString(R.string.all_Charge);
                    colorNormal = R.color.oss_status_charge;
                } else if (status == 2) {
                    lost = mContext.getString(R.string.all_Discharge);
                    colorNormal = R.color.oss_status_discharge;
                } else if (status == 3) {
                    lost = mContext.getString(R.string.all_Fault);
                    colorNormal = R.color.oss_status_fault;
                } else {
                    lost = status != 4 ? mContext.getString(R.string.all_Lost) : mContext.getString(R.string.all_Lost);
                    colorNormal = R.color.oss_status_flash;
                }
                break;
        }
        // Colour and text are both written on every bind, so a recycled row never keeps the
        // previous row's status.
        holder.setTextColor(R.id.tvLost, ContextCompat.getColor(mContext, colorNormal));
        holder.setText(R.id.tvLost, lost);
    }

}
