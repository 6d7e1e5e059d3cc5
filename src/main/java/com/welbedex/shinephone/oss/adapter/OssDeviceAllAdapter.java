/*
 * Binds mixed device records into one row layout, choosing by item type which type text and owner
 * field to show. Type 0 shows the datalog type text and the owning user under the 所属用户 title;
 * types 1 and 2 show the model text and the datalogger serial under 所属采集器. Status text always
 * comes from the record. Its colour is oss_device_status_offline except in device type zone 109,
 * where PidRunStatus supplies the colour.
 */
package com.welbedex.shinephone.oss.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.server.bean.pid.PidRunStatus;

import java.util.List;

public class OssDeviceAllAdapter extends BaseMultiItemQuickAdapter<OssDeviceAllBean, BaseViewHolder> {


    public OssDeviceAllAdapter(List<OssDeviceAllBean> data) {
        super(data);
        // All three types share item_oss_devicelist, but each type still has to be registered so
        // the multi-item adapter can find a layout for it.
        addItemType(0, R.layout.item_oss_devicelist);
        addItemType(1, R.layout.item_oss_devicelist);
        addItemType(2, R.layout.item_oss_devicelist);
    }

    @Override
    protected void convert(BaseViewHolder helper, OssDeviceAllBean item) {
        String alias = "";
        String sn = "";
        String type = "";
        String datalogTitle = "";
        // An item type outside 0–2 leaves alias, serial and type empty and the owner field as
        // "--".
        String datalogSn = "--";
        int status = item.getStatus();
        int colorNormal = R.color.oss_device_status_offline;
        switch (item.getItemType()) {
            case 0:
                alias = item.getAlias();
                sn = item.getSerialNum();
                type = item.getDatalogTypeText();
                datalogTitle = mContext.getString(R.string.所属用户);
                datalogSn = item.getUserName();
                break;
            case 1:
                alias = item.getAlias();
                sn = item.getSerialNum();
                type = item.getModelText();
                datalogTitle = mContext.getString(R.string.所属采集器);
                datalogSn = item.getDataLogSn();
                break;
            case 2:
                alias = item.getAlias();
                sn = item.getSerialNum();
                type = item.getModelText();
                datalogTitle = mContext.getString(R.string.所属采集器);
                datalogSn = item.getDataLogSn();
                break;
        }
        int deviceTypeZone = item.getDeviceTypeZone();
        // Only zone 109 maps the numeric status through PidRunStatus.fromStatus to a colour
        // resource; every other zone keeps the offline colour.
        if (deviceTypeZone == 109) {
            PidRunStatus pidRunStatus = PidRunStatus.fromStatus(status);
            colorNormal = pidRunStatus.colorResId;
        }

        helper.setText(R.id.tvAlias, alias);
        helper.setText(R.id.tvSn, sn);
        helper.setText(R.id.tvType, type);
        helper.setTextColor(R.id.tvLost, ContextCompat.getColor(mContext, colorNormal));
        helper.setText(R.id.tvLost, item.getStatusText());

        helper.setText(R.id.tvDatalogTitle, datalogTitle);
        helper.setText(R.id.tvDatalogContent, datalogSn);
    }

}
