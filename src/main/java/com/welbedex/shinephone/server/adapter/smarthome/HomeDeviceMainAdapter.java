/*
 * Renders a mixed list of smart-home and energy devices as cards, choosing a card layout for each
 * item by its numeric item type and filling that card from the item's data. The constructor maps
 * each item type to a layout. convert then dispatches on the type. Types 1, 2, 3, 999, 1000, 1001,
 * 1003, 1004 and 1005 each read their own fields or nested bean and return early. Every other type
 * falls through to a generic card keyed by the device-type string, and its charger case takes its
 * text from setStatus. Each card registers child click listeners for its body and action views.
 * getItemCount can cap the number of rows once the data holds more than three items, using the
 * value set through setItemCount.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.power.bean.InfinityDevType;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.mygro.bean.GroBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.Aura5000Bean;
import com.welbedex.shinephone.server.activity.smarthome.noah.GroplugBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.NoahBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

/**
 * Multi-item adapter: the library asks GroDeviceBean.getItemType for each row and inflates the
 * layout registered for that value with addItemType.
 */
public class HomeDeviceMainAdapter extends BaseMultiItemQuickAdapter<GroDeviceBean, BaseViewHolder> {


    /**
     * Row count that getItemCount reports when the data holds more than three items. The default
     * of 3 means a longer list shows only its first three rows until setItemCount raises it.
     */
    private int mItemCount = 3;

    /**
     * Registers one layout per item type. Type 0 has no early-return branch in convert, so it is
     * the registered type that goes through the generic device-string path at the end of that
     * method.
     */
    public HomeDeviceMainAdapter(List<GroDeviceBean> data) {
        super(data);
        addItemType(0, R.layout.item_home_all_device_main);
        addItemType(1, R.layout.item_home_load_list);
        addItemType(2, R.layout.item_groboost);
        addItemType(3, R.layout.item_gro);
        addItemType(1000, R.layout.item_noah);
        addItemType(999, R.layout.item_groplug);
        addItemType(1001, R.layout.item_nexa2000);
        addItemType(1003, R.layout.item_third_party_meter);
        addItemType(1004, R.layout.item_aura5000);
        addItemType(1005, R.layout.item_veta2000);
    }

    /**
     * Icons for the on state of a type-1 card, indexed by a short numeric iconUrl. The same index
     * also reads selectResOff but is checked only against this array's length, so both arrays must
     * keep the same length (nine entries each).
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
            R.drawable.device_custom,
    };

    /**
     * Off-state counterpart of selectRes, in the same order. The last entry is the same drawable
     * in both arrays, so that icon does not change with the on/off state.
     */
    private int[] selectResOff = new int[]{
            R.drawable.device_heater_off,
            R.drawable.device_02_off,
            R.drawable.device_03_off,
            R.drawable.device_04_off,
            R.drawable.device_05_off,
            R.drawable.device_06_off,
            R.drawable.device_07_off,
            R.drawable.device_08_off,
            R.drawable.device_custom,
    };

    /**
     * Called by the library for every bound row. The type checks are mutually exclusive and each
     * specialised branch returns, so the generic code after them runs only for types without a
     * branch of their own.
     */
    @Override
    protected void convert(BaseViewHolder helper, GroDeviceBean item) {
        // Type 1 card: icon, name, power, temperature and room for one device, with the data group
        // or the closed text shown according to getDeviceOnoff.
        if (item.getItemType() == 1) {
            int onoff = item.getDeviceOnoff();
            ImageView imageView = helper.getView(R.id.iv_icon);
            // Resets the mask before any branch runs because view holders are reused between rows.
            // Every branch below sets the mask again.
            helper.setVisible(R.id.view_mask, false);
            String iconUrl = item.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                // An iconUrl longer than two characters is loaded as a remote image through
                // GlideUtils. The mask is shown only when onoff is exactly 0.
                if (iconUrl.length() > 2) {
                    helper.setVisible(R.id.view_mask, onoff == 0);
                    GlideUtils.getInstance().showImageContext(mContext, iconUrl, imageView);
                } else {
                    helper.setVisible(R.id.view_mask, false);
                    // A one- or two-character iconUrl is parsed as an index into the drawable
                    // arrays. For example, "3" with onoff 1 shows selectRes[3]. "x" fails to parse
                    // and falls back to 0. "12" and "-1" parse but fail the range check and also
                    // become 0.
                    int index;
                    try {
                        index = Integer.parseInt(iconUrl);
                    } catch (NumberFormatException e) {
                        index = 0;
                        e.printStackTrace();
                    }
                    if (index < 0 || index >= selectRes.length) {
                        index = 0;
                    }
                    // Any onoff value other than 1 takes the off icon, including values such as 2
                    // that are not 0.
                    if (onoff == 1) {
                        imageView.setImageResource(selectRes[index]);
                    } else {
                        imageView.setImageResource(selectResOff[index]);
                    }
                }
            } else {
                // A null or empty iconUrl uses the first entry of both arrays and never shows the
                // mask.
                helper.setVisible(R.id.view_mask, false);
                if (onoff == 1) {
                    imageView.setImageResource(selectRes[0]);
                } else {
                    imageView.setImageResource(selectResOff[0]);
                }
            }
            TextView tvDeviceName = helper.getView(R.id.tv_device_name);
            String name = item.getName();
            if (!TextUtils.isEmpty(name)) {
                tvDeviceName.setText(name);
            } else {
                tvDeviceName.setText("--");
            }
            // Power is shown as the raw string with "W" appended and is not rounded, unlike the
            // socket case of the generic path. For example, "12.345" shows as "12.345W".
            TextView tvCurrentPower = helper.getView(R.id.tv_power_value);
            String power = item.getPower();
            if (!TextUtils.isEmpty(power)) {
                tvCurrentPower.setText(power + "W");
            } else {
                tvCurrentPower.setText("--");
            }

            TextView tvTemp = helper.getView(R.id.tv_temp_value);
            String temp = item.getTemp();
            if (!TextUtils.isEmpty(temp)) {
                tvTemp.setText(temp + "℃");
            } else {
                tvTemp.setText("--");
            }

            Group group_no_data = helper.getView(R.id.group_no_data);
            Group group_data = helper.getView(R.id.group_data);

            // The closed text is set on every bind, but it is visible only when the no-data group
            // is shown. INVISIBLE is used here, so the hidden group still keeps its layout space.
            // The generic path uses GONE.
            helper.setText(R.id.tvNodata, R.string.m206已关闭);
            if (onoff == 1) {
                MyUtils.hideAllView(View.INVISIBLE, group_no_data);
                MyUtils.showAllView(group_data);
            } else {
                MyUtils.hideAllView(View.INVISIBLE, group_data);
                MyUtils.showAllView(group_no_data);
            }
            String roomName = item.getRoomName();
            // An empty room name hides the label, but "--" is still written to it so a reused
            // holder does not keep the previous row's room.
            if (TextUtils.isEmpty(roomName)) {
                helper.setVisible(R.id.tvRoomName, false);
                roomName = "--";
            } else {
                helper.setVisible(R.id.tvRoomName, true);
            }
            helper.setText(R.id.tvRoomName, roomName);
            // Registers the power card and the three action views as child click targets. The host
            // adapter callback tells them apart by view id.
            helper.addOnClickListener(R.id.card_current_power);
            helper.addOnClickListener(R.id.tv_transfer, R.id.tv_sticky, R.id.tv_delete);
            return;
        }
        // Type 2 card. Power and total energy are built by string concatenation with their units,
        // so "12" and "3.4" become "12W" and "3.4kWh" without any formatting.
        if (item.getItemType() == 2) {
            String name = item.getName();
            String sn = item.getDevId();
            String power = item.getPower() + "W";
            String totalEle = item.getTotalEle() + "kWh";
            String online = item.getOnline();
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_shineboost);
            // An empty name falls back to the literal default string shown here.
            helper.setText(R.id.tv_boost_name, TextUtils.isEmpty(name) ? "shineBoot" : name);
            helper.setText(R.id.tv_boost_sn, String.format("%s:%s", mContext.getString(R.string.序列号), sn));
            // Produces one line of the form "label:12W  label:3.4kWh", with two spaces between the
            // power part and the energy part.
            String powerStatus = String.format("%s:%s  %s%s", mContext.getString(R.string.total_power), power, mContext.getString(R.string.inverter_allquantity), totalEle);
            // Only the exact string "1" counts as online. Null or any other value shows the
            // offline text in gray1.
            if ("1".equals(online)) {
                helper.setText(R.id.tv_boost_status, mContext.getString(R.string.all_online));
                helper.setTextColor(R.id.tv_boost_status, ContextCompat.getColor(mContext, R.color.color_online));
            } else {
                helper.setText(R.id.tv_boost_status, mContext.getString(R.string.离线));
                helper.setTextColor(R.id.tv_boost_status, ContextCompat.getColor(mContext, R.color.gray1));
            }
            helper.setText(R.id.tv_boost_data, powerStatus);
            helper.addOnClickListener(R.id.content, R.id.tv_sticky, R.id.tv_delete);
            return;
        }
        // Type 3 card. It reads public fields of the nested GroBean directly instead of using
        // getters.
        if (item.getItemType() == 3) {
            GroBean groBean = item.groBean;
            String name = groBean.deviceName;
            String hasOnPVLinkageTask = groBean.hasOnPVLinkageTask;
            String sn = groBean.deviceSn;
            String online = groBean.online;
            String soc = groBean.soc;
            helper.setText(R.id.tv_gro_name, name);
            helper.setText(R.id.tv_gro_linkage, mContext.getString(R.string.smart_linkage));
            helper.setText(R.id.tv_gro_sn, mContext.getString(R.string.序列号) + ":" + sn);
            TextView tvGroData = helper.getView(R.id.tv_gro_data);
            if ("1".equals(online)) {
                helper.setText(R.id.tv_gro_status, mContext.getString(R.string.all_online));
                helper.setTextColor(R.id.tv_gro_status, ContextCompat.getColor(mContext, R.color.color_online));
                // The second setVisible call decides the result: when the device is online, the
                // linkage label shows only if hasOnPVLinkageTask is "1".
                helper.setVisible(R.id.tv_gro_linkage, true);
                helper.setVisible(R.id.tv_gro_linkage, "1".equals(hasOnPVLinkageTask));
                tvGroData.setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.tv_gro_status, mContext.getString(R.string.离线));
                helper.setTextColor(R.id.tv_gro_status, ContextCompat.getColor(mContext, R.color.gray1));
                helper.setVisible(R.id.tv_gro_linkage, false);
                tvGroData.setVisibility(View.GONE);
            }
            // The SOC text is written whether or not the device is online. When the device is
            // offline, its TextView has already been set to GONE above, so the text is not
            // visible. For example, soc "85" gives "label:85%".
            helper.setText(R.id.tv_gro_data, mContext.getString(R.string.battery_soc) + ":" + soc + "%");
            // Only three InfinityDevType values set an icon. For any other value, including null,
            // nothing is set here, so the view keeps whatever image it held before.
            InfinityDevType infinityDevType = groBean.getInfinityDevType();
            if (infinityDevType == InfinityDevType.INFINITY_1300) {
                helper.setImageResource(R.id.iv_icon, R.drawable.icon_gro);
            } else if (infinityDevType == InfinityDevType.INFINITY_2000) {
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_mygro_infinity2000);
            } else if (infinityDevType == InfinityDevType.INFINITY_1300PRO) {
                helper.setImageResource(R.id.iv_icon, R.drawable.ic_mygro_infinity1300pro);
            }
            helper.addOnClickListener(R.id.content, R.id.tv_gro_sticky, R.id.tv_gro_delete);
            return;
        }
        // Type 1000 card. Its status mapping treats every status except -1, 4 and 5 as online.
        if (item.getItemType() == 1000) {
            NoahBean noahBean = item.getNoahBean();
            helper.setText(R.id.tv_noah_sn, mContext.getString(R.string.序列号) + ":" + noahBean.getDeviceSn());
            helper.setText(R.id.tv_noah_name, noahBean.getNickName());
            helper.setText(R.id.tv_noah_soc, mContext.getString(R.string.battery_soc) + ":" + noahBean.getSoc() + "%");
            //设备状态 -1离线 4故障 5加热 其它在线
            int status = noahBean.getStatus();
            TextView tvSoc = helper.getView(R.id.tv_noah_soc);
            // Only status -1 hides the SOC line. Every other branch shows it again, so a reused
            // holder that was offline becomes visible once more.
            switch (status) {
                case -1:
                    helper.setText(R.id.tv_noah_status, mContext.getString(R.string.离线));
                    helper.setTextColor(R.id.tv_noah_status, ContextCompat.getColor(mContext, R.color.gray1));
                    tvSoc.setVisibility(View.GONE);
                    break;
                case 4:
                    helper.setText(R.id.tv_noah_status, mContext.getString(R.string.malfunction));
                    helper.setTextColor(R.id.tv_noah_status, ContextCompat.getColor(mContext, R.color.color_FA541C));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    helper.setText(R.id.tv_noah_status, mContext.getString(R.string.heating_up));
                    helper.setTextColor(R.id.tv_noah_status, ContextCompat.getColor(mContext, R.color.color_FA8C16));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                // Statuses 6 and 7, which have their own texts in the 1001 and 1004 branches, fall
                // into this online case here.
                default:
                    helper.setText(R.id.tv_noah_status, mContext.getString(R.string.all_online));
                    helper.setTextColor(R.id.tv_noah_status, ContextCompat.getColor(mContext, R.color.color_online));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
            }
            helper.addOnClickListener(R.id.content, R.id.tv_noah_sticky, R.id.tv_noah_delete);
            return;
        }
        // Type 1001 card. It follows the same pattern as 1000 and adds grid-connected (6) and
        // off-grid (7) texts. An unknown status writes an empty status text in the online colour.
        if (item.getItemType() == 1001) {
            NoahBean noahBean = item.getNoahBean();
            helper.setText(R.id.tv_nexa2000_sn, mContext.getString(R.string.序列号) + ":" + noahBean.getDeviceSn());
            helper.setText(R.id.tv_nexa2000_name, noahBean.getNickName());
            helper.setText(R.id.tv_nexa2000_soc, mContext.getString(R.string.battery_soc) + ":" + noahBean.getSoc() + "%");
            //设备状态 -1离线 4故障 5加热 6并网 7离网
            int status = noahBean.getStatus();
            TextView tvSoc = helper.getView(R.id.tv_nexa2000_soc);
            switch (status) {
                case -1:
                    helper.setText(R.id.tv_nexa2000_status, mContext.getString(R.string.离线));
                    helper.setTextColor(R.id.tv_nexa2000_status, ContextCompat.getColor(mContext, R.color.gray1));
                    tvSoc.setVisibility(View.GONE);
                    break;
                case 4:
                    helper.setText(R.id.tv_nexa2000_status, mContext.getString(R.string.malfunction));
                    helper.setTextColor(R.id.tv_nexa2000_status, ContextCompat.getColor(mContext, R.color.color_FA541C));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    helper.setText(R.id.tv_nexa2000_status, mContext.getString(R.string.heating_up));
                    helper.setTextColor(R.id.tv_nexa2000_status, ContextCompat.getColor(mContext, R.color.color_FA8C16));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    helper.setText(R.id.tv_nexa2000_status, mContext.getString(R.string.grid_connection_2));
                    helper.setTextColor(R.id.tv_nexa2000_status, ContextCompat.getColor(mContext, R.color.color_online));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    helper.setText(R.id.tv_nexa2000_status, mContext.getString(R.string.off_grid_2));
                    helper.setTextColor(R.id.tv_nexa2000_status, ContextCompat.getColor(mContext, R.color.color_online));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                default:
                    helper.setText(R.id.tv_nexa2000_status, "");
                    helper.setTextColor(R.id.tv_nexa2000_status, ContextCompat.getColor(mContext, R.color.color_online));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
            }
            helper.addOnClickListener(R.id.content, R.id.tv_nexa2000_sticky, R.id.tv_nexa2000_delete);
            return;
        }
        // Type 999 card. It has no SOC line, and it treats status 3 as a fault, where the battery
        // card types use 4.
        if (item.getItemType() == 999) {
            GroplugBean groplugBean = item.getGroplugBean();
            helper.setText(R.id.tv_groplug_sn, mContext.getString(R.string.序列号) + ":" + groplugBean.getDeviceSn());
            helper.setText(R.id.tv_groplug_name, groplugBean.getNickName());
            int status = groplugBean.getStatus();
            if (status == 3) {
                helper.setText(R.id.tv_groplug_status, mContext.getString(R.string.malfunction));
                helper.setTextColor(R.id.tv_groplug_status, ContextCompat.getColor(mContext, R.color.color_FA541C));
            } else if (status == -1) {
                helper.setText(R.id.tv_groplug_status, mContext.getString(R.string.离线));
                helper.setTextColor(R.id.tv_groplug_status, ContextCompat.getColor(mContext, R.color.gray1));
            } else {
                helper.setText(R.id.tv_groplug_status, mContext.getString(R.string.all_online));
                helper.setTextColor(R.id.tv_groplug_status, ContextCompat.getColor(mContext, R.color.color_online));
            }
            helper.addOnClickListener(R.id.content, R.id.tv_groplug_sticky, R.id.tv_groplug_delete);
            return;
        }
        // Type 1003 card for a meter described by ThirdPartyMeterBean. It sets the product image,
        // company logo, online state and which of two removal actions is offered.
        if (item.getItemType() == 1003) {
            ThirdPartyMeterBean thirdPartyMeterBean = item.getThirdPartyMeterBean();
            ImageView ivThirdPartyMeter = helper.getView(R.id.iv_third_party_meter);
            // Clears the background and padding and sets FIT_CENTER in code, so the product image
            // fills the view the same way whatever the layout declared.
            ivThirdPartyMeter.setBackgroundResource(0);
            ivThirdPartyMeter.setPadding(0, 0, 0, 0);
            ivThirdPartyMeter.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The display name comes from a static helper that receives the whole bean rather than
            // a single field.
            helper.setText(R.id.tv_third_party_meter_name, ThirdPartyMeterBean.getDisplayMeterName(thirdPartyMeterBean));
            helper.setText(R.id.tv_third_party_meter_sn, String.format("%s:%s", mContext.getString(R.string.序列号), thirdPartyMeterBean.getMeterSn()));
            // Online is an int here: only 1 counts as online, and any other value shows the
            // offline text in gray1.
            if (thirdPartyMeterBean.getOnline() == 1) {
                helper.setText(R.id.tv_third_party_meter_status, mContext.getString(R.string.all_online));
                helper.setTextColor(R.id.tv_third_party_meter_status, ContextCompat.getColor(mContext, R.color.color_online));
            } else {
                helper.setText(R.id.tv_third_party_meter_status, mContext.getString(R.string.离线));
                helper.setTextColor(R.id.tv_third_party_meter_status, ContextCompat.getColor(mContext, R.color.gray1));
            }
            // meterType selects a product image and company logo pair, with values tested out of
            // numeric order (8 and 11 and 12 come before 9 and 10). Any value not listed, for
            // example 13, sets neither image, so both views keep their previous drawables.
            int meterType = thirdPartyMeterBean.getMeterType();

            if (meterType == 0) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_donghong_2);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_eastron_company_logo);
            } else if (meterType == 8) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_smeter_wls01);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_eastron_company_logo);
            } else if (meterType == 1) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_shelly_3em);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_shelly_company_logo);
            } else if (meterType == 2) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_shelly_pro_3em);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_shelly_company_logo);
            } else if (meterType == 3) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_ecotracker);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_everhome_company_logo);
            } else if (meterType == 4) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_shelly_pro_3em_3ct63);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_shelly_company_logo);
            } else if (meterType == 5) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_shelly_pro_em_50);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_shelly_company_logo);
            } else if (meterType == 6) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_shelly_pro_1pm);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_shelly_company_logo);
            } else if (meterType == 7) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_sparky_p1_meter);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_chargee_company_logo);
            } else if (meterType == 11) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_homewizard_p1_meter);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_homewizard_company_logo);
            } else if (meterType == 12) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_tic_meter_home_list);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_welbedex);
            } else if (meterType == 9) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_chnt_ddsu666);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_chnt_company_logo);
            } else if (meterType == 10) {
                helper.setImageResource(R.id.iv_third_party_meter, R.drawable.ic_chnt_dtsu666);
                helper.setImageResource(R.id.iv_third_party_meter_company_logo, R.drawable.ic_chnt_company_logo);
            }

            // In BaseViewHolder, setGone(id, true) makes the view visible. A cloud-authorised
            // meter therefore shows only the cancel-authorisation action, and any other meter
            // shows only delete. Exactly one of the two is visible.
            if (thirdPartyMeterBean.isCloudAuthorization()) {
                helper.setGone(R.id.tv_cancel_authorization, true);
                helper.setGone(R.id.tv_third_party_meter_delete, false);
            } else {
                helper.setGone(R.id.tv_cancel_authorization, false);
                helper.setGone(R.id.tv_third_party_meter_delete, true);
            }
            // Both removal views are registered, but only the visible one can be tapped.
            helper.addOnClickListener(R.id.content, R.id.tv_third_party_meter_sticky, R.id.tv_cancel_authorization, R.id.tv_third_party_meter_delete);
            return;
        }
        // Type 1004 card. It prefers the item's Aura5000Bean and otherwise builds one from the
        // NoahBean, so the same binding code works for either data shape.
        if (item.getItemType() == 1004) {
            Aura5000Bean bean = item.getAura5000Bean();
            // The fallback copies eight fields. Force-charge, parallel and master are not copied,
            // so they keep whatever a newly constructed Aura5000Bean holds.
            if (bean == null) {
                NoahBean noahBean = item.getNoahBean();
                if (noahBean != null) {
                    bean = new Aura5000Bean();
                    bean.setDeviceSn(noahBean.getDeviceSn());
                    bean.setOnline(noahBean.getOnline());
                    bean.setNickName(noahBean.getNickName());
                    bean.setSoc(noahBean.getSoc());
                    bean.setStatus(noahBean.getStatus());
                    bean.setUserId(noahBean.getUserId());
                    bean.setPlantId(noahBean.getPlantId());
                    bean.setPlantName(noahBean.getPlantName());
                }
            }
            // With neither bean present, the method returns without touching the views, so the row
            // keeps its previous content.
            if (bean == null) return;
            helper.setText(R.id.tv_aura5000_sn, mContext.getString(R.string.序列号) + ":" + bean.getDeviceSn());
            helper.setText(R.id.tv_aura5000_name, bean.getNickName());
            helper.setText(R.id.tv_aura5000_soc, mContext.getString(R.string.battery_soc) + ":" + bean.getSoc() + "%");
            //设备状态 -1离线 4故障 5加热 6并网 7离网
            int status = bean.getStatus();
            TextView tvSoc = helper.getView(R.id.tv_aura5000_soc);
            switch (status) {
                case -1:
                    helper.setText(R.id.tv_aura5000_status, mContext.getString(R.string.离线));
                    helper.setTextColor(R.id.tv_aura5000_status, ContextCompat.getColor(mContext, R.color.gray1));
                    tvSoc.setVisibility(View.GONE);
                    break;
                case 4:
                    helper.setText(R.id.tv_aura5000_status, mContext.getString(R.string.malfunction));
                    helper.setTextColor(R.id.tv_aura5000_status, ContextCompat.getColor(mContext, R.color.color_FA541C));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    helper.setText(R.id.tv_aura5000_status, mContext.getString(R.string.heating_up));
                    helper.setTextColor(R.id.tv_aura5000_status, ContextCompat.getColor(mContext, R.color.color_FA8C16));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    helper.setText(R.id.tv_aura5000_status, mContext.getString(R.string.grid_connection_2));
                    helper.setTextColor(R.id.tv_aura5000_status, ContextCompat.getColor(mContext, R.color.color_online));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    helper.setText(R.id.tv_aura5000_status, mContext.getString(R.string.off_grid_2));
                    helper.setTextColor(R.id.tv_aura5000_status, ContextCompat.getColor(mContext, R.color.color_online));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                default:
                    helper.setText(R.id.tv_aura5000_status, "");
                    helper.setTextColor(R.id.tv_aura5000_status, ContextCompat.getColor(mContext, R.color.color_online));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
            }
            // Applied after the switch so that force charge overrides any status except offline
            // (-1) and fault (4). For example, status 6 with isForceCharge true ends up showing
            // the force-charge text in color_13C2C2 instead of the grid-connected text.
            if (status != -1 && status != 4 && bean.isForceCharge()) {
                helper.setText(R.id.tv_aura5000_status, mContext.getString(R.string.force_charge));
                helper.setTextColor(R.id.tv_aura5000_status, ContextCompat.getColor(mContext, R.color.color_13C2C2));
                tvSoc.setVisibility(View.VISIBLE);
            }
            // Click targets are registered before the parallel badge is bound. Their order does
            // not matter, because the badge is not one of them.
            helper.addOnClickListener(R.id.content, R.id.tv_aura5000_sticky, R.id.tv_aura5000_delete);

            //并机主从标识
            TextView tv_parallel_type = helper.getView(R.id.tv_parallel_type);
            // A parallel unit shows a badge whose background is built by ViewUtils.createShape
            // with color_378FFA for a master or color_6FBA2C otherwise, and the value 4.0F. Its
            // text is the master or slave string. A non-parallel unit hides the badge.
            if (bean.isParallel()) {
                tv_parallel_type.setVisibility(View.VISIBLE);
                tv_parallel_type.setBackground(ViewUtils.createShape(tv_parallel_type.getContext(), tv_parallel_type.getContext().getColor(bean.isMaster() ? R.color.color_378FFA : R.color.color_6FBA2C), 4.0F));
                tv_parallel_type.setText(bean.isMaster() ? R.string.master : R.string.slave);
            } else {
                tv_parallel_type.setVisibility(View.GONE);
            }
            return;
        }
        // Type 1005 card. Its status mapping and SOC handling match type 1001, but they act on the
        // veta2000 view ids.
        if (item.getItemType() == 1005) {
            NoahBean noahBean = item.getNoahBean();
            helper.setText(R.id.tv_veta2000_sn, mContext.getString(R.string.序列号) + ":" + noahBean.getDeviceSn());
            helper.setText(R.id.tv_veta2000_name, noahBean.getNickName());
            helper.setText(R.id.tv_veta2000_soc, mContext.getString(R.string.battery_soc) + ":" + noahBean.getSoc() + "%");
            //设备状态 -1离线 4故障 5加热 6并网 7离网
            int status = noahBean.getStatus();
            TextView tvSoc = helper.getView(R.id.tv_veta2000_soc);
            switch (status) {
                case -1:
                    helper.setText(R.id.tv_veta2000_status, mContext.getString(R.string.离线));
                    helper.setTextColor(R.id.tv_veta2000_status, ContextCompat.getColor(mContext, R.color.gray1));
                    tvSoc.setVisibility(View.GONE);
                    break;
                case 4:
                    helper.setText(R.id.tv_veta2000_status, mContext.getString(R.string.malfunction));
                    helper.setTextColor(R.id.tv_veta2000_status, ContextCompat.getColor(mContext, R.color.color_FA541C));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    helper.setText(R.id.tv_veta2000_status, mContext.getString(R.string.heating_up));
                    helper.setTextColor(R.id.tv_veta2000_status, ContextCompat.getColor(mContext, R.color.color_FA8C16));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    helper.setText(R.id.tv_veta2000_status, mContext.getString(R.string.grid_connection_2));
                    helper.setTextColor(R.id.tv_veta2000_status, ContextCompat.getColor(mContext, R.color.color_online));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    helper.setText(R.id.tv_veta2000_status, mContext.getString(R.string.off_grid_2));
                    helper.setTextColor(R.id.tv_veta2000_status, ContextCompat.getColor(mContext, R.color.color_online));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
                default:
                    helper.setText(R.id.tv_veta2000_status, "");
                    helper.setTextColor(R.id.tv_veta2000_status, ContextCompat.getColor(mContext, R.color.color_online));
                    tvSoc.setVisibility(View.VISIBLE);
                    break;
            }
            helper.addOnClickListener(R.id.content, R.id.tv_veta2000_sticky, R.id.tv_veta2000_delete);
            return;
        }
        // Generic card for every remaining type. The room label, switch area and network label are
        // set first, then the devType switch fills the values, icon and on/off text.
        Group group_no_data = helper.getView(R.id.group_no_data);
        Group group_data = helper.getView(R.id.group_data);
        String roomName = item.getRoomName();
        if (TextUtils.isEmpty(roomName)) {
            helper.setVisible(R.id.tvRoomName, false);
            roomName = "--";
        } else {
            helper.setVisible(R.id.tvRoomName, true);
        }
        helper.setText(R.id.tvRoomName, roomName);

        ImageView imgSwitch = helper.getView(R.id.iv_switch);
        // The switch area is made visible on every bind. Only the charger and ameter cases hide it
        // again, so a reused holder shows it for all the other device types.
        helper.setVisible(R.id.rl_switch, true);

        TextView tvValue1 = helper.getView(R.id.tvValue1);
        TextView tvName1 = helper.getView(R.id.tvName1);
        TextView tvValue2 = helper.getView(R.id.tvValue2);
        TextView tvName2 = helper.getView(R.id.tvName2);

        boolean isDeviceConfig = item.isDeviceConfig();
        int deviceOnline = item.getDeviceOnline();
        //设备已经配网 如果不在线 则显示离线状态
        if (isDeviceConfig) {
            if (1 == deviceOnline) {
                helper.setVisible(R.id.tvNetwork, false);
            } else {
                helper.setVisible(R.id.tvNetwork, true);
                helper.setText(R.id.tvNetwork, mContext.getString(R.string.离线));
            }
        } else {
            helper.setVisible(R.id.tvNetwork, true);
            helper.setText(R.id.tvNetwork, mContext.getString(R.string.m未配网));
        }
        String devType = item.getDevType();
        String name = item.getName();
        // The icon's tag stores the position at bind time. getAdapterPosition returns -1
        // (RecyclerView.NO_POSITION) while the holder has no position.
        int adapterPosition = helper.getAdapterPosition();
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        ivIcon.setTag(adapterPosition);

        // Switching on a String throws NullPointerException when devType is null. An unknown value
        // reaches the default case, which leaves name as received and does not set the data or
        // no-data groups.
        switch (devType) {
            // For this type the network label is always hidden, overriding the choice made above.
            // An empty name becomes the literal type name.
            case "wukong":
                if (TextUtils.isEmpty(name)) {
                    name = "wukong";
                }
                helper.setVisible(R.id.tvNetwork, false);
                int status = item.getDeviceOnoff();
                if (status == 1) {
                    String roomTemp = item.getRoomTemp();
                    String setTemp = item.getSetTemp();

                    // Non-empty temperatures are parsed to double and passed to
                    // MyUtils.roundDouble2String with 2, then "℃" is appended. Empty values show
                    // "--". A non-numeric string throws NumberFormatException, which is not caught
                    // here.
                    roomTemp = TextUtils.isEmpty(roomTemp) ? "--"
                            : MyUtils.roundDouble2String(Double.parseDouble(roomTemp), 2) + "℃";
                    setTemp = TextUtils.isEmpty(setTemp) ? "--"
                            : MyUtils.roundDouble2String(Double.parseDouble(setTemp), 2) + "℃";

                    tvValue1.setText(roomTemp);
                    tvName1.setText(R.string.m276室温);
                    tvValue2.setText(setTemp);
                    tvName2.setText(R.string.m设置温度);
                    MyUtils.hideAllView(View.GONE, group_no_data);
                    MyUtils.showAllView(group_data);
                    imgSwitch.setImageResource(R.drawable.device_on);
                    helper.setImageResource(R.id.ivIcon, R.drawable.aircondition_status_on);
                } else {
                    MyUtils.hideAllView(View.GONE, group_data);
                    MyUtils.showAllView(group_no_data);
                    helper.setText(R.id.tvNodata, R.string.m206已关闭);
                    imgSwitch.setImageResource(R.drawable.device_off_gray);
                    helper.setImageResource(R.id.ivIcon, R.drawable.aircondition_status_off);
                }
                break;
            // Bulb and strip share one case and both default their name to "bulb". They never show
            // the data group: the on/off state appears only as the open or closed text.
            case "bulb":
            case "strip":
                if (TextUtils.isEmpty(name)) {
                    name = "bulb";
                }
                int status1 = item.getDeviceOnoff();
                MyUtils.hideAllView(View.GONE, group_data);
                MyUtils.showAllView(group_no_data);

                if (status1 == 1) {
                    imgSwitch.setImageResource(R.drawable.device_on);
                    helper.setImageResource(R.id.ivIcon, R.drawable.bulb_status_on);
                    helper.setText(R.id.tvNodata, R.string.m205已开启);
                } else {
                    helper.setText(R.id.tvNodata, R.string.m206已关闭);
                    imgSwitch.setImageResource(R.drawable.device_off_gray);
                    helper.setImageResource(R.id.ivIcon, R.drawable.bulb_status_off);
                }
                break;
            // Charger card: it has no switch and no network label. The icon depends on whether
            // getOnline is exactly "1", and the text comes from mapping the charge status string
            // in setStatus.
            case "charger":
                if (TextUtils.isEmpty(name)) {
                    name = "charger";
                }
                MyUtils.hideAllView(View.GONE, group_data);
                MyUtils.showAllView(group_no_data);

                helper.setVisible(R.id.rl_switch, false);
                helper.setVisible(R.id.tvNetwork, false);

                TextView tvNodata = helper.getView(R.id.tvNodata);

                ImageView ivIcon1 = helper.getView(R.id.ivIcon);
                String onlineStatus = item.getOnline();
                String status2 = item.getStatus();
                if ("1".equals(onlineStatus)) {
                    ivIcon1.setImageResource(R.drawable.charger_status_on);
                } else {
                    ivIcon1.setImageResource(R.drawable.charger_status_off);
                }
                setStatus(status2, tvNodata);

                break;

            // Socket card. When the socket is on, the current power and the energy value are
            // shown, with empty strings treated as 0. For example, power "" gives
            // roundDouble2String(0, 2) followed by "W". dayEle is parsed as a float and then
            // widened to double for formatting.
            case "socket":
                if (TextUtils.isEmpty(name)) {
                    name = "socket";
                }
                int status3 = item.getDeviceOnoff();

                if (status3 == 1) {

                    String power2 = item.getPower();
                    String dayEle2 = item.getDayEle();
                    float dayEleFloat2 = 0;
                    if (!TextUtils.isEmpty(dayEle2)) {
                        dayEleFloat2 = Float.parseFloat(dayEle2);
                    }
                    double powerDouble2 = 0;
                    if (!TextUtils.isEmpty(power2)) {
                        powerDouble2 = Double.parseDouble(power2);
                    }
                    power2 = MyUtils.roundDouble2String(powerDouble2, 2) + "W";
                    dayEle2 = MyUtils.roundDouble2String(dayEleFloat2, 2) + "kWh";
                    tvValue1.setText(power2);
                    tvName1.setText(R.string.当前功率);
                    tvValue2.setText(dayEle2);
                    tvName2.setText(R.string.fragment1_Puser);

                    MyUtils.hideAllView(View.GONE, group_no_data);
                    MyUtils.showAllView(group_data);
                    imgSwitch.setImageResource(R.drawable.device_on);
                    helper.setImageResource(R.id.ivIcon, R.drawable.socket_status_on);
                } else {
                    MyUtils.hideAllView(View.GONE, group_data);
                    MyUtils.showAllView(group_no_data);
                    helper.setText(R.id.tvNodata, R.string.m206已关闭);
                    imgSwitch.setImageResource(R.drawable.device_off_gray);
                    helper.setImageResource(R.id.ivIcon, R.drawable.socket_status_off);
                }
                break;
            // Switch card. Like the bulb, it shows only the open or closed text and never the data
            // group.
            case "switch":
                if (TextUtils.isEmpty(name)) {
                    name = "switch";
                }
                int status5 = item.getDeviceOnoff();
                MyUtils.hideAllView(View.GONE, group_data);
                MyUtils.showAllView(group_no_data);
                if (status5 == 1) {
                    helper.setText(R.id.tvNodata, R.string.m205已开启);
                    imgSwitch.setImageResource(R.drawable.device_on);
                    helper.setImageResource(R.id.ivIcon, R.drawable.switch_status_on);
                } else {
                    helper.setText(R.id.tvNodata, R.string.m206已关闭);
                    imgSwitch.setImageResource(R.drawable.device_off_gray);
                    helper.setImageResource(R.id.ivIcon, R.drawable.switch_status_off);
                }
                break;
            // Thermostat card. It has the same on-state layout as the wukong case, but it keeps
            // the network label chosen above instead of hiding it.
            case "thermostat":
                if (TextUtils.isEmpty(name)) {
                    name = "thermostat";
                }
                int status4 = item.getDeviceOnoff();

                if (status4 == 1) {
                    String roomTemp = item.getRoomTemp();
                    String setTemp = item.getSetTemp();
                    roomTemp = TextUtils.isEmpty(roomTemp) ? "--"
                            : MyUtils.roundDouble2String(Double.parseDouble(roomTemp), 2) + "℃";
                    setTemp = TextUtils.isEmpty(setTemp) ? "--"
                            : MyUtils.roundDouble2String(Double.parseDouble(setTemp), 2) + "℃";

                    tvValue1.setText(roomTemp);
                    tvName1.setText(R.string.m276室温);
                    tvValue2.setText(setTemp);
                    tvName2.setText(R.string.m设置温度);
                    MyUtils.hideAllView(View.GONE, group_no_data);
                    MyUtils.showAllView(group_data);
                    imgSwitch.setImageResource(R.drawable.device_on);
                    helper.setImageResource(R.id.ivIcon, R.drawable.thermostat_status_on);
                } else {
                    MyUtils.hideAllView(View.GONE, group_data);
                    MyUtils.showAllView(group_no_data);
                    helper.setText(R.id.tvNodata, R.string.m206已关闭);
                    imgSwitch.setImageResource(R.drawable.device_off_gray);
                    helper.setImageResource(R.id.ivIcon, R.drawable.thermostat_status_off);
                }
                break;

            // Meter card. It uses MyUtils.double2String rather than roundDouble2String for the
            // monthly energy, and it does not default an empty name. Whether data is shown depends
            // on deviceOnline, not on the on/off value.
            case "ameter":
                helper.setVisible(R.id.rl_switch, false);
                String monthEle = item.getMonthEle();
                double monthEleDouble = 0;
                if (!TextUtils.isEmpty(monthEle)) {
                    monthEleDouble = Double.parseDouble(monthEle);
                }
                monthEle = MyUtils.double2String(monthEleDouble, 2) + "kWh";
                if (deviceOnline == 1) {
                    MyUtils.hideAllView(View.GONE, group_no_data);
                    MyUtils.showAllView(group_data);
                    tvValue1.setText(monthEle);
                    tvName1.setText(R.string.月电量);
                    // Clears the second value slot so that a reused holder does not keep a value
                    // from another device type.
                    tvValue2.setText("");
                    tvName2.setText("");
                    helper.setImageResource(R.id.ivIcon, R.drawable.ameter_status_on);
                } else {
                    MyUtils.hideAllView(View.GONE, group_data);
                    MyUtils.showAllView(group_no_data);
                    helper.setText(R.id.tvNodata, R.string.不在线);
                    // The switch image is updated even though the switch area was hidden at the
                    // start of this case.
                    imgSwitch.setImageResource(R.drawable.device_off_gray);
                    helper.setImageResource(R.id.ivIcon, R.drawable.ameter_status_off);
                }
                break;
            default:
                break;
        }
        // The name is set after the switch because most cases replace an empty name with their
        // type default first.
        helper.setText(R.id.tvDeviceName, name);
        // The generic card registers its body and the transfer, sticky and delete actions, the
        // same action ids as type 1.
        helper.addOnClickListener(R.id.content, R.id.tv_transfer, R.id.tv_sticky, R.id.tv_delete);
    }

    /**
     * Maps a charger status string to a display string resource. Three reservation-related values
     * share one text. Any value not listed, including an empty string, shows the unavailable text.
     * A null status throws NullPointerException from the String switch.
     */
    private void setStatus(String status2, TextView tvNodata) {
        switch (status2) {
            case "Available":
                tvNodata.setText(R.string.m117空闲);
                break;
            case "Preparing":
                tvNodata.setText(R.string.m119准备中);
                break;
            case "Charging":
                tvNodata.setText(R.string.m118充电中);
                break;
            case "SuspendedEV":
                tvNodata.setText(R.string.m133车拒绝充电);
                break;
            case "Finishing":
                tvNodata.setText(R.string.m120充电结束);
                break;
            case "Reserved":
            case "ReserveNow":
            case "Accepted":
                tvNodata.setText(R.string.m预约);
                break;
            case "Faulted":
                tvNodata.setText(R.string.m121故障);
                break;

            default:
                tvNodata.setText(R.string.m122不可用);
                break;
        }
    }


    /**
     * Sets the cap used by getItemCount. It has an effect only while the data holds more than
     * three items, and RecyclerView picks up the new value the next time it queries the count, for
     * example after a notify call.
     */
    public void setItemCount(int itemCount) {
        this.mItemCount = itemCount;
    }

    /**
     * With more than three items, this returns mItemCount instead of the library's count. For
     * example, five items with the default cap show three rows, and after setItemCount(5) they
     * show all five. Three or fewer items always use the library's own count.
     */
    @Override
    public int getItemCount() {
        if (getData().size() > 3) {
            return mItemCount;
        }
        return super.getItemCount();
    }
}
