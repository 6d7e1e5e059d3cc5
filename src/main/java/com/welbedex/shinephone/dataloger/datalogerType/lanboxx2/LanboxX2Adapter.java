/*
 * Binds each LanboxDevice to one list row. A row shows the serial number, an online or offline
 * status, an optional tip icon, and a vertical list of name/value rows inflated into ll_attribute.
 * The deviceType string given at construction chooses the attribute set. "75" shows master/slave
 * role, serial, RS485 port and address. Every other type rebuilds the list as model, serial and
 * either the RS485 fields (for "79") or the RF stick serial and signal, and also registers the
 * delete button. Taps on the tip icon and the delete button reach the host through the adapter's
 * child-click listener.
 */
package com.welbedex.shinephone.dataloger.datalogerType.lanboxx2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;

import java.util.List;

public class LanboxX2Adapter extends BaseQuickAdapter<LanboxDevice, BaseViewHolder> {
    /**
     * Device type code as a decimal string; "75" and "79" select the RS485 attribute sets, and any
     * other value, null included, takes the RF set.
     */
    private String deviceType;

    public LanboxX2Adapter(int layoutResId, List<LanboxDevice> data, String deviceType) {
        super(layoutResId, data);
        this.deviceType = deviceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, LanboxDevice item) {
        helper.setText(R.id.tv_device_sn, item.getDeviceSn());
        
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageView ivSlaveStatusTip = helper.getView(R.id.iv_slave_status_tip);
        // Only the exact string "-1" counts as offline; any other status, null included, is shown
        // as online in green.
        if ("-1".equals(item.getStatus())) {
            tvStatus.setText(mContext.getString(R.string.离线));
            tvStatus.setTextColor(mContext.getColor(R.color.text_66));
        } else {
            tvStatus.setText(mContext.getString(R.string.m186在线));
            tvStatus.setTextColor(mContext.getColor(R.color.color_6FBA2C));
        }
        // The icon is clickable only while visible, because addOnClickListener is what routes its
        // taps to the host's child-click listener.
        if (item.shouldShowParallelStatusTip()) {
            ivSlaveStatusTip.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.iv_slave_status_tip);
        } else {
            ivSlaveStatusTip.setVisibility(View.GONE);
        }
        
        LinearLayout llAttribute = helper.getView(R.id.ll_attribute);
        // Rows are recycled, so the container is emptied before this item's attributes are added;
        // without this, rows from a previously bound device would pile up.
        llAttribute.removeAllViews();
        llAttribute.addView(generateAttributeView(llAttribute, mContext.getString(R.string.device_type), item.getDeviceModel()));

        // Example: with deviceType "75" the row shows five attributes in order: model,
        // master/slave role, serial, 485 port and address.
        if (String.valueOf(75).equals(deviceType)) {
            String masterMachine = mContext.getString(R.string.ryh_master_slave);
            // A true master flag shows the host label; false shows the slave label.
            String value = item.getMasterMachine() ? mContext.getString(R.string.master_host) : mContext.getString(R.string.slave_client);
            llAttribute.addView(generateAttributeView(llAttribute, masterMachine, value));

            llAttribute.addView(generateAttributeView(llAttribute, mContext.getString(R.string.设备序列号), item.getDeviceSn()));
            llAttribute.addView(generateAttributeView(llAttribute, mContext.getString(R.string.port_485), item.getChannel485()));
            llAttribute.addView(generateAttributeView(llAttribute, mContext.getString(R.string.m设备地址), item.getAddress485()));
        } else {
            llAttribute.addView(generateAttributeView(llAttribute, mContext.getString(R.string.设备序列号), item.getDeviceSn()));

            llAttribute.addView(generateAttributeView(llAttribute, mContext.getString(R.string.shinerfstick_device_sn), item.getRfStickSn()));
            llAttribute.addView(generateAttributeView(llAttribute, mContext.getString(R.string.rf_signal), item.getRfSignal()));
            
            if (item.shouldShowParallelStatusTip()) {
                ivSlaveStatusTip.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.iv_slave_status_tip);
            } else {
                ivSlaveStatusTip.setVisibility(View.GONE);
            }
            
            // This is the same ll_attribute view as llAttribute above.
            LinearLayout llAttribute1 = helper.getView(R.id.ll_attribute);
            // Clearing here drops the rows added just above, so for these types the visible list
            // ends up as model, serial, then two type-specific rows.
            llAttribute1.removeAllViews();
            llAttribute1.addView(generateAttributeView(llAttribute1, mContext.getString(R.string.device_type), item.getDeviceModel()));
            llAttribute1.addView(generateAttributeView(llAttribute1, mContext.getString(R.string.device_serial_number), item.getDeviceSn()));

            // Inside this branch deviceType is never "75", so this is true only for "79": "79"
            // shows port and address, while any other type shows RF stick serial and signal.
            if (isRs485DeviceList()) {
                llAttribute1.addView(generateAttributeView(llAttribute1, mContext.getString(R.string.port_485), item.getChannel485()));
                llAttribute1.addView(generateAttributeView(llAttribute1, mContext.getString(R.string.m设备地址), item.getAddress485()));
            } else {
                llAttribute1.addView(generateAttributeView(llAttribute1, mContext.getString(R.string.shinerfstick_device_sn), item.getRfStickSn()));
                llAttribute1.addView(generateAttributeView(llAttribute1, mContext.getString(R.string.rf_signal), item.getRfSignal()));
            }
            
            // The delete tap is registered only in this branch, so with deviceType "75" delete
            // taps are not passed to the child-click listener.
            helper.addOnClickListener(R.id.tv_delete);
        }
    }

    /**
     * Compares strings, so a null deviceType gives false.
     */
    private boolean isRs485DeviceList() {
        return String.valueOf(75).equals(deviceType) || String.valueOf(79).equals(deviceType);
    }

    /**
     * Inflates one item_attribute row. The parent is passed for layout parameters only
     * (attachToRoot false), so the caller must addView the returned view itself.
     */
    private View generateAttributeView(LinearLayout llAttribute, String name, String value) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_attribute, llAttribute, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvValue = view.findViewById(R.id.tv_value);

        tvName.setText(name);
        tvValue.setText(value);

        return view;
    }
}
