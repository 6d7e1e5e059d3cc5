/*
 * Presenter for the smart-home energy screen: it posts JSON or form requests to the smart-home
 * server and hands parsed results to a SmartHomeView, checking getView() for null before each view
 * call, since answers arrive later and the view may be gone by then. refreshAllDevice loads the
 * device list, keeps the raw JSON in alldevice and collects meter devices (type "ameter") into
 * ammeterList. getSpontaneousUseProfit and selectorAmmeter then read that set, so they only have
 * meters to work with after a successful refresh. getLinkageEnergy, getLinkStatus and
 * refreshLinkage fetch totals, the running linkage state and the linkage list, while
 * synchronizeBoostList links boosters and then refreshes the devices.
 */
package com.welbedex.shinephone.server.fragment.smart.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.smarthome.MyAllDeviceActivity;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.LinkageStatusBean;
import com.welbedex.shinephone.server.bean.smarthome.LinkageTaskBean;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.bean.smarthome.SmartEnergyBean;
import com.welbedex.shinephone.server.fragment.smart.bean.Income;
import com.welbedex.shinephone.server.fragment.smart.view.SmartHomeView;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.server.manager.DeviceManager;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeActionEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BasePresenter, which supplies the context field and getView() used throughout; several
 * paths cast context to FragmentActivity or Activity, so it must be an activity for them.
 */
public class HomeEnergyPresenter extends BasePresenter<SmartHomeView> {

    /**
     * Meters from the latest device refresh that returned code 0; it is cleared and refilled only
     * then, so a failed request leaves the previous meters in place. HashSet iteration order is
     * unspecified, so the "first meter" used elsewhere is whichever the set yields first.
     */
    public Set<AmmeterBean> ammeterList = new HashSet<>();
    /**
     * Formula config from the last profit answer with result 1; it becomes null when that answer
     * lacks formulaMoneyConf and stays as it was when the request fails.
     */
    public JSONObject formulaMoneyConf;
    /**
     * Raw JSON text of the last device-list answer with code 0, the same string that is passed to
     * setAlldeviceJson.
     */
    public String alldevice;
    /**
     * Unit string from the last parsed Income, written by getSpontaneousUseProfit.
     */
    public String plantMoney;

    public HomeEnergyPresenter(Context context, SmartHomeView view) {
        super(context, view);
    }

    /**
     * 关联gbo
     */
    public void synchronizeBoostList(Fragment fragment) {
        if (context != null) {
            Mydialog.Show(context);
        }
        JSONObject jsonObj = new JSONObject();
        try {
            // The body carries the cmd name plus the current server URL, the user name and the
            // language code.
            jsonObj.put("cmd", "synchronizeBoostList");
            jsonObj.put("serverUrl", Urlsutil.GetUrl());
            jsonObj.put("uid", SmartHomeUtil.getUserName());
            jsonObj.put("lan", MyUpdateUtils.getLanguage());
            String body = jsonObj.toString();
            // Only the success callback has an effect, and it does not parse the answer body; the
            // error callback does nothing.
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.synchronizeBoostList(), body, new PostJsonListener() {
                @Override
                public void success(String json) {
                    // The device list is refreshed first so newly associated boosters show up. The
                    // dialog uses the fragment's child FragmentManager, so it is shown only while
                    // the fragment is still attached.
                    refreshAllDevice();
                    if (!fragment.isAdded()) {
                        return;
                    }
                    new CircleDialog.Builder()
                            .setWidth(0.75f)
                            .setTitle(context.getString(R.string.温馨提示))
                            .setText(context.getString(R.string.关联GroBoost成功))
                            .setGravity(Gravity.CENTER)
                            .setMaxHeight(0.45f)
                            .setPositive(context.getString(R.string.all_ok), null)
                            .show(fragment.getChildFragmentManager());
                }

                @Override
                public void error(String err) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新设备
     */
    public void refreshAllDevice() {
        // Account id: when Cons.getEicUserAddSmartDvice() is false, the browse account from
        // SmartHomeUtil is used, otherwise the logged-in user's account name; getLinkageEnergy and
        // getLinkStatus choose it the same way.
        String userId = !Cons.getEicUserAddSmartDvice() ? SmartHomeUtil.getTuyaBrowseAccount() : Cons.userBean.getAccountName();
        // LinkedHashMap keeps the keys in insertion order: userId, the DEVLIST action key and
        // value, the server URL, then the language.
        Map map = new LinkedHashMap();
        map.put("userId", userId);
        map.put(SmartHomeActionEnum.DEVLIST.getKey(), SmartHomeActionEnum.DEVLIST.getValue());
        map.put("userServerUrl", Urlsutil.GetUrl());
        map.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
        String body = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), body, new PostJsonListener() {
            @Override
            public void success(String json) {
                try {

                    JSONObject object = new JSONObject(json);
                    //code=0 正常,
                    int code = object.getInt("code");
                    // filterEnable defaults to "1" when absent and is stored globally before code
                    // is checked, so even an error answer updates SmartHomeConstant.filterEnable.
                    String filterEnable = object.optString("filterEnable", "1");
                    SmartHomeConstant.filterEnable = "1".equals(filterEnable);
                    if (code == 0) {
                        JSONArray array_data = object.optJSONArray("data");
                        List<GroDeviceBean> deviceBeans = new ArrayList<>();
                        // Cleared only on code 0, just before refilling.
                        ammeterList.clear();

                        if (array_data != null) {
                            for (int i = 0; i < array_data.length(); i++) {
                                JSONObject object_data = array_data.optJSONObject(i);
                                // Each element is mapped to GroDeviceBean by Gson, and all of them
                                // stay in deviceBeans for DeviceManager, not only the meters.
                                GroDeviceBean bean = new Gson().fromJson(object_data.toString(), GroDeviceBean.class);
                                deviceBeans.add(bean);
                            }
                        }
                        for (GroDeviceBean bean : deviceBeans) {
                            // Only devices whose type equals "ameter" become AmmeterBeans, with
                            // devId as the serial and name as the display name. A bean with a null
                            // type throws here, the catch below calls getDeviceFail, and
                            // ammeterList keeps whatever was added before that point.
                            if (bean.getDevType().equals("ameter")) {
                                AmmeterBean ammeterBean = new AmmeterBean();
                                ammeterBean.setDeviceSn(bean.getDevId());
                                ammeterBean.setDeviceName(bean.getName());
                                ammeterList.add(ammeterBean);
                            }
                        }
                        // alldevice is set whether or not a view is attached, so later readers of
                        // the field still get the latest list.
                        alldevice = json;
                        if (getView() != null) {
                            getView().setAlldeviceJson(json);
                            getView().showAmmeter(ammeterList);
                        }
                        // DeviceManager receives the full list even when the view is gone.
                        DeviceManager.getInstance().setDeviceBeans(deviceBeans);
                    } else {
                        // A non-zero code, a parse exception and a network error all end in
                        // getDeviceFail.
                        if (getView() != null) {
                            getView().getDeviceFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().getDeviceFail();
                    }
                }
            }

            @Override
            public void error(String err) {
                if (getView() != null) {
                    getView().getDeviceFail();
                }
            }
        });


    }

    /**
     * 自发自用收益
     */
    public void getSpontaneousUseProfit() {

        // Needs at least one meter from refreshAllDevice; otherwise the method returns without
        // sending a request.
        if (ammeterList != null && ammeterList.size() > 0) {
            List<AmmeterBean> ammeterBeans = new ArrayList<>(ammeterList);
            // Uses the first meter the set yields. Its serial is split on '-': for "AAA-5",
            // datalog_sn is "AAA" and address is "5". With no '-' the split has length 1 and
            // nothing is sent, and parts after a second '-' are ignored.
            String deviceSn = ammeterBeans.get(0).getDeviceSn();
            String[] split = deviceSn.split("-");
            if (split.length >= 2) {
                final String dataLogSn = split[0];
                final String address = split[1];
                Date date = new Date();
                // Today's date in the default time zone, formatted as yyyy-MM-dd.
                final String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                if (context != null) {
                    Mydialog.Show(context);
                }
                PostUtil.post(SmartHomeUrlUtil.getSpontaneousUseProfit(), new PostUtil.postListener() {
                    @Override
                    public void Params(Map<String, String> map) {
                        // Params fills the form parameters for this request: datalog_sn, address
                        // and date.
                        map.put("datalog_sn", dataLogSn);
                        map.put("address", address);
                        map.put("date", dateStr);
                    }

                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int result = jsonObject.optInt("result");
                            // Here result 1 means success, unlike the JSON endpoints in this
                            // class, which use code 0.
                            if (result == 1) {
                                JSONObject object = jsonObject.optJSONObject("obj");
                                //解析计算公式
                                formulaMoneyConf = object.optJSONObject("formulaMoneyConf");
                                // The whole obj is mapped to Income, and its unit is kept in
                                // plantMoney.
                                Income income = new Gson().fromJson(object.toString(), Income.class);
                                plantMoney = income.unit;
                                if (getView() != null) {
                                    getView().showInCome(income);
                                }
                            } else {
                                // Any other result sends the server's msg text to showIncomeError;
                                // optString gives an empty string when msg is missing.
                                String attr = jsonObject.optString("msg");
                                if (getView() != null) {
                                    getView().showIncomeError(attr);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void LoginError(String msg) {

                    }
                });
            }
        }
    }

    /**
     * 获取汇总数据
     */
    public void getLinkageEnergy() {

        if (context != null) {
            Mydialog.Show(context);
        }
        String userId = !Cons.getEicUserAddSmartDvice() ? SmartHomeUtil.getTuyaBrowseAccount() : Cons.userBean.getAccountName();
        JSONObject jsonObj = new JSONObject();
        try {
            // Uses the same endpoint as getLinkStatus (SmartHomeUrlUtil.getLinkStatus()); the cmd
            // value totalEnergy tells the two apart.
            jsonObj.put("cmd", "totalEnergy");
            jsonObj.put("userId", userId);
            jsonObj.put("lan", MyUpdateUtils.getLanguage());
            String body = jsonObj.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.getLinkStatus(), body, new PostJsonListener() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        // With code 0, the data object is mapped to SmartEnergyBean. Any other
                        // code passes the data field as text to T.make, and a missing data field
                        // throws into the catch.
                        if (code == 0) {
                            JSONObject object_data = object.optJSONObject("data");
                            SmartEnergyBean smartEnergyBean = new Gson().fromJson(object_data.toString(), SmartEnergyBean.class);
                            if (getView() != null) {
                                getView().showPowerEnergy(smartEnergyBean);
                            }
                        } else {
                            T.make(object.getString("data"), context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String err) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取联动状态数据,显示正在执行动画
     *
     */
    public void getLinkStatus() {

        JSONObject jsonObj = new JSONObject();
        try {
            String userId = !Cons.getEicUserAddSmartDvice() ? SmartHomeUtil.getTuyaBrowseAccount() : Cons.userBean.getAccountName();
            // cmd linkStatus on the same endpoint as getLinkageEnergy.
            jsonObj.put("cmd", "linkStatus");
            jsonObj.put("userId", userId);
            jsonObj.put("lan", MyUpdateUtils.getLanguage());
            String body = jsonObj.toString();
            PostUtil.postJsonNoParam(SmartHomeUrlUtil.getLinkStatus(), body, new PostJsonListener() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        if (code == 0) {
                            JSONObject object_data = object.optJSONObject("data");
                            // showSystemAnim gets the whole data object as a LinkageStatusBean;
                            // the conf array then decides the linkage text.
                            LinkageStatusBean linkageStatusBean = new Gson().fromJson(object_data.toString(), LinkageStatusBean.class);
                            if (linkageStatusBean != null) {
                                if (getView() != null) {
                                    getView().showSystemAnim(linkageStatusBean);
                                }
                            }
                            JSONArray conf = object_data.optJSONArray("conf");
                            // Three outcomes: an empty or absent conf calls noLinkageSys, a single
                            // entry builds a description of that task, and more than one entry
                            // shows a generic "running" text.
                            if (conf != null && conf.length() > 0) {
                                if (conf.length() == 1) {
                                    JSONObject jsonObject = conf.optJSONObject(0);
                                    String devName = jsonObject.optString("devName");
                                    String devType = jsonObject.optString("devType");
                                    JSONArray conditions = jsonObject.optJSONArray("condition");
                                    // Only the first condition of the single conf entry is
                                    // described; with no condition, linktext stays null and
                                    // showLinkageSys receives null.
                                    JSONObject jsonObject2 = conditions != null ? conditions.optJSONObject(0) : null;
                                    String linktext = null;
                                    if (jsonObject2 != null) {
                                        LinkageTaskBean taskBean = new Gson().fromJson(jsonObject2.toString(), LinkageTaskBean.class);
                                        String type = "";//操作类型
                                        String onoff = taskBean.getOnoff();
                                        String temp = taskBean.getSetTemp();
                                        String gunName = context.getString(R.string.m221开关);
                                        String onText = context.getString(R.string.m183开启);
                                        String offText = context.getString(R.string.m184关闭);
                                        // The defaults are the generic switch label with on/off
                                        // texts. charger uses its gun name and the charge/stop
                                        // texts; shineBoot forces type "1", so it always takes the
                                        // temperature branch; switch uses the road name; any other
                                        // type keeps the generic label.
                                        switch (devType) {
                                            case "charger":
                                                gunName = taskBean.getGunName();
                                                onText = context.getString(R.string.m充电);
                                                offText = context.getString(R.string.m108停止充电);
                                                type = taskBean.getSetType();
                                                break;
                                            case "shineBoot":
                                                type = "1";
                                                break;
                                            case "switch":
                                                gunName = taskBean.getRoadName();
                                                type = taskBean.getSetType();
                                                break;
                                            default:
                                                type = taskBean.getSetType();
                                                break;
                                        }
                                        // An empty name from the bean falls back to the generic
                                        // switch label.
                                        if (TextUtils.isEmpty(gunName)) {
                                            gunName = context.getString(R.string.m221开关);
                                        }
                                        // Type "2" is an on/off task. For example, devType
                                        // "switch", roadName "Road1", setType "2" and onoff "1"
                                        // give devName + "  Road1:" + the on text, while any onoff
                                        // other than "1", null included, gives the off text. Any
                                        // other type gives devName + on text + " " + temperature
                                        // label + ":" + setTemp + "℃".
                                        if ("2".equals(type)) {
                                            if ("1".equals(onoff)) {
                                                linktext = devName + "  " + gunName + ":" + onText;
                                            } else {
                                                linktext = devName + "  " + gunName + ":" + offText;
                                            }
                                        } else {
                                            linktext = devName + onText + " " + context.getString(R.string.m1216温度_ios) + ":" + temp + "℃";
                                        }
                                    }
                                    if (getView() != null) {
                                        getView().showLinkageSys(linktext);
                                    }
                                } else {
                                    if (getView() != null) {
                                        getView().showLinkageSys(context.getString(R.string.正在执行光伏联动));
                                    }
                                }
                            } else {
                                if (getView() != null) {
                                    getView().noLinkageSys();
                                }
                            }
                        } else {
                            // A non-zero code shows the data field through T.make, and a missing
                            // field throws into the catch.
                            T.make(object.getString("data"), context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String err) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 增加自定义联动
     */
    public void addLinkageCustom(List<PvLinkageBean> objects) {
        // Appends an entry with itemType -1 and the localized custom label to the caller's list,
        // changing that list in place.
        PvLinkageBean customize = new PvLinkageBean();
        customize.setItemType(-1);
        customize.setName(context.getString(R.string.m373自定义));
        objects.add(customize);
    }

    /**
     * 刷新找出联动数据
     */
    public void refreshLinkage() {
        // SmartIntenetUtils performs the request. On success the objects are copied into a new
        // list before they reach the view, so the view's list is separate from the one the
        // callback received.
        SmartIntenetUtils.refreshLinkage(context, new SmartIntenetUtils.IGetLinkageListener() {
            @Override
            public void getLinkageSuccess(List<PvLinkageBean> objects) {
                if (getView() != null) {
                    List linkage = new ArrayList<>(objects);
                    getView().getLinkage(linkage);
                }
            }

            @Override
            public void getLinkageFail() {
                if (getView() != null) {
                    getView().getLinkageFail();
                }
            }
        });

    }

    //传递给详情选择电表
    public void selectorAmmeter() {
        //选择电表
        List<String> devIds = new ArrayList<>();
        // Copying the set gives index access; devIds follows the copy's order, so a dialog
        // position maps back to the matching serial through devIds.
        List<AmmeterBean> ammeters = new ArrayList<>(ammeterList);
        for (int i = 0; i < ammeterList.size(); i++) {
            devIds.add(ammeters.get(i).getDeviceSn());
        }

        // With more than one meter, a list dialog lets the user pick one, and the chosen serial
        // goes out as ammeterId; the cast requires context to be a FragmentActivity.
        if (ammeterList.size() > 1) {
            CircleDialogUtils.showCommentItemDialog((FragmentActivity) context, context.getString(R.string.m655关联电表), devIds, Gravity.CENTER, new OnLvItemClickListener() {
                @Override
                public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, MyAllDeviceActivity.class);
                    intent.putParcelableArrayListExtra("ammeterlist", new ArrayList<>(ammeterList));
                    // addType 1 and a copy of every meter travel with the chosen serial.
                    intent.putExtra("addType", 1);
                    intent.putExtra("ammeterId", devIds.get(position));
                    jumpTo(intent, false);
                    return true;
                }
            }, null);
        } else {
            // With exactly one meter, the screen opens directly with that serial; with an empty
            // set, get(0) throws IndexOutOfBoundsException, so this path needs a refresh that
            // found at least one meter.
            Intent intent = new Intent(context, MyAllDeviceActivity.class);
            intent.putParcelableArrayListExtra("ammeterlist", new ArrayList<>(ammeterList));
            intent.putExtra("addType", 1);
            intent.putExtra("ammeterId", new ArrayList<>(ammeterList).get(0).getDeviceSn());
            jumpTo(intent, false);
        }

    }

    /**
     * Starts clazz from the presenter's context; finishing needs context to be an Activity,
     * otherwise the cast throws ClassCastException.
     */
    public void jumpTo(Class<?> clazz, boolean isFinish) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);

        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * Same as the Class overload, but for a prepared Intent; selectorAmmeter calls it with
     * isFinish false, so the current screen stays open.
     */
    public void jumpTo(Intent intent, boolean isFinish) {
        context.startActivity(intent);

        if (isFinish) {
            ((Activity) context).finish();
        }
    }

}
