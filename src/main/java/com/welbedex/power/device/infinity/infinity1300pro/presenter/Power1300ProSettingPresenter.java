/*
 * Drives the Infinity 1300 Pro settings screen. getData03 loads the current state into the view.
 * Each picker opens a dialog whose callback calls setPowerParam with a key, and a confirmed write
 * is routed by key through handleSetSuccess back to the matching view method. Other requests
 * rename the station, unbind it or move it to a plant through JSON or form requests. deviceSn and
 * the public curr* fields are set from outside and read by the pickers, while versions is filled
 * here and used by toFirmwareUpdateActivity. The protected factories and handlers can be
 * overridden to change dialogs, texts or how replies are shown.
 */
package com.welbedex.power.device.infinity.infinity1300pro.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.welbedex.common.base.BaseObserver;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.ble.BleClient;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.eventbus.BindGroSuc;
import com.welbedex.eventbus.DeviceNameEvent;
import com.welbedex.eventbus.PlantEvent;
import com.welbedex.eventbus.TemperatureEvent;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.R;
import com.welbedex.power.bean.PlantBean;
import com.welbedex.power.device.infinity.common.update.FirmwareUpdateActivity;
import com.welbedex.power.device.infinity.infinity1300pro.dialog.AcChargeModelDialog;
import com.welbedex.power.device.infinity.infinity1300pro.dialog.BatteryManageDialog;
import com.welbedex.power.device.infinity.infinity1300pro.dialog.SettingDialog;
import com.welbedex.power.device.infinity.infinity1300pro.view.IPower1300ProSettingView;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.view.dialog.BaseDialogFragmentV2;
import com.welbedex.power.view.dialog.ChangeNickNameDialog;
import com.welbedex.power.view.dialog.HintDialog;
import com.welbedex.power.view.dialog.TemperatureProtectDialog;
import com.welbedex.power.view.dialog.UnBoundDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Settings of an Infinity 1300 Pro: reads them (deviceInfo), writes each one the user picks
 * (deviceSet, key = the setting's field), renames, unbinds, resets, moves the station to another
 * plant and opens the firmware upgrade.
 */
public class Power1300ProSettingPresenter extends BasePresenter<IPower1300ProSettingView> {
    /**
     * Every request here uses this serial number, so it must be set before any method that talks
     * to the server.
     */
    public String deviceSn;
    public String nickName;
    /** 1 online, 0 offline. */
    public int deviceState;
    public int deviceType;
    /**
     * Start values for the charge-limit dialog. setChargeManage reads this pair and the one beside
     * it, but nothing in this class updates them after a write.
     */
    public int currChgSocLowValue = 10;
    public int currChgSocHighValue = 90;
    /** The discharge limit, handed back to the device screen as its battery protect value. */
    public int currBatteryValue;
    public int currAcRateValue;
    public int currCarValue;
    public int currStandbyTimeValue;
    public int currAcValue;
    public int currDcValue;
    public int currHoldingValue;
    /**
     * -1 means not yet known; setBuzzing then sends "1", because any value other than 1 is treated
     * as off.
     */
    public int currBuzzingValue = -1;
    /**
     * Holds the three firmware part versions in the order main, first, second. handleVersion
     * replaces the whole array, and toFirmwareUpdateActivity skips any slot that is null.
     */
    private String[] versions = new String[3];

    public Power1300ProSettingPresenter(Context context, IPower1300ProSettingView view) {
        super(context, view);
    }

    protected FragmentManager fragmentManager() {
        // Casts the context, so this presenter must be created with a FragmentActivity or every
        // dialog opener throws ClassCastException.
        return ((FragmentActivity) context).getSupportFragmentManager();
    }

    public void getData03() {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceInfo";
        addDisposable(apiServer.getData03(url, deviceSn), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String json) {
                // Gson returns null for an empty reply, which the next check turns into a silent
                // return.
                PowerBean.Data03Bean bean = new Gson().fromJson(json, PowerBean.Data03Bean.class);
                if (bean == null) {
                    return;
                }
                // Code 1 carries the full settings, code 4 only the versions and code 2 an error
                // text; other codes are ignored.
                if (bean.getCode() == 1) {
                    handleData03(bean);
                } else if (bean.getCode() == 4) {
                    handleVersion(bean);
                } else if (bean.getCode() == 2) {
                    AppToastUtils.toast(bean.getError());
                }
            }

            @Override
            public void onError(String msg) {
                AppToastUtils.toast(msg);
            }
        });
    }

    protected void handleData03(PowerBean.Data03Bean bean) {
        // Versions go first so versions is set even if a later view call fails.
        handleVersion(bean);
        baseView.handleChgLimit(bean.getChgSocLowLimit(), bean.getChgSocHighLimit());
        // Keeps the low charge limit as the battery protect value the device screen gets back.
        currBatteryValue = bean.getChgSocLowLimit();
        baseView.handleChargeAcRate(bean.getAcChgWatt());
        baseView.handleCarValue(bean.getCarChgCurr());
        baseView.handleAcOutPutModel(bean.getAcOutMode());
        baseView.handleDcOutPutModel(bean.getDcOutMode());
        baseView.handleStandbyTime(bean.getInvSleepTime());
        baseView.handleAcShutdown(bean.getAcStandbyTime());
        baseView.handleDcShutdown(bean.getDcStandbyTime());
        baseView.handleHolding(bean.getScreenSleepTime());
        baseView.handleBuzzing(bean.getAudioAlarmEn());
    }

    private void handleVersion(PowerBean.Data03Bean bean) {
        versions = new String[]{bean.getFwVersion(), bean.getFwVersion1(), bean.getFwVersion2()};
        // Joins the three parts with dots; for parts "1", "2" and "3" the view shows "1.2.3".
        baseView.handleVersion(bean.getFwVersion() + "." + bean.getFwVersion1() + "." + bean.getFwVersion2());
    }

    /**
     * Writes one setting; on success the screen shows the new value.
     */
    public void setPowerParam(String key, String value) {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceSet";
        // Sends the current time and account name with the setting. Success needs both code 1 and
        // a result whose text is "true", so a JSON boolean true also passes through optString.
        addDisposable(apiServer.setPowerParam(url, deviceSn, key, value, CommUtils.getTime(), AppPrefsUtils.getAccountName()),
                new BaseObserver<String>(baseView, true) {
                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.optInt("code") == 1 && "true".equals(object.optString("result"))) {
                                // The view is updated before the success toast. An exception
                                // inside handleSetSuccess jumps to the catch, so neither the toast
                                // nor the failure text appears.
                                handleSetSuccess(key, value);
                                AppToastUtils.toast(context.getString(R.string.power_设置成功));
                            } else {
                                AppToastUtils.toast(context.getString(R.string.power_设置失败));
                            }
                        } catch (Exception e) {
                            // An unparsable reply only prints the stack trace; the user gets no
                            // toast.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        AppToastUtils.toast(msg);
                    }
                });
    }

    protected void handleSetSuccess(String key, String value) {
        // The charge limit comes as "low,high": "20,80" shows 20 and 80 and sets currBatteryValue
        // to 20. It returns early because the value is not a single number.
        if (key.equals("chgSocLimit")) {
            String[] limits = value.split(",");
            baseView.handleChgLimit(Integer.parseInt(limits[0]), Integer.parseInt(limits[1]));
            currBatteryValue = Integer.parseInt(limits[0]);
            return;
        } else if (key.equals("factoryReset")) {
            baseView.resetSuccess();
            return;
        }
        // Every remaining key needs a whole-number value; text such as "6A" throws
        // NumberFormatException, which the try in setPowerParam's callback catches.
        int v = Integer.parseInt(value);
        switch (key) {
            case "acChgWatt":
                baseView.handleChargeAcRate(v);
                break;
            case "carChgCurr":
                baseView.handleCarValue(v);
                break;
            case "acOutMode":
                baseView.handleAcOutPutModel(v);
                break;
            case "dcOutMode":
                baseView.handleDcOutPutModel(v);
                break;
            case "invSleepTime":
                baseView.handleStandbyTime(v);
                break;
            case "acStandbyTime":
                baseView.handleAcShutdown(v);
                break;
            case "dcStandbyTime":
                baseView.handleDcShutdown(v);
                break;
            case "screenSleepTime":
                baseView.handleHolding(v);
                break;
            case "audioAlarmEn":
                baseView.handleBuzzing(v);
                break;
            // Keys with no case here only get the success toast.
            default:
                break;
        }
    }

    /** The text of a standby time in minutes (0: never). */
    public String getCurrValue(int minutes) {
        switch (minutes) {
            case 30:
                return context.getString(R.string.power_30分钟);
            case 60:
                return context.getString(R.string.power_1小时);
            case 120:
                return context.getString(R.string.power_2小时);
            case 240:
                return context.getString(R.string.power_4小时);
            case 360:
                return context.getString(R.string.power_6小时);
            case 720:
                return context.getString(R.string.power_12小时);
            case 1440:
                return context.getString(R.string.power_24小时);
            case 0:
                return context.getString(R.string.power_永不关闭);
            default:
                // Minutes with no matching text fall back to a raw count, so 90 becomes "90min".
                return minutes + "min";
        }
    }

    private String[] strings(int... ids) {
        // Resolves the resource ids in the order given, so array positions match the ids.
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = context.getString(ids[i]);
        }
        return texts;
    }

    protected String[] holdingTexts() {
        // The seven screen-off choices in display order; an override must keep what the dialog and
        // the device expect for each position.
        return strings(R.string.power_10秒, R.string.power_30秒, R.string.power_1分钟, R.string.power_2分钟,
                R.string.power_5分钟, R.string.power_30分钟, R.string.power_永不关闭);
    }

    protected BaseDialogFragmentV2 settingDialog(String title, String value, String[] values) {
        return SettingDialog.newInstance(title, value, values);
    }

    protected BaseDialogFragmentV2 acChargeDialog(int watt) {
        return AcChargeModelDialog.newInstance(watt);
    }

    protected BaseDialogFragmentV2 batteryDialog(int low, int high) {
        return BatteryManageDialog.newInstance(low, high);
    }

    private void pick(int titleId, String value, String[] values, String key) {
        // Whatever the dialog hands back is turned into text and sent as the value for key. The
        // empty tag means these dialogs cannot be told apart by tag.
        settingDialog(context.getString(titleId), value, values)
                .setSettingCallBack(v -> setPowerParam(key, String.valueOf(v)))
                .showAllowingStateLoss(fragmentManager(), "");
    }

    public void setChargeManage() {
        batteryDialog(currChgSocLowValue, currChgSocHighValue)
                .setChargeLowTopCallBack((low, high) -> setPowerParam("chgSocLimit", low + "," + high))
                .showAllowingStateLoss(fragmentManager(), "");
    }

    public void setAcChargeMode() {
        acChargeDialog(currAcRateValue)
                .setPositionListener(watt -> setPowerParam("acChgWatt", String.valueOf(watt)))
                .showAllowingStateLoss(fragmentManager(), "");
    }

    public void setCarInput() {
        // The current choice is the text the view shows, not a value held here.
        pick(R.string.power_车载充电模式, baseView.getCarValue(), new String[]{"4A", "6A", "8A"}, "carChgCurr");
    }

    public void setAcOutPutModel() {
        pick(R.string.power_AC输出模式, baseView.getAcOutPutValue(),
                strings(R.string.power_手动开启, R.string.power_总是开启, R.string.power_自动开启), "acOutMode");
    }

    public void setDcOutPutModel() {
        pick(R.string.power_DC输出模式, baseView.getDcOutPutValue(),
                strings(R.string.power_手动开启, R.string.power_DC总是开启, R.string.power_DC自动开启), "dcOutMode");
    }

    public void setStandbyTime() {
        // Eight choices, with the current one turned into text by getCurrValue;
        // currStandbyTimeValue must be in minutes for the match to work.
        pick(R.string.power_整机待机时间, getCurrValue(currStandbyTimeValue),
                strings(R.string.power_30分钟, R.string.power_1小时, R.string.power_2小时, R.string.power_4小时,
                        R.string.power_6小时, R.string.power_12小时, R.string.power_24小时, R.string.power_永不关闭), "invSleepTime");
    }

    public void setAcShutdownTime() {
        // The AC and DC timers offer only 1, 2, 6 and 12 hours, a subset of what getCurrValue can
        // show.
        pick(R.string.power_AC待机时间, getCurrValue(currAcValue),
                strings(R.string.power_1小时, R.string.power_2小时, R.string.power_6小时, R.string.power_12小时), "acStandbyTime");
    }

    public void setDcShutdownTime() {
        pick(R.string.power_DC待机时间, getCurrValue(currDcValue),
                strings(R.string.power_1小时, R.string.power_2小时, R.string.power_6小时, R.string.power_12小时), "dcStandbyTime");
    }

    public void setHoldingTime() {
        pick(R.string.power_息屏时间, baseView.getHoldingValue(), holdingTexts(), "screenSleepTime");
    }

    public void setBuzzing() {
        // Toggles the alarm: a current 1 sends "0", and any other value, including the initial -1,
        // sends "1".
        setPowerParam("audioAlarmEn", currBuzzingValue == 1 ? "0" : "1");
    }

    /** The unit of the temperatures is a setting of the app, not of the device. */
    public void setTemperature() {
        TemperatureProtectDialog.newInstance(AppPrefsUtils.getTemperatureType())
                .setPositionListener(type -> {
                    // The preference is saved before the event is posted, so screens reacting to
                    // TemperatureEvent read the new unit. Type 0 shows Celsius and any other type
                    // Fahrenheit.
                    AppPrefsUtils.setTemperatureType(type);
                    baseView.handleTemperature(context.getString(type == 0 ? R.string.c : R.string.f));
                    EventBus.getDefault().post(new TemperatureEvent());
                })
                .showAllowingStateLoss(fragmentManager(), "");
    }

    public void setNickName(String currentName) {
        ChangeNickNameDialog.newInstance(context.getString(R.string.power_修改设备昵称), currentName,
                context.getString(R.string.power_请输入设备名称))
                .setListener(this::editNickName)
                .showAllowingStateLoss(fragmentManager(), "");
    }

    private RequestBody json(JSONObject object) {
        // Wraps the object as a UTF-8 JSON request body for the endpoints that take JSON instead
        // of form fields.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
    }

    private void editNickName(String name) {
        try {
            // JSONObject.put declares a checked JSONException, hence the try around building the
            // body.
            JSONObject object = new JSONObject().put("deviceSn", deviceSn).put("deviceName", name).put("lan", CommUtils.getLan());
            addDisposable(apiServer.editDevName(json(object)), new BaseObserver<String>(baseView, true) {
                @Override
                public void onSuccess(String reply) {
                    JSONObject result = parse(reply);
                    // Only code 200 updates nickName, the view and the two events. The reply's msg
                    // is shown either way, and shows as empty text when it is missing.
                    if (result.optInt("code") == 200) {
                        nickName = name;
                        baseView.handleUpdateNickNameSuccess(name);
                        EventBus.getDefault().post(new DeviceNameEvent(name));
                        EventBus.getDefault().post(new BindGroSuc());
                    }
                    AppToastUtils.toast(result.optString("msg"));
                }

                @Override
                public void onError(String msg) {
                    AppToastUtils.toast(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static JSONObject parse(String reply) {
        try {
            // A reply that is not JSON becomes an empty object, so optInt gives 0 and optString
            // gives "": the success branch is skipped and the toast is blank.
            return new JSONObject(reply);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public void handleUnbound() {
        // Only a confirmation in the dialog leads to the delete request; its argument is ignored.
        UnBoundDialog.newInstance(context.getString(R.string.power_解除绑定设备后需要手动重置))
                .setListener(s -> deleteDevice())
                .showAllowingStateLoss(fragmentManager(), "");
    }

    private void deleteDevice() {
        try {
            // The account name is sent as userId, so the station is removed from the signed-in
            // account.
            JSONObject object = new JSONObject().put("deviceSn", deviceSn).put("userId", AppPrefsUtils.getAccountName())
                    .put("lan", CommUtils.getLan());
            addDisposable(apiServer.deleteDevice(json(object)), new BaseObserver<String>(baseView, true) {
                @Override
                public void onSuccess(String reply) {
                    JSONObject result = parse(reply);
                    AppToastUtils.toast(result.optString("msg"));
                    // The message is shown first; only code 200 asks the view to refresh the home
                    // data.
                    if (result.optInt("code") == 200) {
                        baseView.handleRefreshHomeData();
                    }
                }

                @Override
                public void onError(String msg) {
                    AppToastUtils.toast(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks first; a reset restores the defaults and unbinds the station from every account. */
    public void handleReset() {
        HintDialog dialog = HintDialog.newInstance(context.getString(R.string.power_恢复出厂设置),
                context.getString(R.string.power_恢复出厂设置提示));
        // The flag is put into the dialog's arguments before it is shown, so the dialog finds it
        // when it is built.
        dialog.getArguments().putBoolean("withCancel", true);
        // A confirmed reset is sent as the setting factoryReset = "1", which handleSetSuccess
        // routes to resetSuccess.
        dialog.setConfirmCallBack(() -> setPowerParam("factoryReset", "1")).showAllowingStateLoss(fragmentManager(), "");
    }

    public void getPowerStationList(boolean isShow) {
        String url = AppPrefsUtils.getServerHost() + "/newTwoEicAPI.do?op=getPlantListByAccountName";
        // The account name gets the suffix "_eic" for this query. isShow both goes to the observer
        // and decides whether the plant dialog opens.
        addDisposable(apiServer.getPowerStationList(url, AppPrefsUtils.getAccountName() + "_eic"), new BaseObserver<String>(baseView, isShow) {
            @Override
            public void onSuccess(String json) {
                PlantBean bean = new Gson().fromJson(json, PlantBean.class);
                // A missing or empty plant list does nothing at all, with no toast and no update
                // of the view.
                if (bean != null && bean.getObj() != null && bean.getObj().size() > 0) {
                    baseView.setPlantList(bean.getObj());
                    baseView.inquiryPlantName(bean.getObj());
                    if (isShow) {
                        baseView.showPlantDialog();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                AppToastUtils.toast(msg);
            }
        });
    }

    public void setPowerStation(String plantId, String sn) {
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/shinePhonePVLinkage/bindConvenientAndPlant";
        // Binds the serial number passed in, not deviceSn, so a caller can move a station other
        // than the one on this screen.
        addDisposable(apiServer.setStation(url, sn, plantId, AppPrefsUtils.getServerHost(), CommUtils.getLan()), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String reply) {
                JSONObject result = parse(reply);
                if (result.optInt("code") == 200) {
                    baseView.setPlantId(plantId);
                    EventBus.getDefault().post(new PlantEvent(plantId));
                    // Plant names are refreshed only from a list getPowerStationList has already
                    // stored in the view; without one, only the id changes.
                    if (baseView.getPlantList() != null) {
                        baseView.inquiryPlantName(baseView.getPlantList());
                    }
                    EventBus.getDefault().post(new BindGroSuc());
                }
                AppToastUtils.toast(result.optString("msg"));
            }

            @Override
            public void onError(String msg) {
                AppToastUtils.toast(msg);
            }
        });
    }

    /**
     * Opens the firmware upgrade with the station's state (2 while it is connected over BLE) and the
     * versions of its parts (1 main, 3 second, 2 third), as numbers without dots.
     */
    public void toFirmwareUpdateActivity(String version) {
        HashMap<Integer, Integer> versionMap = new HashMap<>();
        // Maps array positions to part numbers: versions[0] becomes part 1, versions[1] part 3 and
        // versions[2] part 2.
        int[] parts = {1, 3, 2};
        for (int i = 0; i < versions.length; i++) {
            // Dots are removed before parsing, so "1.0.5" becomes 105. Null or non-digit versions
            // are left out of the map.
            if (versions[i] != null && versions[i].replace(".", "").matches("\\d+")) {
                versionMap.put(parts[i], Integer.parseInt(versions[i].replace(".", "")));
            }
        }
        // An active BLE connection overrides the online state with 2; otherwise deviceState (1 or
        // 0) is passed on.
        int state = BleClient.getClient().isConnecting() ? 2 : deviceState;
        FirmwareUpdateActivity.start(context, deviceSn, deviceType, state, version, versionMap);
    }
}
