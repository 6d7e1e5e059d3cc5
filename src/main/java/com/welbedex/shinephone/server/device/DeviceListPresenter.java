/*
 * Loads a plant's devices from the server, sorts them by kind into lists, and tells the view which
 * tabs to show; it also binds and unbinds an lfdi datalogger for the plant. The usual flow starts
 * with getBindPlantLfdiDatalogSn, which stores the bound datalog serial and lfdiEnable and then
 * calls getDeviceList, so each parsed datalogger can be flagged as bound. getDeviceList fills the
 * public lists, deviceMap, items and titles, which the view reads after requestSuccess; titles[i]
 * labels items[i]. Each request reports through DeviceListView callbacks and skips them while
 * getView() is null.
 */
package com.welbedex.shinephone.server.device;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge.ChargeDevice;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.groboost.BoostDevice;
import com.welbedex.shinephone.server.bean.DatalogBean;
import com.welbedex.shinephone.server.bean.DeviceTotalBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceListPresenter extends BasePresenter<DeviceListView> {
    /**
     * Sent as plantId by every request except a getDeviceList call that filters by status.
     */
    public String mPlantId;
    /**
     * Search text sent as content with every list request; empty by default.
     */
    public String mContent = "";
    /**
     * Must be non-null before getDeviceList. The value "-100" lists all devices of mPlantId; any
     * other value queries by that status instead.
     */
    public String deviceStatus;
    /**
     * Set by getBindPlantLfdiDatalogSn and compared with each datalog's serial to mark the bound
     * one.
     */
    public String relationDatalogSn;//绑定的lfdi
    public static final String DEVICETYPE_INV = "inv";
    public static final String DEVICETYPE_STORAGE = "storage";
    public static final String DEVICETYPE_METER = "meter";
    public static final String DEVICETYPE_BAT = "bat";
    public static final String DEVICETYPE_WIT = "wit";
    public static final String DEVICETYPE_PID = "pid";
    public static final String DEVICETYPE_SPH = "sph";

    public static final String DEVICETYPE_OGB = "ogb";
    public static final String DEVICETYPE_GROBOOST = "groboost";
    public static final String DEVICETYPE_DATALOGER = "dataloger";


    public static final String DEVICETYPE_CHARGE = "charge"; // 充电桩
    /**
     * Copied unchanged onto every parsed datalog entry.
     */
    public String lfdiEnable;


    /**
     * Maps a tab key to its device list, in insertion order. Charge and groboost get a tab in
     * items but no entry here, and dataloggers live in datalogBeans instead.
     */
    public Map<String, List<ShineDeviceBean>> deviceMap = new LinkedHashMap<String, List<ShineDeviceBean>>();

    /**
     * Each successful parse replaces these lists wholesale, and they may then be null, so readers
     * must null-check them.
     */
    public List<ShineDeviceBean> listInv = new ArrayList<>();
    public List<ShineDeviceBean> listStorage = new ArrayList<>();
    public List<ShineDeviceBean> listMeter = new ArrayList<>();
    public List<ShineDeviceBean> listBat = new ArrayList<>();
    public List<ShineDeviceBean> listwit = new ArrayList<>();
    public List<ShineDeviceBean> listPid = new ArrayList<>();
    public List<ShineDeviceBean> listSph = new ArrayList<>();
    public List<ShineDeviceBean> ogbList = new ArrayList<>();
    public List<BoostDevice> boostList = new ArrayList<>();
    public List<ChargeDevice> chargeList = new ArrayList<>();
    public List<DatalogBean> datalogBeans = new ArrayList<>();
    /**
     * Tab keys (the DEVICETYPE_ constants) in display order, parallel to titles.
     */
    public List<String> items = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public DeviceListPresenter(Context context, DeviceListView baseView) {
        super(context, baseView);
    }

    public void getDeviceList() {
        // Picks one of two endpoints by deviceStatus; the same test in Params picks the matching
        // parameters.
        PostUtil.post(deviceStatus.equals("-100") ? Urlsutil.getAllDeviceListById() : Urlsutil.getAllDeviceListByStatus(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                if (deviceStatus.equals("-100")) {
                    map.put("plantId", mPlantId);
                } else {
                    map.put("deviceStatus", deviceStatus);
                }
                map.put("content", mContent);
                map.put("language", String.valueOf(MyUtils.getLanguage(context)));
            }

            @Override
            public void success(String result) {
                try {
                    // Gson fills the typed lists, and the datalog list is read by hand from the
                    // same JSON below.
                    Gson gson = new Gson();
                    DeviceTotalBean dvTotal = gson.fromJson(result, DeviceTotalBean.class);
                    listInv = dvTotal.getInvList();
                    listStorage = dvTotal.getStorageList();
                    listMeter = dvTotal.getMeterList();
                    listBat = dvTotal.getBatList();
                    listwit = dvTotal.getWitList();
                    listPid = dvTotal.getPidList();
                    listSph = dvTotal.getSphList();
                    ogbList = dvTotal.getOgbList();
                    boostList = dvTotal.getBoostList();
                    chargeList = dvTotal.getChargeList();

                    JSONObject jsonObject = new JSONObject(result);
                    // If datalogList is absent this is null, so the loop's length() call throws;
                    // control ends in the catch, which calls requestFail.
                    JSONArray jsonArray = jsonObject.optJSONArray("datalogList");
                    // This list is cleared only here, so an exception later in the loop leaves it
                    // partly rebuilt.
                    datalogBeans.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        DatalogBean datalog = new DatalogBean();
                        // get() throws on any missing key, so each of these fields, and meter
                        // below, is required in every entry; one incomplete entry fails the whole
                        // response.
                        datalog.setDatalog_sn(json.get("datalog_sn").toString());
                        datalog.setLost(json.get("lost").toString());
                        datalog.setAlias(json.get("alias").toString());
                        datalog.setDevice_type(json.get("device_type").toString());
                        datalog.setUpdate_interval(json.get("update_interval").toString());
                        datalog.setUnit_id(json.get("unit_id").toString());
                        datalog.setClient_url(json.get("client_url").toString());
                        datalog.setType(json.get("type").toString());
                        datalog.setIsGprs4G(json.get("isGprs4G").toString());
                        datalog.setLfdi(json.get("lfdi").toString());
                        datalog.setIsMasterMachine(json.optInt("isMasterMachine"));

                        String meterJson = json.getString("meter");
                        Gson meter = new Gson();
                        DatalogBean.Meter meterBean = meter.fromJson(meterJson, DatalogBean.Meter.class);
                        datalog.setMeter(meterBean);

                        String type = datalog.getType();
                        // Maps type to an item kind by exact string match: "91" or "93" gives 0,
                        // "51" or "63" gives 2, "71" gives 5, and anything else gives 1. For
                        // example, type "63" gives 2, while "063" falls through to 1.
                        if (String.valueOf(91).equals(type) || String.valueOf(93).equals(type)) {
                            datalog.setItemType(0);
                        } else if (String.valueOf(51).equals(type) || String.valueOf(63).equals(type)) {
                            datalog.setItemType(2);
                        } else if (String.valueOf(71).equals(type)) {
                            datalog.setItemType(5);
                        } else {
                            datalog.setItemType(1);
                        }

                        // simInfo is optional; when it is absent the bean's simInfo stays unset.
                        JSONObject simInfoJson = json.optJSONObject("simInfo");
                        if (simInfoJson != null) {
                            DatalogBean.SimInfo simInfo = new Gson().fromJson(simInfoJson.toString(), DatalogBean.SimInfo.class);
                            datalog.setSimInfo(simInfo);
                        }
                        // The whole raw entry is kept so that fields not copied above stay
                        // available.
                        datalog.setOhterJson(json.toString());

                        //仪表信息展示
                        JSONArray keys = json.optJSONArray("keys");
                        // Joins keys and values pairwise, one pair per line with no trailing
                        // newline: keys ["V","A"] with values ["230","5"] give "V : 230\nA : 5".
                        // Entries without keys get an empty string.
                        if (keys != null && keys.length() > 0) {
                            JSONArray values = json.optJSONArray("values");
                            StringBuilder builder = new StringBuilder();
                            int length = keys.length();
                            for (int a = 0; a < length; a++) {
                                builder.append(keys.optString(a))
                                        .append(" : ")
                                        .append(values.optString(a));
                                if (a < length - 1) {
                                    builder.append("\n");
                                }
                            }
                            datalog.setInfos(builder.toString());
                        } else {
                            datalog.setInfos("");
                        }
                        // When no bound serial is known, bindLfdi is left at its default rather
                        // than set to false.
                        if (!TextUtils.isEmpty(relationDatalogSn)) {
                            boolean bindLfdi = relationDatalogSn.equals(datalog.getDatalog_sn());
                            datalog.setBindLfdi(bindLfdi);
                        }
                        datalog.setLfdiEnable(lfdiEnable);
                        datalogBeans.add(datalog);
                    }

                    // Cleared before rebuilding so that a refresh does not append duplicate tabs.
                    items.clear();
                    titles.clear();
                    deviceMap.clear();
                    // These checks fix the tab order: dataloger, inv, storage, wit, sph, meter,
                    // bat, pid, ogb, charge, groboost, each added only when its list is non-empty.
                    // With only datalogs, inverters and meters, items becomes
                    // ["dataloger","inv","meter"].
                    if (datalogBeans.size() != 0) {
                        items.add(DEVICETYPE_DATALOGER);
                        titles.add(context.getString(R.string.data_collector));
                    }
                    if (listInv != null && listInv.size() != 0) {
                        deviceMap.put(DEVICETYPE_INV, listInv);
                        items.add(DEVICETYPE_INV);
                        titles.add(context.getString(R.string.all_interver));
                    }
                    if (listStorage != null && listStorage.size() != 0) {
                        deviceMap.put(DEVICETYPE_STORAGE, listStorage);
                        items.add(DEVICETYPE_STORAGE);
                        titles.add(context.getString(R.string.all_storage));
                    }
                    if (listwit != null && listwit.size() != 0) {
                        deviceMap.put(DEVICETYPE_WIT, listwit);
                        items.add(DEVICETYPE_WIT);
                        titles.add(context.getString(R.string.stora_machine));
                    }
                    if (listSph != null && listSph.size() != 0) {
                        deviceMap.put(DEVICETYPE_SPH, listSph);
                        items.add(DEVICETYPE_SPH);
                        titles.add(context.getString(R.string.sph10k));
                    }
                    if (listMeter != null && listMeter.size() != 0) {
                        deviceMap.put(DEVICETYPE_METER, listMeter);
                        items.add(DEVICETYPE_METER);
                        titles.add(context.getString(R.string.m484电表));
                    }
                    if (listBat != null && listBat.size() != 0) {
                        deviceMap.put(DEVICETYPE_BAT, listBat);
                        items.add(DEVICETYPE_BAT);
                        titles.add(context.getString(R.string.mm42));
                    }
                    if (listPid != null && listPid.size() != 0) {
                        deviceMap.put(DEVICETYPE_PID, listPid);
                        items.add(DEVICETYPE_PID);
                        titles.add(context.getString(R.string.external_pid_box));
                    }

                    // ogb
                    if (ogbList != null && ogbList.size() != 0) {
                        deviceMap.put(DEVICETYPE_OGB, ogbList);
                        items.add(DEVICETYPE_OGB);
                        titles.add(context.getString(R.string.off_grid_box_2));
                    }

                    // The charge and boost lists add a tab but are not put in deviceMap; their
                    // data stays in chargeList and boostList.
                    if (chargeList != null && chargeList.size() != 0) {
                        items.add(DEVICETYPE_CHARGE); // 充电桩
                        titles.add(context.getString(R.string.充电桩));
                    }

                    //动力王
                    if (boostList != null && boostList.size() != 0) {
                        items.add(DEVICETYPE_GROBOOST);
                        titles.add(context.getString(R.string.mShineBoost));
                    }

                    if (getView() != null) {
                        getView().requestSuccess(titles, items);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().requestFail();
                    }
                }
            }

            @Override
            public void LoginError(String result) {
                if (getView() != null) {
                    getView().requestFail();
                }
            }
        });
    }


    /**
     * Fetches which datalogger is bound for lfdi before the list loads, so getDeviceList can flag
     * it. The list is loaded whether or not this request succeeds.
     */
    public void getBindPlantLfdiDatalogSn() {
        PostUtil.post(Urlsutil.getBindPlantLfdiDatalogSn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", mPlantId);
            }

            @Override
            public void success(String result) {
                try {
                    // If datalogSn parses but lfdiEnable does not, relationDatalogSn is updated
                    // while lfdiEnable keeps its previous value.
                    relationDatalogSn = new JSONObject(result).getJSONObject("obj").getString("datalogSn");
                    lfdiEnable = new JSONObject(result).getJSONObject("obj").getString("lfdiEnable");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even after a parse failure, using whatever values the two fields already
                // held.
                getDeviceList();
            }

            @Override
            public void LoginError(String result) {
                // On a login error the list still loads, but only while a view is attached, and
                // only after requestFail.
                if (getView() != null) {
                    getView().requestFail();
                    getDeviceList();
                }
            }
        });
    }

    /**
     * 绑定
     */
    public void bindPlantLfdi(String datalogSn) {
        PostUtil.post(Urlsutil.bindPlantLfdi(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", mPlantId);
                map.put("datalogSn", datalogSn);
            }

            @Override
            public void success(String result) {
                if (null != getView()) {
                    try {
                        String flag = new JSONObject(result).getString("result");
                        // Only a result of "1" counts as success. Any other value calls bindFail,
                        // and an unparsable response calls neither.
                        if ("1".equals(flag)) {
                            getView().bindSuccess();
                        } else {
                            getView().bindFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void LoginError(String result) {
                // Login errors go to the generic requestFail, not to bindFail.
                if (getView() != null) {
                    getView().requestFail();
                }
            }
        });
    }

    /**
     * 解绑
     */
    public void unbindPlantLfdi(String datalogSn) {
        PostUtil.post(Urlsutil.unbindPlantLfdi(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantId", mPlantId);
                map.put("datalogSn", datalogSn);
            }

            @Override
            public void success(String result) {
                if (null != getView()) {
                    try {
                        String flag = new JSONObject(result).getString("result");
                        // Follows the same rule as binding: "1" means success, any other value
                        // calls unbindFail, and a parse error triggers no callback.
                        if ("1".equals(flag)) {
                            getView().unbindSuccess();
                        } else {
                            getView().unbindFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void LoginError(String result) {
                if (getView() != null) {
                    getView().requestFail();
                }
            }
        });
    }
}
