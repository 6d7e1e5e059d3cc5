/*
 * Drives a smart-device screen: it loads device lists from several services, turns each reply into
 * GroDeviceBean items tagged with an integer type code, hands them to a SmartDeviceView, and opens
 * detail, add, transfer or delete flows for a chosen item. parserDevice reads the JSON that the
 * caller stores in DeviceJson, splits meters from other devices into two shared collections, and
 * pushes the result to the view and to DeviceManager. jumpTodevice later reads the meter
 * collection when it opens the boost and load screens. Each network method posts through PostUtil
 * and reports back through a paired success or fail call on the view. Successful deletes are
 * announced to other subscribers with an EventBus DeviceAddOrDelMsg.
 */
package com.welbedex.shinephone.server.fragment.smart.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.power.constant.ApiPath;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.smarthome.ElectricMeterDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomTransferActivity;
import com.welbedex.shinephone.server.activity.smarthome.WiFiConfigActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostLoadDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.mygro.bean.GroBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.Aura5000Bean;
import com.welbedex.shinephone.server.activity.smarthome.noah.GroplugBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.NoahBean;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomTransBean;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeDevSortBean;
import com.welbedex.shinephone.server.fragment.smart.view.SmartDeviceView;
import com.welbedex.shinephone.server.manager.DeviceManager;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * Extends BasePresenter, which supplies the context and the getView() accessor used throughout;
 * most callbacks that run after a network reply check getView() for null before touching the view.
 */
public class SmartDevicePrenter extends BasePresenter<SmartDeviceView> {
    /**
     * Raw device-list reply; callers must assign it before calling parserDevice, which reads it
     * but never clears it.
     */
    public String DeviceJson;
    /**
     * Meters found by the last successful parserDevice run, rebuilt on each parse; as a HashSet
     * its iteration order is not defined, so meters can reach GroboostActivity or the load screen
     * in a different order than the reply listed them.
     */
    public Set<AmmeterBean> ammeterList = new HashSet<>();
    /**
     * Every parsed device that is neither a meter nor a load, in sorted order; rebuilt by
     * parserDevice.
     */
    public List<GroDeviceBean> noAmmeterList = new ArrayList<>();
    /**
     * Size of noAmmeterList after the last parse, so meters and loads are not counted.
     */
    public int deviceCount;

    public boolean isShowMore = false, isMoreVisible = false;

    public SmartDevicePrenter(Context context, SmartDeviceView view) {
        super(context, view);
    }

    //添加设备
    public void toAddDevice(int mRoomId, String type, String roomName, boolean isRenew) {
        // If the Wi-Fi pairing screen is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes every
        // activity above it before it is shown, instead of stacking another copy on top.
        Intent intent = new Intent(context, WiFiConfigActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A room id of 0 is sent as -1 (0 gives -1, while 5 stays 5); every other value passes
        // through unchanged.
        int roomId = mRoomId == 0 ? -1 : mRoomId;
        intent.putExtra("roomId", roomId);
        intent.putExtra("type", type);
        intent.putExtra("isRenew", isRenew);
        intent.putExtra("roomName", roomName);
        context.startActivity(intent);
    }

    //跳转到设备详情
    public void jumpTodevice(GroDeviceBean groDevice) {
        Gson gson = new Gson();
        String s = gson.toJson(groDevice);
        String devType = groDevice.getDevType();
        String devId = groDevice.getDevId();
        String roomName = groDevice.getRoomName();
        int roomId = groDevice.getRoomId();
        int deviceOnoff = groDevice.getDeviceOnline();
        String name = groDevice.getName();
        String mode = groDevice.getMode();
        String host = groDevice.getHost();
        String boostId = groDevice.getBoostId();
        String plantId = groDevice.getPlantId();
        Intent intent;
        // Routes by devType: chargers, meters, boost and load devices each open their own screen,
        // the listed plug-style types get an unsupported notice, and anything else gets a toast.
        switch (devType) {
            case "charger":
                // A charger may carry its own server host; an empty or null host leaves the
                // charger server setting as it was before the screen opens.
                if (!TextUtils.isEmpty(host)) {
                    SmartHomeUrlUtil.setChagerServer(host);
                }
                intent = new Intent(context, ChargeActivity.class);
                intent.putExtra("device_id", devId);
                jumpTo(intent, false);
                break;
            case "shineBoot":
                // Passes a list copy of the meters gathered by the last parserDevice run, so the
                // list is empty if no parse has filled ammeterList yet.
                GroboostActivity.start(context, devId, name, mode, plantId, new ArrayList<>(ammeterList));
                break;
            case "load":
                // The load screen receives the same meters as a Gson JSON array instead of a list;
                // the two empty strings fill its first two arguments.
                String ammeterJson = new Gson().toJson(ammeterList);
                GroboostLoadDetailActivity.start(context, "", "", devId, ammeterJson);
                break;
            case "ameter":
                intent = new Intent(context, ElectricMeterDetailActivity.class);
                intent.putExtra("devId", devId);
                // Sends getDeviceOnline(), the int online field, rather than the string returned
                // by getOnline().
                intent.putExtra("online", deviceOnoff);
                intent.putExtra("devName", name);
                jumpTo(intent, false);
                break;
            case "switch":
            case "bulb":
            case "strip":
            case "socket":
            case "thermostat":
            case "wukong":
                // These device types only get an informational dialog; no screen opens.
                showDontSupportTuyaDialog();
                break;
            default:
                // Any type not listed above falls here and only shows a toast, including the gro,
                // noah and third-party meter items built by the other loaders.
                T.make(R.string.m暂未开放, context);
                break;
        }
    }

    /**
     * Requires context to be a FragmentActivity, because the cast would otherwise throw
     * ClassCastException; the dialog is shown through that activity's support fragment manager.
     */
    private void showDontSupportTuyaDialog() {
        IKnowDialog2.show(((FragmentActivity) context).getSupportFragmentManager(),
                context.getString(R.string.hint), context.getString(R.string.dont_support_tuya_tip));
    }

    //跳转
    public void jumpTo(Intent intent, boolean isFinish) {
        // Finishing only works when context is an Activity; with any other context, isFinish true
        // throws ClassCastException after the new screen has already been started.
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    //跳转
    public void jumpTo(Class<?> clazz, boolean isFinish) {
        // Same as the Intent overload, but it builds a bare Intent for the class, so no extras are
        // passed.
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
        if (isFinish) {
            ((Activity) context).finish();
        }
    }


    //转移设备
    public void transferDevice(int position) {
        // Reads the item from the view's list by position; a null item ends the call quietly, and
        // meters cannot be moved, so they only get a toast.
        GroDeviceBean groDeviceBean = getView().getGroDevice(position);
        if (groDeviceBean == null) return;
        if (groDeviceBean.getDevType().equals("ameter")) {
            T.make(R.string.m656电表不能转移, context);
            return;
        }
        HomeRoomTransBean bean = new HomeRoomTransBean();
        bean.setRoomId(groDeviceBean.getRoomId());
        bean.setDevId(groDeviceBean.getDevId());
        bean.setDevType(groDeviceBean.getDevType());
        // postSticky keeps the bean in EventBus after posting, so a subscriber that registers
        // later, once the transfer screen is created, can still receive it; posting first and
        // starting the activity second depends on that.
        EventBus.getDefault().postSticky(bean);
        jumpTo(HomeRoomTransferActivity.class, false);
    }

    /**
     * Parses DeviceJson and republishes its devices. A malformed string or a reply without an
     * integer code falls into the catch and reports getDeviceFail. When code is not 0, nothing is
     * cleared and the view is not called, so the previous lists stay in place.
     */
    public void parserDevice() {
        try {
            JSONObject jsonObject = new JSONObject(DeviceJson);
            int code = jsonObject.getInt("code");
            // A missing filterEnable counts as "1", so only an explicit other value turns the
            // global filter flag off; for example, "0" sets it to false.
            String filterEnable = jsonObject.optString("filterEnable", "1");

            SmartHomeConstant.filterEnable = "1".equals(filterEnable);

            if (code == 0) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                List<GroDeviceBean> deviceList = new ArrayList<>();
                Gson gson = new Gson();
                //将解析的设备信息存在列表里
                ammeterList.clear();
                noAmmeterList.clear();

                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        // Gson maps each array element field by field onto GroDeviceBean; a null
                        // data array leaves deviceList empty, which still empties the lists shown
                        // by the view.
                        deviceList.add(gson.fromJson(object.toString(), GroDeviceBean.class));
                    }
                }
                //对list进行排序
                RealmUtils.querySmartDevList(Cons.userBean.getId(), list -> {
                    if (list != null) {
                        //用最新的的排序
                        for (GroDeviceBean deviceBean : deviceList) {
                            // Every device first gets time "0", so devices without a stored record
                            // sort after all recorded ones; if several records share a devId, the
                            // last match wins because the inner loop keeps going.
                            deviceBean.setTime("0");
                            for (HomeDevSortBean sortBean : list) {
                                if (deviceBean.getDevId().equals(sortBean.getDevId())) {
                                    deviceBean.setTime(sortBean.getTime());
                                }
                            }
                        }
                        // Sorts by time as a long, newest first: times "300", "0" and "120" come
                        // out as 300, 120, 0. Collections.sort is stable, so devices with equal
                        // times, such as all the unrecorded ones, keep the server's order. Each
                        // time must be a numeric string, or Long.valueOf throws.
                        Collections.sort(deviceList, (o1, o2) -> {
                            Long t1 = Long.valueOf(o1.getTime());
                            Long t2 = Long.valueOf(o2.getTime());
                            return t2.compareTo(t1);
                        });
                    }
                    for (GroDeviceBean groDeviceBean : deviceList) {
                        String devType = groDeviceBean.getDevType();
                        String devId = groDeviceBean.getDevId();
                        String online = groDeviceBean.getOnline();
                        // Sets the per-type fields: the int type code, whether the device counts
                        // as configured, and the int online or on-off state parsed from strings.
                        // Unlisted types such as ameter keep their defaults.
                        switch (devType) {
                            case "shineBoot":
                                groDeviceBean.setIntType(2);
                                groDeviceBean.setDeviceConfig(true);
                                // online must hold a numeric string here; for example, "1" becomes
                                // 1.
                                groDeviceBean.setDeviceOnline(Integer.parseInt(online));
                                break;
                            case "load":
                                groDeviceBean.setIntType(1);
                                groDeviceBean.setDeviceOnoff(Integer.parseInt(groDeviceBean.getOnoff()));
                                break;
                            case "charger":
                                String prefix = groDeviceBean.getPrefix();
                                if (!TextUtils.isEmpty(prefix))
                                    SmartHomeConstant.setPrefix(prefix);
                                groDeviceBean.setDeviceConfig(true);
                                // Chargers are always marked as switched on, whatever the reply
                                // says.
                                groDeviceBean.setDeviceOnoff(1);
                                groDeviceBean.setIntType(0);
                                break;
                            case "socket":
                            case "switch":
                            case "bulb":
                            case "strip":
                            case "thermostat":
                                groDeviceBean.setIntType(0);
                                break;
                            default:
                                break;
                        }
                        // Meters are copied into AmmeterBean items carrying serial and name and
                        // are kept out of the main list. Loads are dropped from both collections,
                        // but meters and loads both stay in deviceList.
                        if (devType.equals("ameter")) {
                            AmmeterBean ammeterBean = new AmmeterBean();
                            ammeterBean.setDeviceSn(groDeviceBean.getDevId());
                            ammeterBean.setDeviceName(groDeviceBean.getName());
                            ammeterList.add(ammeterBean);
                        } else {
                            if (!devType.equals("load"))
                                noAmmeterList.add(groDeviceBean);
                        }
                    }
                    // Example: two meters, one load and three other devices give ammeterList two
                    // entries, noAmmeterList three and deviceCount 3, while DeviceManager below
                    // receives all six.
                    deviceCount = noAmmeterList.size();
                    if (getView() != null) {
                        getView().getDevice(noAmmeterList, deviceCount);
                        getView().showAmmeter(ammeterList);
                        getView().showListMore(noAmmeterList);
                    }
                    // DeviceManager gets the full sorted list, including meters and loads, and is
                    // updated even when no view is attached.
                    DeviceManager.getInstance().setDeviceBeans(deviceList);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getView() != null)
                getView().getDeviceFail();
        }

    }


    //获取便捷设备
    public void getconvenientlistofuser(String AccountName, String serverHost) {
        // Builds the request body from the user id and server host; a JSONException while adding
        // them is only logged, and the request still goes out with whatever fields were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", AccountName);
            jsonObject.put("serverHost", serverHost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent as JSON; a login failure maps to getGroFail with an empty message, the
        // same as a parse error.
        PostUtil.postJson(ApiPath.GETCONVENIENTLISTOFUSER, jsonObject.toString(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                // A reply that arrives after the view has gone is dropped without parsing.
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    // Success here is the code "200" read as a string; a numeric 200 also matches
                    // because optString converts it. Any other code passes the server's msg to
                    // getGroFail.
                    if ("200".equals(code)) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        List<GroDeviceBean> list = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.optJSONObject(i);
                                GroBean bean = new Gson().fromJson(object.toString(), GroBean.class);
                                GroDeviceBean groDeviceBean = new GroDeviceBean();
                                // Each GRO entry keeps its full GroBean, is tagged with devType
                                // "gro" and type code 3, and uses its serial as devId.
                                groDeviceBean.groBean = bean;
                                groDeviceBean.setDevId(bean.deviceSn);
                                groDeviceBean.setDevType("gro");
                                groDeviceBean.setIntType(3);
                                groDeviceBean.setOnline(bean.online);
                                list.add(groDeviceBean);
                            }
                        }
                        getView().getGro(list);
                    } else {
                        getView().getGroFail(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error reports failure with an empty message, so the view cannot tell
                    // it apart from a server msg that was empty.
                    getView().getGroFail("");
                }
            }

            @Override
            public void LoginError(String msg) {
                if (getView() != null)
                    getView().getGroFail("");
            }

            @Override
            public void Params(java.util.Map<String, String> map) {
            }
        });

    }

    /**
     * 获取noah设备列表
     *
     * @param userName 账号名
     */
    public void getNoahList(String userName) {
        // Posts form parameters, supplied in Params below, and expects result 1 with an obj array
        // of devices.
        PostUtil.post(Urlsutil.noahDeviceList(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        List<GroDeviceBean> deviceList = new ArrayList<>();
                        JSONArray arrayData = jsonObject.getJSONArray("obj");
                        for (int i = 0; i < arrayData.length(); i++) {
                            JSONObject jsonObj = arrayData.getJSONObject(i);
                            String devType = jsonObj.getString("devType");
                            // Entries whose devType NoahBean does not support are skipped
                            // entirely, so they never reach the view.
                            if (NoahBean.isSupportDevice(devType)) {
                                GroDeviceBean dev = new GroDeviceBean();
                                String deviceSn = jsonObj.getString("deviceSn");
                                dev.setDevId(deviceSn);
                                // Maps the raw type to a type code and a short devType: noah 1000,
                                // nexa2000 1001, aura5000 1004, veta2000 1005. A supported type
                                // that matches none of these four keeps the bean's default code
                                // and devType.
                                if (NoahBean.isNoah2000(devType)) {
                                    dev.setIntType(1000);
                                    dev.setDevType("noah");
                                } else if (NoahBean.isNexa2000(devType)) {
                                    dev.setIntType(1001);
                                    dev.setDevType("nexa2000");
                                } else if (NoahBean.isAura5000(devType)) {
                                    dev.setIntType(1004);
                                    dev.setDevType("aura5000");
                                } else if (NoahBean.isVeta2000(devType)) {
                                    dev.setIntType(1005);
                                    dev.setDevType("veta2000");
                                }

                                NoahBean noah = new NoahBean();
                                noah.setDeviceSn(deviceSn);
                                // These fields use getInt and getString, so one entry missing any
                                // of them throws, and the whole list goes to getNoahListFail, not
                                // just that entry.
                                noah.setOnline(jsonObj.getInt("online"));
                                noah.setNickName(jsonObj.getString("alias"));
                                noah.setSoc(jsonObj.getInt("soc"));
                                noah.setStatus(jsonObj.getInt("status"));
                                noah.setUserId(jsonObj.getString("userId"));
                                noah.setPlantId(jsonObj.getString("plantId"));
                                noah.setPlantName(jsonObj.getString("plantName"));
                                noah.setDevType(devType);
                                dev.setNoahBean(noah);

                                // Aura 5000 entries also carry a second bean with parallel and
                                // master-slave fields; its fields use opt reads, so missing keys
                                // become 0 or an empty string instead of failing.
                                if (NoahBean.isAura5000(devType)) {
                                    Aura5000Bean bean5000 = new Aura5000Bean();
                                    bean5000.setDeviceSn(deviceSn);
                                    bean5000.setOnline(jsonObj.optInt("online"));
                                    bean5000.setNickName(jsonObj.optString("alias"));
                                    bean5000.setSoc(jsonObj.optInt("soc"));
                                    bean5000.setStatus(jsonObj.optInt("status"));
                                    bean5000.setUserId(jsonObj.optString("userId"));
                                    bean5000.setPlantId(jsonObj.optString("plantId"));
                                    bean5000.setPlantName(jsonObj.optString("plantName"));
                                    bean5000.setParallelStatus(jsonObj.optInt("parallelStatus"));
                                    bean5000.setMasterSlaveMark(jsonObj.optInt("masterSlaveMark"));
                                    bean5000.setRegister410(jsonObj.optInt("register410"));
                                    dev.setAura5000Bean(bean5000);
                                }
                                // The item's string online value comes from the int parsed into
                                // NoahBean; for example, 1 becomes "1".
                                dev.setOnline(String.valueOf(noah.getOnline()));
                                deviceList.add(dev);
                            }
                        }
                        // Only supported entries are passed on; an empty obj array still counts as
                        // success and delivers an empty list.
                        getView().getNoahList(deviceList);
                    } else {
                        getView().getNoahListFail("");
                    }
                } catch (Exception e) {
                    if (getView() != null)
                        getView().getNoahListFail("");
                }
            }

            @Override
            public void LoginError(String msg) {
                if (getView() != null)
                    getView().getNoahListFail("");
            }

            @Override
            public void Params(java.util.Map<String, String> map) {
                // Adds the account name as the only form parameter of this request.
                map.put("accountName", userName);
            }
        });
    }

    /**
     * 获取groplug设备列表
     *
     * @param userName 账号名
     */
    public void getGroplugList(String userName) {
        // Every entry in obj becomes a groplug item with type code 999; unlike the Noah list,
        // there is no type filter.
        PostUtil.post(Urlsutil.groplugDeviceList(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        List<GroDeviceBean> deviceList = new ArrayList<>();
                        JSONArray arrayData = jsonObject.getJSONArray("obj");
                        for (int i = 0; i < arrayData.length(); i++) {
                            JSONObject jsonObj = arrayData.getJSONObject(i);
                            GroDeviceBean dev = new GroDeviceBean();
                            String deviceSn = jsonObj.getString("deviceSn");
                            dev.setDevId(deviceSn);
                            dev.setIntType(999);
                            dev.setDevType("groplug");

                            GroplugBean bean = new GroplugBean();
                            bean.setDeviceSn(deviceSn);
                            // status is optional and defaults to 0, while alias, userId, plantId
                            // and plantName are required; one missing field sends the whole list
                            // to getGroplugListFail.
                            bean.setStatus(jsonObj.optInt("status"));
                            bean.setNickName(jsonObj.getString("alias"));
                            bean.setUserId(jsonObj.getString("userId"));
                            bean.setPlantId(jsonObj.getString("plantId"));
                            bean.setPlantName(jsonObj.getString("plantName"));
                            dev.setGroplugBean(bean);
                            dev.setOnline(String.valueOf(bean.getOnline()));

                            deviceList.add(dev);
                        }
                        getView().getGroplugList(deviceList);
                    } else {
                        getView().getGroplugListFail("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getView().getGroplugListFail("");
                }
            }

            @Override
            public void LoginError(String msg) {
                if (getView() != null)
                    getView().getGroplugListFail("");
            }

            @Override
            public void Params(java.util.Map<String, String> map) {
                map.put("accountName", userName);
            }
        });
    }

    /**
     * 获取第三方电表列表
     */
    public void getThirdPartyMeterList() {
        // Merges three meter sources from obj (eastron, shell and local) into one list, all tagged
        // third_party_meter with type code 1003. All three arrays must be present, because
        // getJSONArray throws and the whole call then reports failure.
        PostUtil.post(Urlsutil.meterDeviceList(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                if (getView() == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.optInt("result");
                    if (result == 1) {
                        List<GroDeviceBean> deviceList = new ArrayList<>();
                        JSONObject obj = jsonObject.getJSONObject("obj");

                        // Eastron entries are all kept; the meter type comes from the model
                        // string, status gives the online value and noahSn gives the bound device.
                        JSONArray eastronArray = obj.getJSONArray("eastron");
                        for (int i = 0; i < eastronArray.length(); i++) {
                            JSONObject jsonObj = eastronArray.getJSONObject(i);
                            GroDeviceBean dev = new GroDeviceBean();
                            String deviceSn = jsonObj.getString("deviceSn");
                            dev.setDevId(deviceSn);
                            dev.setIntType(1003);
                            dev.setDevType("third_party_meter");

                            String model = jsonObj.getString("model");
                            ThirdPartyMeterBean bean = new ThirdPartyMeterBean();
                            bean.setMeterSn(deviceSn);
                            bean.setMeterType(ThirdPartyMeterBean.getMeterType(model));
                            bean.setOnline(jsonObj.getInt("status"));
                            bean.setBindDeviceSn(jsonObj.getString("noahSn"));
                            bean.setMeterName(jsonObj.getString("deviceName"));

                            dev.setThirdPartyMeterBean(bean);
                            dev.setOnline(String.valueOf(bean.getOnline()));
                            deviceList.add(dev);
                        }

                        // Shell entries get meter type 1 and cloud authorization, and their online
                        // value is the inverse of lost: lost 0 gives online 1, while any other
                        // value, such as 3, gives 0.
                        JSONArray shellArray = obj.getJSONArray("shell");
                        for (int i = 0; i < shellArray.length(); i++) {
                            JSONObject jsonObj = shellArray.getJSONObject(i);
                            GroDeviceBean dev = new GroDeviceBean();
                            String deviceSn = jsonObj.getString("deviceSn");
                            dev.setDevId(deviceSn);
                            dev.setIntType(1003);
                            dev.setDevType("third_party_meter");

                            ThirdPartyMeterBean bean = new ThirdPartyMeterBean();
                            bean.setMeterSn(deviceSn);
                            bean.setMeterType(1);
                            bean.setOnline(jsonObj.getInt("lost") == 0 ? 1 : 0);
                            bean.setBindDeviceSn(jsonObj.getString("bindDeviceSn"));
                            bean.setMeterName(jsonObj.getString("deviceName"));
                            bean.setCloudAuthorization(true);

                            dev.setThirdPartyMeterBean(bean);
                            dev.setOnline(String.valueOf(bean.getOnline()));
                            deviceList.add(dev);
                        }

                        JSONArray localArray = obj.getJSONArray("local");
                        for (int i = 0; i < localArray.length(); i++) {
                            JSONObject jsonObj = localArray.getJSONObject(i);
                            String model = jsonObj.getString("model");
                            // Local entries are kept only when the model is supported, and unlike
                            // the other two sources they also store the model itself.
                            if (ThirdPartyMeterBean.isSupportMeterModel(model)) {
                                GroDeviceBean dev = new GroDeviceBean();
                                String deviceSn = jsonObj.getString("deviceSn");
                                dev.setDevId(deviceSn);
                                dev.setIntType(1003);
                                dev.setDevType("third_party_meter");

                                ThirdPartyMeterBean bean = new ThirdPartyMeterBean();
                                bean.setMeterSn(deviceSn);
                                bean.setMeterType(ThirdPartyMeterBean.getMeterType(model));
                                bean.setModel(model);
                                bean.setOnline(jsonObj.getInt("status"));
                                bean.setBindDeviceSn(jsonObj.getString("noahSn"));
                                bean.setMeterName(jsonObj.getString("deviceName"));

                                dev.setThirdPartyMeterBean(bean);
                                dev.setOnline(String.valueOf(bean.getOnline()));
                                deviceList.add(dev);
                            }
                        }
                        getView().getThirdPartyMeterList(deviceList);
                    } else {
                        getView().getThirdPartyMeterListFail("");
                    }
                } catch (Exception e) {
                    getView().getThirdPartyMeterListFail("");
                }
            }

            @Override
            public void LoginError(String msg) {
                if (getView() != null)
                    getView().getThirdPartyMeterListFail("");
            }

            @Override
            public void Params(java.util.Map<String, String> map) {
                // Reads the account name from Cons.userBean when the request is built, so a
                // logged-in user must be set at that point.
                map.put("accountName", Cons.userBean.getAccountName());
            }
        });
    }

    //删除设备
    public void deleteDevice(int position, String host) {
        // When the global permission check fails, a toast is shown and nothing is sent.
        if (!Cons.getEicUserAddSmartDvice()) {
            T.make(R.string.m7, context);
            return;
        }
        GroDeviceBean groDeviceBean = getView().getGroDevice(position);
        // A null item stops the call here, before the loading dialog appears or any request is
        // built.
        if (groDeviceBean == null) return;
        String id = groDeviceBean.getDevId();
        String devType = groDeviceBean.getDevType();
        if (context != null) {
            Mydialog.Show(context);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("devId", id);
        map.put("devType", devType);
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("lan", MyUpdateUtils.getLanguage());
        // The request body is a JSON string built from this map, with the caller's host sent as
        // url alongside the device, user and language.
        map.put("url", host);
        String s = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(s);
        PostUtil.postJson(SmartHomeUrlUtil.postDeleteDeviceSuccess(), s, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    // Code 0 means the device was removed: the view drops the row at the same
                    // position it was read from, and a DeviceAddOrDelMsg of type 1 tells other
                    // subscribers which device went away.
                    if (code == 0) {
                        T.make(R.string.all_success, context);
                        if (getView() != null)
                            getView().deleteDevice(position);
                        DeviceAddOrDelMsg msg = new DeviceAddOrDelMsg();
                        msg.setType(1);
                        msg.setDevType(devType);
                        msg.setDevId(id);
                        EventBus.getDefault().post(msg);
                    } else {
                        // On any other code, the reply's data field is shown as the toast text.
                        T.make(object.optString("data"), context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
            }

            @Override
            public void Params(java.util.Map<String, String> map) {

            }
        });
    }

    //删除智慧设备
    public void deleteAmeter(Fragment fragment, final String devId, final int position) {
        // Same permission gate as the position-based deleteDevice.
        if (!Cons.getEicUserAddSmartDvice()) {
            T.make(R.string.m7, context);
            return;
        }
        // Nothing is sent until the user confirms. The dialog takes 75% of the width, and the
        // negative button only closes it.
        new CircleDialog.Builder().setWidth(0.75f).setTitle(context.getString(R.string.警告))
                .setText(context.getString(R.string.myquestion_isdecete)).setGravity(Gravity.CENTER)
                .setPositive(context.getString(R.string.all_ok), view -> {
                    JSONObject object = new JSONObject();
                    try {
                        // devType is fixed to ameter, and the language is put as a string here,
                        // whereas the other delete requests put the value exactly as MyUpdateUtils
                        // returns it.
                        object.put("devType", "ameter");
                        object.put("devId", devId);
                        object.put("userId", SmartHomeUtil.getUserName());
                        object.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String s = object.toString();
                    PostUtil.postJson(SmartHomeUrlUtil.postDeleteDeviceSuccess(), s, new PostUtil.postListener() {
                        @Override
                        public void success(String json) {
                            try {
                                JSONObject object = new JSONObject(json);
                                int code = object.getInt("code");
                                // Only code 0 triggers anything: the view removes the meter at the
                                // given position and a type 1 DeviceAddOrDelMsg is posted; any
                                // other code shows nothing.
                                if (code == 0) {
                                    T.make(R.string.all_success, context);
                                    if (getView() != null)
                                        getView().deleteAmeter(position);
                                    DeviceAddOrDelMsg msg = new DeviceAddOrDelMsg();
                                    msg.setType(1);
                                    msg.setDevType("ameter");
                                    msg.setDevId(devId);
                                    EventBus.getDefault().post(msg);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String msg) {
                        }

                        @Override
                        public void Params(java.util.Map<String, String> map) {

                        }
                    });
                })
                .setNegative(context.getString(R.string.all_no), null)
                .show(fragment.getChildFragmentManager());
    }

    /**
     * 删除GRO设备
     *
     * @param deviceSn 设备序列号
     */
    public void deleteDevice(String deviceSn) {
        // Deletes a GRO device by serial through a separate endpoint, using the account name from
        // app preferences as the user id.
        JSONObject object = new JSONObject();
        try {
            object.put("deviceSn", deviceSn);
            object.put("userId", AppPrefsUtils.getAccountName());
            object.put("lan", MyUpdateUtils.getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();

        PostUtil.postJson(ApiPath.DELETEDEVICE, body, new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // Success here is code 200, not 0 as in the other delete calls, and the result
                    // and the server's msg go to deleteGroDev together; a reply without msg throws
                    // before the view is told.
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (getView() != null)
                        getView().deleteGroDev(code == 200, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
            }

            @Override
            public void Params(Map<String, String> map) {
            }
        });
    }

}
