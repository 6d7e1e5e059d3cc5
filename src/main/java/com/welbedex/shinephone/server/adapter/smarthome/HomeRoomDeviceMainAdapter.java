/*
 * Binds one smart-home device row per HomeRoomDeviceBean, picking icons, the on/off switch image
 * and status texts by the device type string. Each row has two alternative areas: group_data, with
 * two value/label pairs, and group_no_data, with a single status line. Every listed type hides one
 * of these and shows the other. Charger rows are completed asynchronously: convert stores the
 * adapter position in the icon's tag, getStatusById posts a request to the device's host, and
 * setStatus updates text and icon only while the tag still matches. The row name falls back to a
 * per-type keyword, and a click listener on the on/off area is registered for every row.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBean;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeRoomDeviceMainAdapter extends BaseQuickAdapter<HomeRoomDeviceBean, BaseViewHolder> {
    private Context context;
    /**
     * Icons for load devices in their on state, indexed by a short numeric iconUrl; the last entry
     * is the custom icon, the same one used at that index in selectResOff.
     */
    private int[] selectRes = {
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
     * Off-state counterparts of selectRes at the same indexes; only index 0 is read, for a load
     * that has no iconUrl.
     */
    private int[] selectResOff = {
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
     * The context is kept for the language lookup in getStatusById; image loading elsewhere uses
     * the base class's mContext.
     */
    public HomeRoomDeviceMainAdapter(Context context, int layoutResId, List<HomeRoomDeviceBean> data) {
        super(layoutResId, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeRoomDeviceBean item) {

        Group group_no_data = helper.getView(R.id.group_no_data);
        Group group_data = helper.getView(R.id.group_data);

        String name = item.getName();
        ImageView ivSwitch = helper.getView(R.id.ivSwitch);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        String devType = item.getDevType();

        // the tag lets the async charger status check whether the view was recycled
        int adapterPosition = helper.getAdapterPosition();
        // Stored as an Integer, so setStatus can unbox it with an int cast.
        ivIcon.setTag(adapterPosition);

        TextView tv_current_data = helper.getView(R.id.tv_current_data);//当前状态数值
        TextView tv_current_text = helper.getView(R.id.tv_current_text);//当前状态文字
        TextView tv_setting_data = helper.getView(R.id.tv_setting_data);//当前配置数值
        TextView tv_setting_text = helper.getView(R.id.tv_setting_text);//当前配置文字
        // These defaults are restored first because the holder may be recycled from a row that hid
        // them. Ameter, load and charger hide cl_onoff again, and only load may show the mask.
        helper.setVisible( R.id.cl_onoff,true);
        helper.setVisible(R.id.view_mask,false);
        // An unrecognised type skips every branch, so groups, icons and texts keep whatever the
        // recycled holder had; only the name and click listener are set.
        switch (devType) {
            case "ameter":
                helper.setText(R.id.tvDevName, item.getSn());
                // For meters, deviceOnoff is read as the online state rather than a switch state,
                // and the SN is shown as the device name.
                int status = item.getDeviceOnoff();
                MyUtils.hideAllView(View.GONE, group_data);
                MyUtils.showAllView(group_no_data);
                helper.setVisible( R.id.cl_onoff,false);
                if (status == 1) {
                    helper.setText(R.id.tvNodata, R.string.m186在线);
                    helper.setImageResource(R.id.ivIcon, R.drawable.aircondition_status_on);
                } else {
                    helper.setText(R.id.tvNodata, R.string.不在线);
                    ivSwitch.setImageResource(R.drawable.device_off_gray);
                }
                break;
            case "bulb"://灯泡
            case "strip"://灯带
                // Empty names fall back to the type keyword, which is written to tvName after the
                // switch.
                if (TextUtils.isEmpty(name)) {
                    name = "bulb";
                }
                status = item.getDeviceOnoff();
                MyUtils.hideAllView(View.GONE, group_data);
                MyUtils.showAllView(group_no_data);
                if (status == 1) {
                    ivSwitch.setImageResource(R.drawable.device_on);
                    helper.setImageResource(R.id.ivIcon, R.drawable.bulb_status_on);
                    helper.setText(R.id.tvNodata, R.string.m205已开启);
                } else {
                    helper.setText(R.id.tvNodata, R.string.m206已关闭);
                    ivSwitch.setImageResource(R.drawable.device_off_gray);
                    helper.setImageResource(R.id.ivIcon, R.drawable.bulb_status_off);
                }
                break;
            case "thermostat"://温控器
                if (TextUtils.isEmpty(name)) {
                    name = "thermostat";
                }
                status = item.getDeviceOnoff();
                // When on, room and set temperatures are parsed with Double.parseDouble and
                // formatted by MyUtils.roundDouble2String with precision 2 before the ℃ suffix is
                // added.
                if (status == 1) {
                    String tmp = item.getRoomTemp();
                    String settem = item.getSetTemp();
                    double doubletmp, doublesetTem;
                    doubletmp = Double.parseDouble(tmp);
                    doublesetTem = Double.parseDouble(settem);
                    String dataleft = MyUtils.roundDouble2String(doubletmp, 2) + "℃";//当前温度
                    String datarigth = MyUtils.roundDouble2String(doublesetTem, 2) + "℃";//设置温度
                    tv_current_data.setText(dataleft);
                    tv_current_text.setText(R.string.m276室温);
                    tv_setting_data.setText(datarigth);
                    tv_setting_text.setText(R.string.m设置温度);
                    MyUtils.hideAllView(View.GONE, group_no_data);
                    MyUtils.showAllView(group_data);
                    ivSwitch.setImageResource(R.drawable.device_on);
                    ivIcon.setImageResource(R.drawable.thermostat_status_on);
                } else {
                    MyUtils.hideAllView(View.GONE, group_data);
                    MyUtils.showAllView(group_no_data);
                    helper.setText(R.id.tvNodata, R.string.m206已关闭);
                    ivSwitch.setImageResource(R.drawable.device_off_gray);
                    ivIcon.setImageResource(R.drawable.thermostat_status_off);
                }
                break;
            case "switch"://开关
                if (TextUtils.isEmpty(name)) {
                    name = "switch";
                }
                status = item.getDeviceOnoff();
                MyUtils.hideAllView(View.GONE, group_data);
                MyUtils.showAllView(group_no_data);
                if (status == 1) {
                    helper.setText(R.id.tvNodata, R.string.m205已开启);
                    ivSwitch.setImageResource(R.drawable.device_on);
                    helper.setImageResource(R.id.ivIcon, R.drawable.switch_status_on);
                } else {
                    helper.setText(R.id.tvNodata, R.string.m206已关闭);
                    ivSwitch.setImageResource(R.drawable.device_off_gray);
                    helper.setImageResource(R.id.ivIcon, R.drawable.switch_status_off);
                }
                break;
            case "socket"://插座
                if (TextUtils.isEmpty(name)) {
                    name = "socket";
                }
                status = item.getDeviceOnoff();
                if (status == 1) {
                    String dayele, power, str1, str2;//dayele 用电量 power 功率
                    // Both readings stay 0 when their string is empty, so a socket without data
                    // shows 0 W and 0 kWh. Non-empty values go through Float.parseFloat and are
                    // widened to double.
                    double doubledayele = 0, doublepower = 0;
                    if (!TextUtils.isEmpty(item.getDayEle())) {
                        dayele = item.getDayEle();
                        doubledayele = Float.parseFloat(dayele);
                    }
                    if (!TextUtils.isEmpty(item.getPower())) {
                        power = item.getPower();
                        doublepower = Float.parseFloat(power);
                    }

                    str1 = MyUtils.roundDouble2String(doublepower, 2);
                    str2 = MyUtils.roundDouble2String(doubledayele, 2);
                    // Power fills the current-value slot and energy fills the setting slot, each
                    // with its unit appended after formatting.
                    String dataleft = str1 + "W";//功率
                    String datarigth = str2 + "kWh";//kWh
                    tv_current_data.setText(dataleft);
                    tv_current_text.setText(R.string.当前功率);
                    tv_setting_data.setText(datarigth);
                    tv_setting_text.setText(R.string.fragment1_Puser);
                    MyUtils.hideAllView(View.GONE, group_no_data);
                    MyUtils.showAllView(group_data);

                    ivSwitch.setImageResource(R.drawable.device_on);
                    ivIcon.setImageResource(R.drawable.socket_status_on);
                } else {
                    MyUtils.hideAllView(View.GONE, group_data);
                    MyUtils.showAllView(group_no_data);
                    helper.setText(R.id.tvNodata, R.string.m206已关闭);
                    ivSwitch.setImageResource(R.drawable.device_off_gray);
                    ivIcon.setImageResource(R.drawable.socket_status_off);
                }
                break;
            case "wukong"://空调
                if (TextUtils.isEmpty(name)) {
                    name = "switch";
                }
                status = item.getDeviceOnoff();
                if (status == 1) {
                    String tmp = item.getRoomTemp();
                    String settem = item.getSetTemp();
                    double doubletmp, doublesetTem;
                    doubletmp = Double.parseDouble(tmp);
                    doublesetTem = Double.parseDouble(settem);
                    String dataleft = MyUtils.roundDouble2String(doubletmp, 2) + "℃";//当前温度
                    String datarigth = MyUtils.roundDouble2String(doublesetTem, 2) + "℃";//设置温度
                    tv_current_data.setText(dataleft);
                    tv_current_text.setText(R.string.m276室温);
                    tv_setting_data.setText(datarigth);
                    tv_setting_text.setText(R.string.m设置温度);
                    MyUtils.hideAllView(View.GONE, group_no_data);
                    MyUtils.showAllView(group_data);

                    ivSwitch.setImageResource(R.drawable.device_on);
                    helper.setImageResource(R.id.ivIcon, R.drawable.aircondition_status_on);
                } else {
                    MyUtils.hideAllView(View.GONE, group_data);
                    MyUtils.showAllView(group_no_data);
                    helper.setText(R.id.tvNodata, R.string.m206已关闭);
                    ivSwitch.setImageResource(R.drawable.device_off_gray);
                    helper.setImageResource(R.id.ivIcon, R.drawable.aircondition_status_off);
                }
                break;
            case "load":
                if (TextUtils.isEmpty(name)) {
                    name = "load";
                }
                status = item.getDeviceOnoff();
                ImageView ivIcno = helper.getView(R.id.ivIcon);
                String iconUrl = item.getIconUrl();

                if (!TextUtils.isEmpty(iconUrl)) {
                    // longer values are image URLs, short ones index the built-in icons
                    if (iconUrl.length() > 2) {
                        // With an image URL, the off state is shown only by the mask, which is
                        // visible when status is 0.
                        helper.setVisible(R.id.view_mask,status == 0);
                        GlideUtils.getInstance().showImageContext(mContext, iconUrl, ivIcno);
                    } else {
                        helper.setVisible(R.id.view_mask,false);
                        // ids stays 0 if the string is not a number, so the first built-in icon is
                        // used in that case.
                        int ids = 0;
                        try {
                            ids = Integer.parseInt(iconUrl);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // Built-in numeric icons are taken from the on-state array whatever the
                        // status.
                        ivIcno.setImageResource(selectRes[ids]);
                    }
                } else {
                    helper.setVisible(R.id.view_mask,false);
                    // Without an iconUrl, the first icon is used in its on or off variant
                    // according to status.
                    if (status == 1) {
                        ivIcno.setImageResource(selectRes[0]);
                    } else {
                        ivIcno.setImageResource(selectResOff[0]);
                    }
                }
                MyUtils.hideAllView(View.GONE, group_data);
                MyUtils.showAllView(group_no_data);
                helper.setVisible( R.id.cl_onoff,false);
                if (status == 1) {
                    helper.setText(R.id.tvNodata, R.string.m183开启);
                } else {
                    helper.setText(R.id.tvNodata, R.string.m184关闭);
                }
                break;
            case "shineBoot": //ShineBoot
                if (TextUtils.isEmpty(name)) {
                    name = "thermostat";
                }
                TextView tvNodata = helper.getView(R.id.tvNodata);
                helper.setImageResource(R.id.ivIcon, R.drawable.icon_shineboost);
                // Only deviceOnline is read for this type. Power and total energy are shown as the
                // raw strings with units appended, without rounding.
                if (item.getDeviceOnline() != 1) {
                    MyUtils.hideAllView(View.GONE, group_data);
                    MyUtils.showAllView(group_no_data);
                    tvNodata.setText(R.string.不在线);
                } else {
                    String dataLeft = item.getPower() + "W";
                    String dataRight = item.getTotalEle() + "kWh";
                    tv_current_data.setText(dataLeft);
                    tv_current_text.setText(R.string.total_power);
                    tv_setting_data.setText(dataRight);
                    tv_setting_text.setText(R.string.inverter_allquantity);
                    MyUtils.hideAllView(View.GONE, group_no_data);
                    MyUtils.showAllView(group_data);
                }
                break;
            case "charger"://充电桩
                if (TextUtils.isEmpty(name)) {
                    name = "charger";
                }
                MyUtils.hideAllView(View.GONE, group_data);
                MyUtils.showAllView(group_no_data);
                TextView tvNodata1 = helper.getView(R.id.tvNodata);
                // Charger rows start with the off icon and a hidden switch; the reply to
                // getStatusById may then replace the icon and the status text.
                ivIcon.setImageResource(R.drawable.charger_status_off);
                helper.setVisible( R.id.cl_onoff,false);
                String chargingId = item.getSn();
                // adapterPosition is passed along so the reply can check the icon's tag before
                // changing the text and icon.
                getStatusById(item.getHost(), chargingId, ivSwitch, tvNodata1, ivIcon, adapterPosition);
                break;
        }
        // Set after the switch so the per-type fallback name is applied.
        helper.setText(R.id.tvName, name);
        // Clicks on cl_onoff are routed to the adapter's child click listener, including rows
        // where that area was hidden.
        helper.addOnClickListener(R.id.cl_onoff);
    }

    /**
     * Posts sn, connector 1, the charging user name and the app language as JSON to host +
     * "/ocpp/charge/info". It runs on every bind of a charger row, so scrolling repeats the
     * request.
     */
    private void getStatusById(String host, String chargingId, ImageView ivSwitch, TextView tvNodata1, ImageView ivIcon, int adapterPosition) {
        Map<String, Object> params = new HashMap<>();
        params.put("sn", chargingId);
        params.put("connectorId", 1);
        params.put("userId", SmartHomeUtil.getChargingUserName());
        String lan = MyUtils.smarthomeGetLanguage(context);
        params.put("lan", lan);
        String bodyJsonStr = SmartHomeUtil.mapToJsonString(params);
        String url = host + "/ocpp/charge/info";
        PostUtil.postJson(url, bodyJsonStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                // Mydialog.Dismiss runs on every success reply, before the body is parsed.
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // Only code 0 is mapped to GunBean. Other codes, and any parse or null-access
                    // exception (caught and printed), leave the row as convert left it.
                    int code = object.getInt("code");
                    if (code == 0) {
                        GunBean gunBean = new Gson().fromJson(json, GunBean.class);
                        if (null != gunBean) {
                            String status = gunBean.getData().getStatus();
                            setStatus(status, ivSwitch, tvNodata1, ivIcon, adapterPosition);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both this and Params are empty, so a failed request changes nothing on screen.
            @Override
            public void LoginError(String error) {
            }
        });
    }

    /**
     * Maps a charger status string to text and icon. Both change only if ivIcon's tag still
     * equals the position captured at request time, so a view rebound to another row keeps that
     * row's text and icon.
     */
    private void setStatus(String status, ImageView ivSwitch, TextView tvNodata1, ImageView ivIcon, int adapterPosition) {
        int tag = (int) ivIcon.getTag();
        // Faulted and any unlisted status get the off icon, and all others get the on icon.
        // Reserved, ReserveNow and Accepted share one text.
        switch (status) {
            case "Preparing":
                if (tag == adapterPosition){
                    tvNodata1.setText(R.string.m119准备中);
                    ivIcon.setImageResource(R.drawable.charger_status_on);
                }
                break;
            case "Available":
                if (tag == adapterPosition) {
                    tvNodata1.setText(R.string.m117空闲);
                    ivIcon.setImageResource(R.drawable.charger_status_on);
                }
                break;
            case "Charging":
                if (tag == adapterPosition) {
                    tvNodata1.setText(R.string.m118充电中);
                    ivIcon.setImageResource(R.drawable.charger_status_on);
                }
                break;
            case "Reserved":
            case "ReserveNow":
            case "Accepted":
                if (tag == adapterPosition) {
                    tvNodata1.setText(R.string.m预约);
                    ivIcon.setImageResource(R.drawable.charger_status_on);
                }
                break;
            case "Faulted":
                if (tag == adapterPosition) {
                    tvNodata1.setText(R.string.m121故障);
                    ivIcon.setImageResource(R.drawable.charger_status_off);
                }
                break;
            case "SuspendedEV":
                if (tag == adapterPosition) {
                    tvNodata1.setText(R.string.m133车拒绝充电);
                    ivIcon.setImageResource(R.drawable.charger_status_on);
                }
                break;
            case "Finishing":
                if (tag == adapterPosition) {
                    tvNodata1.setText(R.string.m120充电结束);
                    ivIcon.setImageResource(R.drawable.charger_status_on);
                }
                break;
            // Any status string not matched above shows the not-available text.
            default:
                if (tag == adapterPosition) {
                    tvNodata1.setText(R.string.m122不可用);
                    ivIcon.setImageResource(R.drawable.charger_status_off);
                }
                break;
        }
    }
}
