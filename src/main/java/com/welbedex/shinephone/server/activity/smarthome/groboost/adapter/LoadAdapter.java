/*
 * Binds LoadBean rows into cards showing icon, name, work mode, temperature, power, phase type and
 * on or off state. Status "1" counts as on: it picks the coloured icon, shows the work mode and
 * the on-state label, and uses the online indicator images, while every other status value gets
 * the gray or offline variants. Each field is set in both branches so a reused row never keeps
 * values from its previous item. Taps on the content area and the delete view go to the
 * child-click listener.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.LoadIconBean;
import com.welbedex.shinephone.server.activity.smarthome.groboost.constant.BoostLoadIconUtils;
import com.welbedex.shinephone.server.activity.smarthome.groboost.constant.BoostLoadNameUtils;
import com.welbedex.shinephone.server.activity.smarthome.groboost.constant.GroboostConstant;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.view.ImageTextView;

import java.util.List;

public class LoadAdapter extends BaseQuickAdapter<LoadBean, BaseViewHolder> {
    public LoadAdapter(int layoutResId, List<LoadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadBean item) {
        ImageView ivLoadIcon = helper.getView(R.id.iv_load_icon);
        String iconUrl = item.getIconUrl();
        String status = item.getStatus();
        if (!TextUtils.isEmpty(iconUrl)) {
            // Same icon rules as the L1 list: empty means index 0, longer than two characters is
            // an image address, and otherwise it is a parsed index with 0 on parse failure.
            if (iconUrl.length() > 2) {
                //自定义添加设备
                GlideUtils.getInstance().showImageAct((Activity) mContext, R.drawable.device_02_on, R.drawable.device_02_on, iconUrl, ivLoadIcon);
            } else {
                int index = 0;
                try {
                    index = Integer.parseInt(iconUrl);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                LoadIconBean loadIconBean = BoostLoadIconUtils.getLoadIconByIndex(index);
                if ("1".equals(status)) {
                    ivLoadIcon.setImageResource(loadIconBean.iconRes);
                } else {
                    ivLoadIcon.setImageResource(loadIconBean.iconResGray);
                }
            }
        } else {
            //使用默认图标
            LoadIconBean loadIconBean = BoostLoadIconUtils.getLoadIconByIndex(0);
            if ("1".equals(status)) {
                ivLoadIcon.setImageResource(loadIconBean.iconRes);
            } else {
                ivLoadIcon.setImageResource(loadIconBean.iconResGray);
            }
        }

        TextView tvLoadName = helper.getView(R.id.tv_load_name);
        String loadName = item.getLoadName();
        if (!TextUtils.isEmpty(loadName)) {
            tvLoadName.setText(loadName);
        } else {
            // Empty or null names show "--".
            tvLoadName.setText("--");
        }

        TextView tvWorkMode = helper.getView(R.id.tv_work_mode);
        // The mode text is cleared, not left alone, when the load is off, because the holder may
        // carry text from an earlier row.
        if ("1".equals(status)) {
            tvWorkMode.setText(mContext.getString(R.string.work_mode) + " : " + GroboostConstant.BoostMode.getBoostMode(item.getLoadMode()));
        } else {
            tvWorkMode.setText("");
        }
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageTextView tvTemp = helper.getView(R.id.tv_temp);
        String temp = item.getTemp();
        // Only tempSensor "1" shows a reading: "25" becomes "25℃", the value "127" is replaced by
        // "--", and an empty value shows "0℃"; any other sensor value shows the not_yet text.
        if ("1".equals(item.getTempSensor())) {
            if (!TextUtils.isEmpty(temp)) {
                tvTemp.setText(temp + "℃");
                if ("127".equals(temp)) {
                    tvTemp.setText("--");
                }
            } else {
                tvTemp.setText("0℃");
            }
        } else {
            tvTemp.setText(mContext.getString(R.string.not_yet));
        }

        ImageTextView tvPower = helper.getView(R.id.tv_power);
        String power = item.getPower();
        if (!TextUtils.isEmpty(power)) {
            // Power is shown as given with a W suffix, e.g. "150" as "150W"; an empty value shows
            // "--".
            tvPower.setText(power + "W");
        } else {
            tvPower.setText("--");
        }
        ImageTextView tvType = helper.getView(R.id.tv_type);
        String loadType = item.getLoadType();
        String loadNum = item.getLoadNum();
        // The phase label comes from both loadType and loadNum via BoostLoadNameUtils.
        String typeName = BoostLoadNameUtils.getNameByNum(mContext, loadType, loadNum);
        tvType.setText(typeName);


        // tvStatus is looked up earlier but set only here, together with the three indicator
        // images, so all of them switch on the same status test.
        if ("1".equals(status)) {
            tvStatus.setText(R.string.m开启);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_378FFA));
            tvTemp.setImageResource(R.drawable.temp_online);
            tvPower.setImageResource(R.drawable.power_online);
            tvType.setImageResource(R.drawable.phase_online);
        } else {
            tvStatus.setText(R.string.m关闭);
            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.title_2));
            tvTemp.setImageResource(R.drawable.temp_offline);
            tvPower.setImageResource(R.drawable.power_offline);
            tvType.setImageResource(R.drawable.phase_offline);
        }
        helper.addOnClickListener(R.id.content, R.id.tv_delete);
    }
}
