/*
 * Renders load devices with their linkage settings. Each row has an icon, a name, a priority
 * badge, a two-line power task summary, and a heating guarantee summary with an enable checkbox.
 * convert drives each row: it calls getPosition for the badge and the getPowerType, getSylmbol and
 * getOnoffType helpers to turn codes into text. Child views are registered so the adapter's child
 * click and long-click listeners receive taps on them.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadGuaranteeBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.LoadPowerBean;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

public class BoostLinkLoadAdapter extends BaseQuickAdapter<LoadBean, BaseViewHolder> {


    /**
     * Built-in icons for a running load, indexed by the one- or two-digit icon code. selectResOff
     * holds the same nine slots for the off state, and both arrays share the last entry.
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
    public BoostLinkLoadAdapter(int layoutResId, @Nullable List<LoadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        String iconUrl = item.getIconUrl();
        String status = item.getStatus();
        // For an empty or null icon code, the first built-in icon is used and the mask is hidden.
        // A status of "1" picks the on set; any other status, null included, picks the off set.
        if (TextUtils.isEmpty(iconUrl)) {
            helper.setVisible(R.id.view_mask, false);
            if ("1".equals(status)) {
                ivIcon.setImageResource(selectRes[0]);
            } else {
                ivIcon.setImageResource(selectResOff[0]);
            }
        } else {
            // Codes longer than two characters are treated as image URLs and loaded through
            // GlideUtils, with device_02_on passed for both drawable arguments. The mask shows
            // only when status is "0". mContext must be an Activity for the cast to succeed.
            if (iconUrl.length() > 2) {
                //资源大于2位则，使用网络图片呗
                helper.setVisible(R.id.view_mask, "0".equals(status));
                GlideUtils.getInstance().showImageAct((Activity) mContext,R.drawable.device_02_on,R.drawable.device_02_on,iconUrl,ivIcon);
            } else {
                //默认只有9张图片
                helper.setVisible(R.id.view_mask, false);
                int resIndex;
                // Examples: "7" maps to the device_08 icons. "9" and "-1" fall outside 0..8, and
                // "ab" fails to parse, so all three use index 0.
                try {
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
        }

        TextView tvDeviceName = (TextView) helper.getView(R.id.tv_name);
        String loadName = item.getLoadName();
        if (!TextUtils.isEmpty(loadName)) {
            tvDeviceName.setText(loadName);
        } else {
            tvDeviceName.setText("--");
        }

        TextView tvPriority = (TextView) helper.getView(R.id.tv_priority);
        getPosition(tvPriority, item);

        TextView tvTaskDetail = (TextView) helper.getView(R.id.tv_task_detail);
        // When the item has no linkage object, the task text, heat text and checkbox are not
        // updated in this bind.
        LoadLinkageBean loadLinkageBean = item.getLinkageList();
        String tempSensor = item.getTempSensor();
        if (loadLinkageBean != null) {
            List<LoadPowerBean> powerBeans = loadLinkageBean.getPowerBeans();
            if (powerBeans != null) {
                // An empty power list shows the to_setting prompt in the headerView colour. A null
                // list leaves the task text as it was.
                if (powerBeans.size() == 0) {
                    tvTaskDetail.setText(R.string.to_setting);
                    tvTaskDetail.setTextColor(ContextCompat.getColor(mContext, R.color.headerView));
                } else {
                    String maxTemp = item.getMaxTemp();
                    if (TextUtils.isEmpty(maxTemp)) {
                        // This fallback temperature shows only when no power bean with powerType
                        // "0" is found, because such a bean overwrites maxTemp with its own temp.
                        maxTemp = "75";
                    }
                    // Defaults for the two summary lines: line one starts as a type-"0" rule and
                    // line two as a type-"1" rule, so a missing bean of either kind still yields a
                    // line.
                    String powerType1 = "0";
                    String type1 = "greater";
                    String statusPower1 = "1";
                    String power1 = "0";

                    String powerType2 = "1";
                    String type2 = "greater";
                    String statusPower2 = "0";
                    String power2 = "0";

                    // Beans whose powerType is "0" fill line one, and all others fill line two. If
                    // several beans share a kind, the last one wins.
                    for (LoadPowerBean powerBean : powerBeans) {
                        String powerTypeTemp = powerBean.getPowerType();
                        String statusTemp = powerBean.getStatus();
                        String powerTemp = powerBean.getPower();
                        String tempTemp = powerBean.getTemp();
                        String typeTemp = powerBean.getType();
                        if ("0".equals(powerTypeTemp)) {
                            powerType1 = powerTypeTemp;
                            type1 = typeTemp;
                            statusPower1 = statusTemp;
                            power1 = powerTemp;
                            maxTemp = tempTemp;
                        } else {
                            powerType2 = powerTypeTemp;
                            type2 = typeTemp;
                            statusPower2 = statusTemp;
                            power2 = powerTemp;
                        }
                    }

                    StringBuilder builder = new StringBuilder();
                    // Example: powerType "0", type "greater", power "500", status "1", temp "60"
                    // and tempSensor "1" give the m262馈电功率 label, then ">500W ", the m183开启 label,
                    // and then the m1216温度_ios label followed by "60℃".
                    builder.append(getPowerType(powerType1) + getSylmbol(type1) + power1 + "W " + getOnoffType(statusPower1));
                    if ("1".equals(tempSensor)) {
                        builder.append(" " + mContext.getString(R.string.m1216温度_ios) + maxTemp + "℃");
                    }
                    builder.append("\n");

                    builder.append(getPowerType(powerType2) + getSylmbol(type2) + power2 + "W " + getOnoffType(statusPower2));
                    tvTaskDetail.setText(builder.toString());
                    tvTaskDetail.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));

                }
            }

            ImageView ivHeatingCheck = (ImageView) helper.getView(R.id.iv_heating_check);
            List<LoadGuaranteeBean> guaranteeBeans = loadLinkageBean.getGuaranteeBeans();
            TextView tvHeatDetail = (TextView) helper.getView(R.id.tv_heat_detail);
            boolean checkEnable = false;
            // The checkbox is checked only when the first guarantee bean has enabled set to "1". A
            // null or empty list leaves it unchecked.
            if (guaranteeBeans != null) {
                if (guaranteeBeans.size() > 0) {
                    LoadGuaranteeBean loadGuaranteeBean = guaranteeBeans.get(0);
                    checkEnable = "1".equals(loadGuaranteeBean.getEnabled());
                }

                // No beans shows the to_setting prompt. Exactly one bean shows its stime-etime
                // range, plus the minimum temperature (default "0") when tempSensor is "1". Two or
                // more show only the task count.
                if (guaranteeBeans.size() == 0) {
                    tvHeatDetail.setText(R.string.to_setting);
                    tvHeatDetail.setTextColor(ContextCompat.getColor(mContext, R.color.headerView));
                } else if (guaranteeBeans.size() == 1) {
                    LoadGuaranteeBean loadGuaranteeBean = guaranteeBeans.get(0);
                    StringBuilder builder = new StringBuilder();
                    builder.append(loadGuaranteeBean.getStime() + "-" + loadGuaranteeBean.getEtime());
                    String minTemp = loadGuaranteeBean.getMinTemp();

                    if (TextUtils.isEmpty(minTemp)) {
                        minTemp = "0";
                    }
                    if ("1".equals(tempSensor)) {
                        builder.append(" " + mContext.getString(R.string.min_temp) + minTemp + "℃");
                    }
                    tvHeatDetail.setText(builder.toString());
                    tvHeatDetail.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
                } else {
                    tvHeatDetail.setText(mContext.getString(R.string.task_number) + ":" + guaranteeBeans.size());
                    tvHeatDetail.setTextColor(ContextCompat.getColor(mContext, R.color.content_bg_white));
                }
            }


            ivHeatingCheck.setImageResource(checkEnable ? R.drawable.checkbox_checked : R.drawable.checkbox_uncheck);
        }

        // Six child views report taps and two report long presses, each with the row position, to
        // the listeners set on this adapter.
        helper.addOnClickListener(R.id.tv_task_detail
                , R.id.iv_task_more
                , R.id.iv_heating_check
                , R.id.iv_tips
                , R.id.tv_heat_detail
                , R.id.iv_heating_more);
        helper.addOnLongClickListener(R.id.tv_task_detail
                , R.id.tv_heat_detail);
    }

    /**
     * Finds the first row whose devId equals the bound item's and shows the priority label
     * followed by that row's loadNum. The badge background is rebuilt from colour resources on
     * every bind. If no row matches, the text and background are left untouched.
     */
    private void getPosition(TextView tvPosition, LoadBean bean) {
        List<LoadBean> loadGearBeans = getData();
        for (int i = 0; i < loadGearBeans.size(); i++) {
            LoadBean tmpBean = loadGearBeans.get(i);
            if (tmpBean.getDevId().equals(bean.getDevId())) {
                tvPosition.setText(mContext.getString(R.string.priority) + tmpBean.getLoadNum());
                //修正优先级图标颜色
                Context context = tvPosition.getContext();
                Resources mResources = context.getResources();
                Drawable drawable = ViewUtils.createStrokeShapeWithBackground(context
                        , mResources.getColor(R.color.color_FFF2D8)
                        , mResources.getColor(R.color.color_FFB423)
                        , 1.0f
                        , 4.0f);
                tvPosition.setBackground(drawable);
                break;
            }
        }
    }

    /**
     * Power type "0" maps to the m262馈电功率 string; any other value, null included, maps to
     * m261取电功率.
     */
    private String getPowerType(String powerType) {
        String retult = mContext.getString(R.string.m261取电功率);
        if ("0".equals(powerType)) {
            retult = mContext.getString(R.string.m262馈电功率);
        }
        return retult;
    }

    /**
     * Status "0" gives the m184关闭 string; any other value, null included, gives m183开启.
     */
    private String getOnoffType(String onoff) {
        String retult = mContext.getString(R.string.m183开启);
        if ("0".equals(onoff)) {
            retult = mContext.getString(R.string.m184关闭);
        }
        return retult;
    }

    /**
     * Comparison codes: "greater" gives ">", "equal" gives "=", and anything else, null included,
     * gives "<".
     */
    private String getSylmbol(String type) {
        String retult = "<";
        if ("greater".equals(type)) {
            retult = ">";
        } else if ("equal".equals(type)) {
            retult = "=";
        }
        return retult;
    }
}
