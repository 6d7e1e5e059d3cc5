/*
 * Renders load devices as cards, each showing an icon, a name, power, temperature and mode. Rows
 * with status "1" show the data group; any other status shows the no-data group, which repeats the
 * name so it stays visible either way. The icon follows the linkage list's rules: URL codes go
 * through GlideUtils, and short codes index into the built-in set.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.groboost.constant.GroboostConstant;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.util.GlideUtils;

import java.util.List;

public class BoostLoadAdapter extends BaseQuickAdapter<LoadBean, BaseViewHolder> {

    /**
     * Nine on-state icons indexed by the short icon code, parallel to selectResOff; the last slot
     * holds the same custom icon in both arrays.
     */
    private int[] selectRes = new int[]{
            R.drawable.device_heater_on,
            R.drawable.device_02_on,
            R.drawable.device_03_on,
            R.drawable.device_04_on,
            R.drawable.device_05_on,
            R.drawable.device_06_on,
            R.drawable.device_07_on,
            R.drawable.device_08_on,
            R.drawable.device_custom
    };
    private int[] selectResOff = new int[]{
            R.drawable.device_heater_off,
            R.drawable.device_02_off,
            R.drawable.device_03_off,
            R.drawable.device_04_off,
            R.drawable.device_05_off,
            R.drawable.device_06_off,
            R.drawable.device_07_off,
            R.drawable.device_08_off,
            R.drawable.device_custom
    };

    public BoostLoadAdapter(int layoutResId, @Nullable List<LoadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        String iconUrl = item.getIconUrl();
        String status = item.getStatus();
        if (!TextUtils.isEmpty(iconUrl)) {
            // Codes longer than two characters are image URLs. The mask shows only for status "0",
            // and mContext is cast to Activity for the load.
            if (iconUrl.length() > 2) {
                helper.setVisible(R.id.view_mask, "0".equals(status));
                GlideUtils.getInstance().showImageAct((Activity) mContext,R.drawable.device_02_on,R.drawable.device_02_on,iconUrl,ivIcon);
            } else {
                //默认只有9张图片
                helper.setVisible(R.id.view_mask, false);
                int resIndex;
                try {
                    // A non-numeric code, or one outside 0..8 such as "12", falls back to index 0.
                    resIndex = Integer.parseInt(iconUrl);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    resIndex = 0;
                }
                if (resIndex < 0 || resIndex >= selectRes.length) {
                    resIndex = 0;
                }
                if ("1".equals(status)) {
                    ivIcon.setImageResource(selectRes[resIndex]);
                } else {
                    ivIcon.setImageResource(selectResOff[resIndex]);
                }
            }
        } else {
            // With no icon code, the first built-in icon is shown, on or off by status, with no
            // mask.
            helper.setVisible(R.id.view_mask, false);
            if ("1".equals(status)) {
                ivIcon.setImageResource(selectRes[0]);
            } else {
                ivIcon.setImageResource(selectResOff[0]);
            }
        }

        TextView tvDeviceName = (TextView) helper.getView(R.id.tv_device_name);
        TextView tvDeviceNameNoData = (TextView) helper.getView(R.id.tv_device_name_nodata);
        String loadName = item.getLoadName();
        if (!TextUtils.isEmpty(loadName)) {
            tvDeviceName.setText(loadName);
            tvDeviceNameNoData.setText(loadName);
        } else {
            tvDeviceName.setText("--");
            tvDeviceNameNoData.setText("--");
        }

        // Power and temperature get their W and ℃ units only when a value is present; an empty or
        // null value shows "--" instead.
        TextView tvPowerValue = (TextView) helper.getView(R.id.tv_power_value);
        String power = item.getPower();
        if (!TextUtils.isEmpty(power)) {
            tvPowerValue.setText(power + "W");
        } else {
            tvPowerValue.setText("--");
        }

        TextView tvTempValue = (TextView) helper.getView(R.id.tv_temp_value);
        TextView tvMode = (TextView) helper.getView(R.id.tv_mode_value);
        String loadMode = item.getLoadMode();

        tvMode.setText(GroboostConstant.BoostMode.getBoostMode(loadMode));
        String temp = item.getTemp();
        if (!TextUtils.isEmpty(temp)) {
            tvTempValue.setText(temp + "℃");
        } else {
            tvTempValue.setText("--");
        }
        // Only status "1" counts as having data. Null or any other value switches the card to its
        // no-data group.
        if ("1".equals(status)) {
            helper.setVisible(R.id.group_data, true);
            helper.setVisible(R.id.group_no_data, false);
        } else {
            helper.setVisible(R.id.group_data, false);
            helper.setVisible(R.id.group_no_data, true);
        }
    }
}
