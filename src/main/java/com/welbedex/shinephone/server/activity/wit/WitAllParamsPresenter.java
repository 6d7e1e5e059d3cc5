/*
 * Builds the list of reading rows for one WIT device and loads its device info and its latest
 * readings from the server. The constructor reads witType from the hosting Activity's intent and
 * fills beans once: 26 rows for "220" (five AC/PV rows plus seven rows for each of three
 * batteries), otherwise 13 rows. The activity must set deviceId before it calls getWITInfo or
 * getWITLastUpdateData. getWITLastUpdateData writes each row's value by its key and then asks the
 * view to redraw. getWITInfo passes the parsed device details straight to the view.
 */
package com.welbedex.shinephone.server.activity.wit;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.bean.wit.WitDeviceInfoBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WitAllParamsPresenter extends BasePresenter<WitAllParamsView> {

    /**
     * Set by the activity from its intent and sent as witSn in both requests.
     */
    public String deviceId;
    /**
     * The "280" initializer is always overwritten in the constructor. A missing extra gives null,
     * which falls through to the non-"220" row set.
     */
    public String witType = "280";
    /**
     * The grid adapter is built on this same list instance, so values are updated in place rather
     * than by building a new list.
     */
    public List<WitParamBean> beans = new ArrayList<>();

    public WitAllParamsPresenter(Context context, WitAllParamsView baseView) {
        super(context, baseView);
        // Casts the context, so the presenter can only be created with an Activity that carries
        // the "witType" extra.
        witType = ((Activity)context).getIntent().getStringExtra("witType");
        initWit();
    }

    /**
     * Each row starts with an empty value; only the key, title and unit are fixed here. The key
     * must match a field name inside the server's dataBean object, or the row later shows 0.
     */
    private void initWit() {
        // Only the exact string "220" selects the three-battery layout.
        if("220".equals(witType)){
            beans.add(initBean(
                    "eacToday",
                    context.getString(R.string.pv_energy_today),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "pac",
                    context.getString(R.string.mAC功率),
                    "",
                    "W"));
            beans.add(initBean(
                    "eacTotal",
                    context.getString(R.string.mPV总电量),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "acChargeEnergyToday",
                    context.getString(R.string.m167AC当天充电量),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "acChargeEnergyTotal",
                    context.getString(R.string.m171AC的总充电量),
                    "",
                    "kWh"));

            // The battery string resources take the battery number as a format argument, so "1",
            // "2" and "3" produce three groups of seven rows with otherwise identical titles.
            beans.add(initBean(
                    "vbat",
                    context.getString(R.string.bat_vol,"1"),
                    "",
                    "V"));
            beans.add(initBean(
                    "soc",
                    context.getString(R.string.bat_num_soc,"1"),
                    "",
                    "%"));
            beans.add(initBean(
                    "batPower",
                    context.getString(R.string.bat_num_power,"1"),
                    "",
                    "kW"));
            beans.add(initBean(
                    "echarge1Today",
                    context.getString(R.string.bat_num_todayenergy,"1"),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "edischarge1Today",
                    context.getString(R.string.bat_num_todaydisenergy,"1"),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "echarge1Total",
                    context.getString(R.string.bat_num_totalenergy,"1"),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "edischarge1Total",
                    context.getString(R.string.bat_num_totaldisenergy,"1"),
                    "",
                    "kWh"));

            // Keys for the second battery follow the server's naming: the number sits at the end
            // for vbat2, soc2 and batPower2, but in the middle for echarge2Today and similar keys.
            beans.add(initBean(
                    "vbat2",
                    context.getString(R.string.bat_vol,"2"),
                    "",
                    "V"));
            beans.add(initBean(
                    "soc2",
                    context.getString(R.string.bat_num_soc,"2"),
                    "",
                    "%"));
            beans.add(initBean(
                    "batPower2",
                    context.getString(R.string.bat_num_power,"2"),
                    "",
                    "kW"));
            beans.add(initBean(
                    "echarge2Today",
                    context.getString(R.string.bat_num_todayenergy,"2"),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "edischarge2Today",
                    context.getString(R.string.bat_num_todaydisenergy,"2"),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "echarge2Total",
                    context.getString(R.string.bat_num_totalenergy,"2"),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "edischarge2Total",
                    context.getString(R.string.bat_num_totaldisenergy,"2"),
                    "",
                    "kWh"));

            beans.add(initBean(
                    "vbat3",
                    context.getString(R.string.bat_vol,"3"),
                    "",
                    "V"));
            beans.add(initBean(
                    "soc3",
                    context.getString(R.string.bat_num_soc,"3"),
                    "",
                    "%"));
            beans.add(initBean(
                    "batPower3",
                    context.getString(R.string.bat_num_power,"3"),
                    "",
                    "kW"));
            beans.add(initBean(
                    "echarge3Today",
                    context.getString(R.string.bat_num_todayenergy,"3"),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "edischarge3Today",
                    context.getString(R.string.bat_num_todaydisenergy,"3"),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "echarge3Total",
                    context.getString(R.string.bat_num_totalenergy,"3"),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "edischarge3Total",
                    context.getString(R.string.bat_num_totaldisenergy,"3"),
                    "",
                    "kWh"));
        }else{
            // The single-battery set uses the battery-1 keys (vbat, soc, echarge1Today and so on),
            // so values come from the same server fields as the first group in the "220" layout.
            beans.add(initBean(
                    "vbat",
                    context.getString(R.string.m电池电压),
                    "",
                    "V"));
            beans.add(initBean(
                    "soc",
                    context.getString(R.string.m49电池百分比_ios),
                    "",
                    "%"));
            beans.add(initBean(
                    "batPower",
                    context.getString(R.string.m电池充电功率),
                    "",
                    "kW"));
            // Here pac is labelled kW, whereas the "220" branch labels it W. In both cases the
            // number is shown as received, without conversion.
            beans.add(initBean(
                    "pac",
                    context.getString(R.string.mAC功率),
                    "",
                    "kW"));
            beans.add(initBean(
                    "eacToday",
                    context.getString(R.string.mPV今日电量),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "eacTotal",
                    context.getString(R.string.mPV总电量),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "acChargeEnergyToday",
                    context.getString(R.string.m167AC当天充电量),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "acChargeEnergyTotal",
                    context.getString(R.string.m171AC的总充电量),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "echarge1Today",
                    context.getString(R.string.m电池今日充电量),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "echarge1Total",
                    context.getString(R.string.m电池总充电量),
                    "",
                    "kWh"));

            beans.add(initBean(
                    "edischarge1Today",
                    context.getString(R.string.m电池今日放电量),
                    "",
                    "kWh"));
            beans.add(initBean(
                    "edischarge1Total",
                    context.getString(R.string.m电池总放电量),
                    "",
                    "kWh"));
            // bmsBatteryVolt appears only in this set; the "220" set has no row for it.
            beans.add(initBean(
                    "bmsBatteryVolt",
                    context.getString(R.string.m电池自采电压),
                    "",
                    "V"));
        }
    }
    /**
     * Wraps the constructor so that every row is built with the same argument order: key, title,
     * value, unit.
     */
    private WitParamBean initBean(String key,String title,String value,String unit){
        return new WitParamBean(key,title,value,unit);
    }
    public void getWITInfo() {
        // The dialog is dismissed only inside success.
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getWITInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> maps) {
                maps.put("witSn",deviceId);
            }

            @Override
            public void success(String arg0) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(arg0);
                    // optJSONObject returns null when "obj" is absent. The toString call then
                    // throws, and the catch below only prints it, so the view is not updated.
                    JSONObject bean = object.optJSONObject("obj");
                    WitDeviceInfoBean deviceInfo = new Gson().fromJson(bean.toString(), WitDeviceInfoBean.class);
                    // The view may already be detached when the response arrives, so the callback
                    // is dropped in that case.
                    if(getView()!=null){
                        getView().showDeviceInfo(deviceInfo);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void LoginError(String arg0) {
            }
        });
    }

    public void getWITLastUpdateData() {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getWITLastUpdateData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> maps) {
                maps.put("witSn",deviceId);
            }

            @Override
            public void success(String arg0) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(arg0);
                    // A missing "result" defaults to "0", and anything other than "1" leaves the
                    // rows unchanged.
                    String result = object.optString("result", "0");
                    if("1".equals(result)){
                        JSONObject obj = object.optJSONObject("obj");
                        JSONObject dataBean = obj.optJSONObject("dataBean");
                        // If dataBean is absent, the rows keep their previous values and no redraw
                        // is requested.
                        if(dataBean!=null){
                            for(WitParamBean bean: beans){
                                // optDouble returns 0 for a missing key or a non-numeric value and
                                // parses numeric strings. For example, "12.34" becomes 12.34
                                // before it is formatted with 1 as the digits argument.
                                bean.value = MyUtils.roundDouble2String(dataBean.optDouble(bean.key,0),1);
                            }
                            // A single redraw is requested after every row has been updated.
                            if(getView()!=null)
                                getView().freshData();
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            @Override
            public void LoginError(String arg0) {
            }
        });
    }

}
