/*
 * Builds the grouped parameter rows (inverter, PV, grid, battery, load) for one SPH device screen.
 * The constructor reads the device JSON from the launching Activity's intent and takes its sphType
 * and dtc. From these it fills five insertion-ordered maps from JSON field name to localized
 * label, choosing rows by sphType "260", by specific dtc values and by whether dtc lies in
 * 21300–21399. getSphAllParams posts deviceId, looks up each map key in its section of the reply's
 * "obj", turns status and mode codes into text, and hands five label/value lists to the view in
 * map order.
 */
package com.welbedex.shinephone.server.activity.sph10k.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.sph10k.SphResourceByStatus;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kParamsSortView;
import com.welbedex.shinephone.server.bean.DeviceParamBean;
import com.welbedex.shinephone.server.bean.DeviceStatus;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.plantDetailAssist.AlpBatteryStatusUtil;
import com.welbedex.shinephone.server.plantDetailAssist.BatteryParamUtil;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Sph10kParamSortPresenter extends BasePresenter<Sph10kParamsSortView> {

    /**
     * Sent as "sphSn" by getSphAllParams and not set in this class, so it has to be assigned
     * before that request.
     */
    public String deviceId;

    /**
     * sphType is read only while the constructor builds the maps; dtc is also read again by
     * isAlpBatteryDevice for every battery row of every reply.
     */
    private String sphType;
    private String dtc;
    /**
     * Set inside the battery loop when the spStatus row is processed, and read by
     * shouldSkipBatteryField for the rows after it; it keeps its last value between requests.
     */
    private String batStatus;

    /**
     * Each map goes from a field name in one reply section to its row label. LinkedHashMap keeps
     * insertion order, which becomes the row order shown. In batDataMap this order also lets
     * spStatus set batStatus before the power keys are checked.
     */
    public Map<String,String> inverterDataMap = new LinkedHashMap<>();
    public Map<String,String> ppvDataMap = new LinkedHashMap<>();
    public Map<String,String> gridDataMap = new LinkedHashMap<>();
    public Map<String,String> batDataMap = new LinkedHashMap<>();
    public Map<String,String> loadDataMap = new LinkedHashMap<>();

    /**
     * The context must be an Activity whose intent carries a "device" extra holding
     * ShineDeviceBean JSON; otherwise the cast or the null bean fails here. sphType and dtc are
     * set before initkeybySphType because every init method branches on them. The maps are built
     * only once, so the row layout is fixed for this presenter's lifetime.
     */
    public Sph10kParamSortPresenter(Context context, Sph10kParamsSortView baseView) {
        super(context, baseView);

        Activity activity = (Activity) context;
        Intent intent = activity.getIntent();
        String device = intent.getStringExtra("device");
        Gson gson = new Gson();
        ShineDeviceBean shineDeviceBean = gson.fromJson(device, ShineDeviceBean.class);
        sphType = shineDeviceBean.getSphType();
        dtc = shineDeviceBean.getDtc();
        initkeybySphType();
    }

    private void initkeybySphType() {
        initInverter();

        initPpv();

        initGrid();

        initBat();

        initLoad();

    }

    /**
     * True only when dtc parses as an integer in 21300..21399 inclusive. For example, "21304"
     * gives true and "21400" gives false. An empty or non-numeric dtc such as "abc" gives false
     * instead of throwing.
     */
    private boolean isAlpBatteryDevice() {
        if (TextUtils.isEmpty(dtc)) {
            return false;
        }
        try {
            int dtcVal = Integer.parseInt(dtc);
            return dtcVal >= 21300 && dtcVal <= 21399;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * With sphType "260" the group has a total upsPac row plus separate ...1 and ...2 rows for
     * current and power. Any other type shows only epsIac1 and upsPac1, under single-line current
     * and power labels. Both layouts start with status and end with uwSysWorkMode, and
     * getSphAllParams turns those two into text.
     */
    private void initInverter() {
        if ("260".equals(sphType)) {
            inverterDataMap.put("status",context.getString(R.string.m510运行状态));
            inverterDataMap.put("upsPac",context.getString(R.string.total_invert_power));
            inverterDataMap.put("epsIac1",context.getString(R.string.l1_current));
            inverterDataMap.put("epsIac2",context.getString(R.string.l2_current));
            inverterDataMap.put("upsPac1",context.getString(R.string.l1_power));
            inverterDataMap.put("upsPac2",context.getString(R.string.l2_power));
            inverterDataMap.put("dcTemp",context.getString(R.string.dc_temp));
            inverterDataMap.put("invTemp",context.getString(R.string.ac_temp));
            inverterDataMap.put("invSerialNum",context.getString(R.string.inverter_id));
            inverterDataMap.put("genPower",context.getString(R.string.gen_power));
            inverterDataMap.put("genEnergy",context.getString(R.string.gen_out));
            inverterDataMap.put("uwSysWorkMode",context.getString(R.string.work_mode));
        }else {
            inverterDataMap.put("status",context.getString(R.string.m510运行状态));
            inverterDataMap.put("epsIac1",context.getString(R.string.inverter_current));
            inverterDataMap.put("upsPac1",context.getString(R.string.inverting_power));
            inverterDataMap.put("dcTemp",context.getString(R.string.dc_temp));
            inverterDataMap.put("invTemp",context.getString(R.string.ac_temp));
            inverterDataMap.put("invSerialNum",context.getString(R.string.inverter_id));
            inverterDataMap.put("genPower",context.getString(R.string.gen_power));
            inverterDataMap.put("genEnergy",context.getString(R.string.gen_out));
            inverterDataMap.put("uwSysWorkMode",context.getString(R.string.work_mode));
        }
    }

    private void initPpv() {
        ppvDataMap.put("ppv1",context.getString(R.string.pv1_power));
        ppvDataMap.put("ppv2",context.getString(R.string.pv2_power));
        ppvDataMap.put("vpv1",context.getString(R.string.m159PV1电压_ios));
        ppvDataMap.put("vpv2",context.getString(R.string.m160PV2电压_ios));
        ppvDataMap.put("ipv1",context.getString(R.string.inverterdps_pv1_electricity));
        ppvDataMap.put("ipv2",context.getString(R.string.inverterdps_pv2_electricity));
        ppvDataMap.put("epvToday",context.getString(R.string.mDaily_Electricity_ios));
        ppvDataMap.put("epvTotal",context.getString(R.string.ele_total));
        // dtc "21304" and "21305" get no PV3 rows. Every other dtc, including null, gets ppv3,
        // vpv3 and ipv3 appended after the energy rows.
        if ("21304".equals(dtc) || "21305".equals(dtc)) {
        }else {
            ppvDataMap.put("ppv3",context.getString(R.string.pv3_power));
            ppvDataMap.put("vpv3",context.getString(R.string.pv3_vol));
            ppvDataMap.put("ipv3",context.getString(R.string.pv3_cur));
        }


    }

    /**
     * The "260" layout has total pac plus per-line voltage, export and import power rows; the
     * other layout has one gridVol and single feed-in and draw power rows. The energy keys are
     * spelled eToUser.../eToGrid... in one layout and etoUser.../etoGrid... in the other.
     * optString matches case exactly, so each set must equal the field names the server sends for
     * that type.
     */
    private void initGrid() {
        if ("260".equals(sphType)) {
            gridDataMap.put("gridStatus",context.getString(R.string.grid_status));
            gridDataMap.put("pac",context.getString(R.string.grid_power_total));
            gridDataMap.put("fac",context.getString(R.string.m电网频率));
            gridDataMap.put("vac1",context.getString(R.string.l1_grid_vol));
            gridDataMap.put("vac2",context.getString(R.string.l2_grid_vol));
            gridDataMap.put("pacToGridS",context.getString(R.string.l1_export_power));
            gridDataMap.put("pacToGridR",context.getString(R.string.l2_export_power));
            gridDataMap.put("pac1",context.getString(R.string.l1_import_power));
            gridDataMap.put("pac2",context.getString(R.string.l2_import_power));
            gridDataMap.put("eToUserToday",context.getString(R.string.today_grid_import_power));
            gridDataMap.put("eToUserTotal",context.getString(R.string.total_grid_import_power));
            gridDataMap.put("eToGridToday",context.getString(R.string.today_grid_export_power));
            gridDataMap.put("eToGridTotal",context.getString(R.string.total_grid_export_power));
        }else {
            gridDataMap.put("gridStatus",context.getString(R.string.grid_status));
            gridDataMap.put("fac",context.getString(R.string.m电网频率));
            gridDataMap.put("gridVol",context.getString(R.string.m575电网电压_ios));
            gridDataMap.put("pacToGridR",context.getString(R.string.m262馈电功率));
            gridDataMap.put("pacToUser",context.getString(R.string.m261取电功率));
            gridDataMap.put("etoUserToday",context.getString(R.string.today_grid_import_power));
            gridDataMap.put("etoUserTotal",context.getString(R.string.total_grid_import_power));
            gridDataMap.put("etoGridToday",context.getString(R.string.today_grid_export_power));
            gridDataMap.put("etoGridTotal",context.getString(R.string.total_grid_export_power));
        }
    }

    /**
     * The battery row set is chosen by the dtc range alone, not by sphType.
     */
    private void initBat() {
        if (isAlpBatteryDevice()) {
            initAlpBatteryFields();
        } else {
            initLegacyBatteryFields();
        }
    }

    /**
     * Both power rows are always kept for these devices, because shouldSkipBatteryField returns
     * false whenever isAlpBatteryDevice is true. batSn and spStatus values are replaced in the
     * loop by BatteryParamUtil and AlpBatteryStatusUtil results.
     */
    private void initAlpBatteryFields() {
        batDataMap.put("batSn", context.getString(R.string.bat_serialnum));
        batDataMap.put("spStatus", context.getString(R.string.mSVG工作状态));
        batDataMap.put("pDischarge1", context.getString(R.string.m266放电功率));
        batDataMap.put("pCharge1", context.getString(R.string.m265充电功率));
        batDataMap.put("vBat", context.getString(R.string.m电池电压));
        batDataMap.put("bmsBatteryCurr", context.getString(R.string.bat_current));
        batDataMap.put("bmsBatteryTemp", context.getString(R.string.m电池温度));
        batDataMap.put("soc", context.getString(R.string.bat_soc));
        batDataMap.put("echarge1Today", context.getString(R.string.m184日充电量));
        batDataMap.put("edischarge1Today", context.getString(R.string.storage_day));
        batDataMap.put("bMSChgEnergy", context.getString(R.string.storagedps_list4_item2));
        batDataMap.put("bMSDsgEnergy", context.getString(R.string.storagedps_list4_item3));
        batDataMap.put("bMSVersion", context.getString(R.string.soft_version));
        batDataMap.put("moduleNum", context.getString(R.string.battery_quantity));
    }

    /**
     * pCharge1 and pDischarge1 share one label, and shouldSkipBatteryField drops one of them once
     * batStatus is known. spStatus must stay ahead of both, so the loop has set batStatus by the
     * time they are checked. The firmware row here uses the key "version", not "bMSVersion".
     */
    private void initLegacyBatteryFields() {
        batDataMap.put("spStatus", context.getString(R.string.bat_status));
        batDataMap.put("pCharge1", context.getString(R.string.bat_power));
        batDataMap.put("pDischarge1", context.getString(R.string.bat_power));
        batDataMap.put("vBat", context.getString(R.string.m电池电压));
        batDataMap.put("soc", context.getString(R.string.bat_soc));
        batDataMap.put("bmsBatteryCurr", context.getString(R.string.bat_current));
        batDataMap.put("bmsBatteryTemp", context.getString(R.string.m电池温度));
        batDataMap.put("version", context.getString(R.string.soft_version));
    }

    /**
     * The "260" layout adds L1 and L2 load power and a second load voltage row next to the totals;
     * other types show a single load power and rLoadVol.
     */
    private void initLoad() {
        if ("260".equals(sphType)) {
            loadDataMap.put("loadPower",context.getString(R.string.load_total_power));
            loadDataMap.put("loadPower1",context.getString(R.string.l1_load_power));
            loadDataMap.put("loadPower2",context.getString(R.string.l2_load_power));
            loadDataMap.put("rLoadVol",context.getString(R.string.l1_load_vol));
            loadDataMap.put("sLoadVol",context.getString(R.string.l2_load_vol));
            loadDataMap.put("eLocalLoadToday",context.getString(R.string.load_consume_today));
            loadDataMap.put("eLocalLoadTotal",context.getString(R.string.load_consume_total));
        }else {
            loadDataMap.put("loadPower",context.getString(R.string.m负载功率));
            loadDataMap.put("rLoadVol",context.getString(R.string.m负载电压));
            loadDataMap.put("eLocalLoadToday",context.getString(R.string.load_consume_today));
            loadDataMap.put("eLocalLoadTotal",context.getString(R.string.load_consume_total));
        }
    }

    /**
     * Applies only to legacy batteries: batStatus "0" hides pDischarge1 and "1" hides pCharge1.
     * For example, a reply with spStatus "1" gives a status row and a pDischarge1 row but no
     * pCharge1 row. Any other status, including null, keeps both rows.
     */
    private boolean shouldSkipBatteryField(String key) {
        if (isAlpBatteryDevice()) {
            return false;
        }
        if ("0".equals(batStatus) && "pDischarge1".equals(key)) {
            return true;
        }
        return "1".equals(batStatus) && "pCharge1".equals(key);
    }

    /**
     * Returns the named child object, or a new empty one when it is absent or not an object.
     * optString on it then returns "" for every key, so callers need no null checks.
     */
    private static JSONObject section(JSONObject obj, String name) {
        JSONObject part = obj.optJSONObject(name);
        return part != null ? part : new JSONObject();
    }

    /**
     * Posts deviceId. On result 1 with a non-null obj, it builds one row list per map in map order
     * and passes all five lists to the view in one call. Any other result toasts the server's msg.
     * Result 1 without obj shows nothing, and any exception during parsing is printed and leaves
     * the view unchanged.
     */
    public void getSphAllParams() {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getSphAllParams(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("sphSn",deviceId);
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void success(String data) {

                try {
                    JSONObject object = new JSONObject(data);
                    int result = object.optInt("result", 0);
                    if (result==1) {
                        JSONObject obj = object.optJSONObject("obj");
                        if (obj!=null) {
                            JSONObject load = section(obj, "load");
                            JSONObject grid = section(obj, "grid");
                            JSONObject solar = section(obj, "solar");
                            JSONObject inverter = section(obj, "inverter");
                            // A missing section is read as empty, so its rows show empty values.
                            JSONObject battery = section(obj, "battery");
                            List<DeviceParamBean> loadData = new ArrayList<>();
                            List<DeviceParamBean> gridData = new ArrayList<>();
                            List<DeviceParamBean> sevData = new ArrayList<>();
                            List<DeviceParamBean> invData = new ArrayList<>();
                            List<DeviceParamBean> batData = new ArrayList<>();

                            // Each row pairs the map's label with the section value, and a key
                            // missing from the section reads as "".
                            for (Map.Entry<String, String> stringStringEntry : inverterDataMap.entrySet()) {
                                String key = stringStringEntry.getKey();
                                String value = stringStringEntry.getValue();
                                String paramValue = inverter.optString(key);
                                if ("status".equals(key)) {
                                    // A "status" that does not parse as an integer is shown as
                                    // received.
                                    try {
                                        DeviceStatus deviceResourceByIdentifier = SphResourceByStatus.getDeviceResourceByIdentifier(Integer.parseInt(paramValue));
                                        paramValue = context.getString(deviceResourceByIdentifier.statusText);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The raw mode value, even when empty, is passed to
                                // getWorkModeText, and its return value is shown as is.
                                if ("uwSysWorkMode".equals(key)) {
                                    paramValue = SphResourceByStatus.getWorkModeText(paramValue, context);
                                }
                                invData.add(new DeviceParamBean(value,paramValue));
                            }

                            for (Map.Entry<String, String> stringStringEntry : gridDataMap.entrySet()) {
                                String key = stringStringEntry.getKey();
                                String value = stringStringEntry.getValue();
                                String paramValue = grid.optString(key);
                                // The raw grid status, even when empty, is replaced by the text
                                // from getGridStatuText.
                                if ("gridStatus".equals(key)) {
                                    paramValue = SphResourceByStatus.getGridStatuText(paramValue,context);
                                }
                                gridData.add(new DeviceParamBean(value,paramValue));
                            }

                            // PV values are shown exactly as received, with no conversion.
                            for (Map.Entry<String, String> stringStringEntry : ppvDataMap.entrySet()) {
                                String  key = stringStringEntry.getKey();
                                String value = stringStringEntry.getValue();
                                String paramValue = solar.optString(key);
                                sevData.add(new DeviceParamBean(value,paramValue));
                            }

                            // Both powers are read before the loop with a "" default because the
                            // ALP status resolution needs them while spStatus is processed, before
                            // the power rows come up in map order.
                            String pCharge1 = battery.optString("pCharge1", "");
                            String pDischarge1 = battery.optString("pDischarge1", "");

                            for (Map.Entry<String, String> stringStringEntry : batDataMap.entrySet()) {
                                String key = stringStringEntry.getKey();
                                String value = stringStringEntry.getValue();
                                // The default here is null, unlike the "" used by the other
                                // sections, so an absent battery field stays null. The version
                                // check and the legacy status branch handle that null explicitly.
                                String paramValue = battery.optString(key,null);
                                if ("batSn".equals(key)) {
                                    // batSn ignores the direct lookup and is resolved from both
                                    // the battery section and the whole obj. An empty result is
                                    // logged together with both objects but is still shown as an
                                    // empty row.
                                    paramValue = BatteryParamUtil.resolveBatSn(battery, obj);
                                    if (TextUtils.isEmpty(paramValue)) {
                                        BatteryParamUtil.logBatSnDebug("SphAllParams", battery, obj, paramValue);
                                    }
                                }
                                if ("spStatus".equals(key)) {
                                    // batStatus is updated here, before the skip check below, so
                                    // the same reply decides which power row is dropped. ALP
                                    // devices store a code resolved from status and both powers;
                                    // legacy ones store the raw spStatus, which may be null.
                                    if (isAlpBatteryDevice()) {
                                        batStatus = AlpBatteryStatusUtil.resolveStatusCode(paramValue, pCharge1, pDischarge1);
                                        paramValue = AlpBatteryStatusUtil.getStatusText(paramValue, pCharge1, pDischarge1, context);
                                    } else {
                                        batStatus = paramValue;
                                        paramValue = SphResourceByStatus.getBatStatuText(paramValue == null ? "" : paramValue, context);
                                    }
                                }
                                if ("bMSVersion".equals(key) || "version".equals(key)) {
                                    // An empty version, or the literal text "null", is replaced by
                                    // the unknown-version label.
                                    if (TextUtils.isEmpty(paramValue) || "null".equals(paramValue)) {
                                        paramValue = context.getString(R.string.unknown_version);
                                    }
                                }
                                // The skip check runs after the value is computed; spStatus itself
                                // is never skipped, so it always updates batStatus.
                                if (shouldSkipBatteryField(key)) {
                                    continue;
                                }
                                batData.add(new DeviceParamBean(value,paramValue));
                            }
                            for (Map.Entry<String, String> stringStringEntry : loadDataMap.entrySet()) {
                                String key = stringStringEntry.getKey();
                                String value = stringStringEntry.getValue();
                                String paramValue = load.optString(key);
                                loadData.add(new DeviceParamBean(value,paramValue));
                            }
                            // If the view detached while the request ran, the built lists are
                            // dropped.
                            if (getView()!=null) {
                                getView().showDatas(loadData,gridData,sevData,invData,batData);
                            }
                        }

                    }else {
                        // result defaults to 0 when absent, so a reply without it also ends here
                        // and toasts msg, which is "" when missing.
                        T.toast(object.optString("msg"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
