/*
 * Binds each WilanDevBean to one list row. It sets the serial number, rebuilds a column of
 * name/value attribute rows and colours a status label by online state. It also shows or hides a
 * tip icon and a delete control. Clicks on the tip icon and the delete view are registered through
 * the holder, so the owning screen receives them as child clicks of the adapter.
 */
package com.welbedex.shinephone.dataloger.datalogerType.wilanx2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.wilanx2.WilanDevBean;

public class DeviceAdapter extends BaseQuickAdapter<WilanDevBean, BaseViewHolder> {

    public DeviceAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, WilanDevBean wilanDevBean) {
        helper.setText(R.id.tv_device_sn, wilanDevBean.deviceSn);
        TextView tvStatus = helper.getView(R.id.tv_status);
        LinearLayout llAttribute = helper.getView(R.id.ll_attribute);
        ImageView ivSlaveStatusTip = helper.getView(R.id.iv_slave_status_tip);

        // Rows are recycled, so attribute views left by the previously bound item must be removed
        // first; otherwise each rebind would append four more rows.
        llAttribute.removeAllViews();
        llAttribute.addView(generateAttributeView(helper, mContext.getString(R.string.device_type), wilanDevBean.deviceType));
        llAttribute.addView(generateAttributeView(helper, mContext.getString(R.string.device_serial_number), wilanDevBean.deviceSn));
        // A port or address of zero or below is shown as empty text rather than a number; for
        // example channel485 = 0 gives "" while 3 gives "3".
        llAttribute.addView(generateAttributeView(helper, mContext.getString(R.string.port_485), wilanDevBean.channel485 > 0 ? String.valueOf(wilanDevBean.channel485) : ""));
        llAttribute.addView(generateAttributeView(helper, mContext.getString(R.string.m设备地址), wilanDevBean.address485 > 0 ? String.valueOf(wilanDevBean.address485) : ""));

        String status = wilanDevBean.status;
        // Only the exact string "-1" counts as offline; any other value, including null, takes the
        // online branch.
        if("-1".equals(status)){
            //离线
            tvStatus.setText(R.string.离线);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.text_66));
        }else{
            //在线
            tvStatus.setText(R.string.m186在线);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_6FBA2C));
        }

        if(wilanDevBean.shouldShowParallelStatusTip()){
            ivSlaveStatusTip.setVisibility(View.VISIBLE);
            // The tip's click is registered only when the tip is visible, that is when
            // shouldShowParallelStatusTip() is true.
            helper.addOnClickListener(R.id.iv_slave_status_tip);
        }else{
            ivSlaveStatusTip.setVisibility(View.GONE);
        }

        // The delete control is shown only for offline devices, using the same "-1" test as the
        // status label.
        helper.setVisible(R.id.tv_delete, "-1".equals(status));

        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * Inflates one item_attribute row. llAttribute is passed as the parent so the row gets that
     * container's layout params, but attachToRoot is false, so the caller must add the returned
     * view itself.
     */
    private View generateAttributeView(BaseViewHolder helper, String name, String value){
        LinearLayout llAttribute = helper.getView(R.id.ll_attribute);

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_attribute, llAttribute, false);
        TextView tvName = itemView.findViewById(R.id.tv_name);
        TextView tvValue = itemView.findViewById(R.id.tv_value);

        tvName.setText(name);
        tvValue.setText(value);

        return itemView;
    }

}
