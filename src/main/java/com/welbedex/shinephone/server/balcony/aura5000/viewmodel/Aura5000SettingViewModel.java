/*
 * Sends device requests through PostUtil.post for a device identified by its serial number and
 * publishes each outcome into a LiveData, mostly as a Pair of a payload or key and an error text
 * that is null on success. Three reads fill their own LiveData: the device settings, auto-test
 * data for a step, and the list of associated inverters. Every write posts a "type" and up to four
 * "paramN" values to the Urlsutil.setAura5000Param() endpoint and reports to one shared LiveData,
 * with the type string as the key. Associating an inverter chains two writes, where the second is
 * sent only after the first succeeds. Unbinding the whole device clears per-device stored guide
 * flags before it notifies observers.
 */
package com.welbedex.shinephone.server.balcony.aura5000.viewmodel;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.balcony.aura5000.Aura5000InvListByAuraParams;
import com.welbedex.shinephone.server.balcony.aura5000.Aura5000WorkModeGuideStorage;
import com.welbedex.shinephone.server.balcony.aura5000.activity.Aura5000InfoActivity;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AssociatedInverterInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000AutoTestData;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SettingInfo;
import com.welbedex.shinephone.server.balcony.bean.NoahAssociateGroplugInfo;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Aura5000SettingViewModel extends ViewModel {

    /**
     * Holds the latest settings fetch: first is the parsed info and second is null on success, or
     * first is null and second is "" on any failure.
     */
    private final MutableLiveData<Pair<Aura5000SettingInfo, String>> aura5000SettingLiveData = new MutableLiveData<>();
    /**
     * Shared by every write method in this class. first is the key of the request that finished,
     * such as "charging_soc" or "man_and_model", and second is null on success or text for the
     * user. An observer that becomes active is handed the last value, which may belong to another
     * setter, so observers should check first before reacting.
     */
    private final MutableLiveData<Pair<String, String>> setAura5000ParamLiveData = new MutableLiveData<>();
    /**
     * Holds null after a successful unbind and the set_failed string after any failure, so a null
     * value is the success signal.
     */
    private final MutableLiveData<String> unbindAura5000LiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<NoahAssociateGroplugInfo, String>> noahAssociateGroplugInfoLiveData = new MutableLiveData<>();
    /**
     * Holds the latest auto-test read: the parsed data with null text, or null data with the
     * server's msg ("" for parse or login errors).
     */
    private final MutableLiveData<Pair<Aura5000AutoTestData, String>> autoTestDataLiveData = new MutableLiveData<>();
    /**
     * Holds the latest inverter list read: the parsed list with null text, or null with the
     * server's msg ("" for parse or login errors).
     */
    private final MutableLiveData<Pair<List<Aura5000AssociatedInverterInfo>, String>> associatedInverterListLiveData = new MutableLiveData<>();

    public LiveData<Pair<Aura5000SettingInfo, String>> getAura5000SettingLiveData() {
        return aura5000SettingLiveData;
    }

    public LiveData<Pair<String, String>> getSetAura5000ParamLiveData() {
        return setAura5000ParamLiveData;
    }

    public LiveData<String> getUnbindAura5000LiveData() {
        return unbindAura5000LiveData;
    }

    public MutableLiveData<Pair<NoahAssociateGroplugInfo, String>> getNoahAssociateGroplugInfoLiveData() {
        return noahAssociateGroplugInfoLiveData;
    }

    public LiveData<Pair<Aura5000AutoTestData, String>> getAutoTestDataLiveData() {
        return autoTestDataLiveData;
    }

    public LiveData<Pair<List<Aura5000AssociatedInverterInfo>, String>> getAssociatedInverterListLiveData() {
        return associatedInverterListLiveData;
    }

    /**
     * Returns null both before any fetch has finished and after a failed fetch, because failures
     * store a Pair whose first is null.
     */
    public Aura5000SettingInfo getAura5000SettingInfo(){
        return aura5000SettingLiveData.getValue() != null ? aura5000SettingLiveData.getValue().first : null;
    }


    /**
     * Posts the device serial and the app language, then stores the parsed settings on
     * aura5000SettingLiveData; every failure path stores Pair(null, ""), so observers cannot tell
     * a server rejection from a bad response.
     */
    public void getAura5000SettingInfo(String deviceSn) {
        PostUtil.post(Urlsutil.getAura5000InfoBySn(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt yields 0 when "result" is missing or not numeric, so only an explicit
                    // result of 1 counts as success.
                    if (jsonObject.optInt("result") == 1) {
                        // getJSONObject throws when "obj" is absent or is not an object, which
                        // lands in the catch and gives the same failure pair as a rejected
                        // request.
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        Gson gson = new Gson();
                        Aura5000SettingInfo info = gson.fromJson(obj.toString(), Aura5000SettingInfo.class);
                        aura5000SettingLiveData.setValue(Pair.create(info, null));
                    } else {
                        aura5000SettingLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    aura5000SettingLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // The language value is whatever LanguageUtils returns for the application
                // context, sent as its decimal string.
                params.put("language", String.valueOf(LanguageUtils.getLanguage(ShineApplication.getContext())));
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String error) {
                // A login error is reported exactly like a failed fetch, with null info and empty
                // text.
                aura5000SettingLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public static final String PARAMS_TYPE_POWER_PLUS = "ac_couple_power_control";

    /**
     * Used both as the "type" sent by setSystemOutputPower and as the key that method puts on
     * setAura5000ParamLiveData.
     */
    public static final String PARAMS_TYPE_SYSTEM_OUTPUT_POWER = "system_out_put_power";//系统输出功率
    /**
     * Used as the "type" sent by setMaxChargeAndDischargePower and as its result key;
     * isMaxPowerSetSupported also reads it.
     */
    public static final String PARAMS_TYPE_MAX_CHARGE_AND_DISCHARGE_POWER = "max_charge_and_discharge_power";//最大充放电功率

    /**
     * Generic single-value write: sends type and value as param1 for the serial and reports on
     * setAura5000ParamLiveData keyed by the same type string, so a caller can match the result to
     * the request it made.
     */
    public void setAura5000Param(String deviceSn, String type, String value) {
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        // A null second element is the success signal that observers test for.
                        setAura5000ParamLiveData.setValue(Pair.create(type, null));
                    } else {
                        // The server's msg carries a code string that is mapped to localized text.
                        // For example, msg "511" becomes first_associate_meter_hint and msg "514"
                        // becomes device_upgrading_dont_set.
                        String msg = jsonObject.optString("msg");
                        // 502/503: 逆变器离线或未通信, 511: 需先关联Meter设备, 514: 设备升级中, 515: 原样返回
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("511".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.first_associate_meter_hint)));
                        } else if("514".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else if("515".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create(type, msg));
                        } else {
                            // Any other msg, including an empty or missing one, falls back to the
                            // generic set_failed text.
                            setAura5000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    // Unparseable JSON is reported with the same set_failed text as an unknown
                    // server code.
                    setAura5000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // The write endpoint names the device "serialNum", while the read endpoints here
                // send it as "deviceSn".
                params.put("serialNum", deviceSn);
                params.put("type", type);
                params.put("param1", value);
            }

            @Override
            public void LoginError(String error) {
                setAura5000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Goes through setAura5000Param, so the outcome arrives on setAura5000ParamLiveData under the
     * key "auto_test_data" and not on autoTestDataLiveData. For example, readStep 3 is sent as
     * param1 "3".
     */
    public void setAura5000AutoTestDataStep(String deviceSn, int readStep) {
        setAura5000Param(deviceSn, "auto_test_data", String.valueOf(readStep));
    }

    /**
     * isStart 为 true 时发送 1 (开始), 否则发送 0 (结束)
     */
    public void setAura5000AutoTestCommand(String deviceSn, boolean isStart) {
        // The outcome is reported on setAura5000ParamLiveData under the key "auto_test_command".
        setAura5000Param(deviceSn, "auto_test_command", isStart ? "1" : "0");
    }

    /**
     * Reads the auto-test data for one step and publishes it on autoTestDataLiveData. Unlike the
     * settings fetch, a rejected request forwards the server's msg as the error text.
     */
    public void getAura5000AutoTestData(String deviceSn, int readStep) {
        PostUtil.post(Urlsutil.getAura5000AutoTestData(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        Gson gson = new Gson();
                        Aura5000AutoTestData info = gson.fromJson(obj.toString(), Aura5000AutoTestData.class);
                        autoTestDataLiveData.setValue(Pair.create(info, null));
                    } else {
                        autoTestDataLiveData.setValue(Pair.create(null, jsonObject.optString("msg")));
                    }
                } catch (Exception e) {
                    autoTestDataLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                // The int step is sent as its decimal string; for example 2 becomes "2".
                params.put("readStep", String.valueOf(readStep));
            }

            @Override
            public void LoginError(String error) {
                // A login error carries empty text, the same as a parse failure.
                autoTestDataLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Fetches the inverters associated with the device and publishes the parsed list or an error
     * on associatedInverterListLiveData.
     */
    public void getAura5000AssociatedInverterList(String deviceSn, String plantId) {
        PostUtil.post(Urlsutil.getAura5000InvListByAura(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        // Gson needs the full generic type captured by TypeToken, because erasure
                        // would otherwise leave it unable to build Aura5000AssociatedInverterInfo
                        // elements for a plain List.
                        Type type = new TypeToken<List<Aura5000AssociatedInverterInfo>>() {
                        }.getType();
                        // getJSONArray throws when "obj" is missing or is not an array, for
                        // example an object or JSON null, and the catch then publishes Pair(null,
                        // "").
                        List<Aura5000AssociatedInverterInfo> list = new Gson().fromJson(jsonObject.getJSONArray("obj").toString(), type);
                        associatedInverterListLiveData.setValue(Pair.create(list, null));
                    } else {
                        associatedInverterListLiveData.setValue(Pair.create(null, jsonObject.optString("msg")));
                    }
                } catch (Exception e) {
                    associatedInverterListLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // Building the request body is left to Aura5000InvListByAuraParams.fill, which is
                // given plantId unchanged, including null from the one-argument overload.
                Aura5000InvListByAuraParams.fill(params, deviceSn, plantId);
            }

            @Override
            public void LoginError(String error) {
                associatedInverterListLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    public void getAura5000AssociatedInverterList(String deviceSn) {
        // Same request with a null plantId.
        getAura5000AssociatedInverterList(deviceSn, null);
    }

    /**
     * 先设置 man_and_model, 成功后再 bindInvByAura
     */
    public void setAura5000AssociatedInverter(String deviceSn, String inverterSn) {
        // Two-step association. It first writes "man_and_model" with fixed values, and only when
        // that succeeds does it call bindAura5000Inverter. Both steps report under the key
        // "man_and_model", so observers see one outcome for the whole chain.
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        // The success pair is published only by the second request. A success here
                        // publishes nothing yet, so an observer waits until the bind finishes.
                        bindAura5000Inverter(deviceSn, inverterSn, "man_and_model");
                    } else {
                        String msg = jsonObject.optString("msg");
                        // A non-empty server msg is shown as is; an empty one is replaced by
                        // set_failed. For example, msg "" gives set_failed and msg "x" gives "x".
                        setAura5000ParamLiveData.setValue(Pair.create("man_and_model", TextUtils.isEmpty(msg) ? ShineApplication.getAppString(R.string.set_failed) : msg));
                    }
                } catch (Exception e) {
                    setAura5000ParamLiveData.setValue(Pair.create("man_and_model", ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "man_and_model");
                // These four values are constants that do not depend on the method's arguments.
                params.put("param1", "256");
                params.put("param2", "WELBEDEX");
                params.put("param3", "Others");
                params.put("param4", "0");
            }

            @Override
            public void LoginError(String error) {
                setAura5000ParamLiveData.setValue(Pair.create("man_and_model", ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Sends type "bindInvByAura" with the inverter serial as param1. callbackType only chooses the
     * key of the reported result, which lets association and unbinding share this request.
     */
    private void bindAura5000Inverter(String deviceSn, String inverterSn, String callbackType) {
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        // Reports success under the key the caller asked for, not under
                        // "bindInvByAura".
                        setAura5000ParamLiveData.setValue(Pair.create(callbackType, null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        // Same rule as the first step: the raw server msg if present, otherwise
                        // set_failed.
                        setAura5000ParamLiveData.setValue(Pair.create(callbackType, TextUtils.isEmpty(msg) ? ShineApplication.getAppString(R.string.set_failed) : msg));
                    }
                } catch (Exception e) {
                    setAura5000ParamLiveData.setValue(Pair.create(callbackType, ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "bindInvByAura");
                // A null or empty inverterSn is sent as "". Unbinding relies on this to send an
                // empty serial.
                params.put("param1", TextUtils.isEmpty(inverterSn) ? "" : inverterSn);
                // The remaining params are always sent, as empty strings.
                params.put("param2", "");
                params.put("param3", "");
                params.put("param4", "");

            }

            @Override
            public void LoginError(String error) {
                setAura5000ParamLiveData.setValue(Pair.create(callbackType, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    public void unbindAura5000AssociatedInverter(String deviceSn) {
        // Unbinding is the same bindInvByAura request with an empty inverter serial. The result is
        // keyed "unbindInvByAura", although the type sent to the server is still "bindInvByAura".
        bindAura5000Inverter(deviceSn, "", "unbindInvByAura");
    }

    /**
     * "updatePlantMoney"
     */
    public void setAura5000Currency(String deviceSn, String plantId, Double money, String currency) {
        // Writes the plant's money value and currency for the serial, and reports under
        // "updatePlantMoney" with the offline and upgrading mappings only.
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        setAura5000ParamLiveData.setValue(Pair.create("updatePlantMoney", null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        // 502/503: 逆变器离线或未通信, 514: 设备升级中
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("514".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            setAura5000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setAura5000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "updatePlantMoney");
                params.put("param1", plantId);
                // param2 is left out entirely when money is null. Otherwise String.valueOf(Double)
                // is used, so 1.0 is sent as "1.0" and 0.25 as "0.25".
                if (money != null) {
                    params.put("param2", String.valueOf(money));
                }
                params.put("param3", currency);
            }

            @Override
            public void LoginError(String error) {
                setAura5000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * 能量管理充电放电
     */
    public void setAura5000Ems(String deviceSn, int chargeValue, int disChargeValue) {
        // Sends both values as ints in one "charging_soc" write, and reports under that same key.
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        setAura5000ParamLiveData.setValue(Pair.create("charging_soc", null));
                    } else {
                        // Only 502, 503 and 514 get specific text here; for example msg "511"
                        // yields set_failed, unlike setAura5000Param.
                        String msg = jsonObject.optString("msg");
                        // 502/503: 逆变器离线或未通信, 514: 设备升级中
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("514".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            setAura5000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setAura5000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "charging_soc");
                // For example, chargeValue 90 and disChargeValue 10 are sent as param1 "90" and
                // param2 "10".
                params.put("param1", String.valueOf(chargeValue));
                params.put("param2", String.valueOf(disChargeValue));
            }

            @Override
            public void LoginError(String error) {
                setAura5000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Sends mode and power together as param1 and param2 under PARAMS_TYPE_SYSTEM_OUTPUT_POWER,
     * and maps only the offline and upgrading codes.
     */
    public void setSystemOutputPower(String deviceSn, int mode, int systemOutputPower) {
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_SYSTEM_OUTPUT_POWER, null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_SYSTEM_OUTPUT_POWER, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("514".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_SYSTEM_OUTPUT_POWER, ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_SYSTEM_OUTPUT_POWER, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_SYSTEM_OUTPUT_POWER, ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", PARAMS_TYPE_SYSTEM_OUTPUT_POWER);
                // For example, mode 1 with power 800 is sent as "1" and "800".
                params.put("param1", String.valueOf(mode));
                params.put("param2", String.valueOf(systemOutputPower));
            }

            @Override
            public void LoginError(String error) {
                setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_SYSTEM_OUTPUT_POWER, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    public boolean isMaxPowerSetSupported() {
        // The tested constant is a non-empty literal, so this returns true.
        return !TextUtils.isEmpty(PARAMS_TYPE_MAX_CHARGE_AND_DISCHARGE_POWER);
    }

    /**
     * 最大充放电功率设置
     */
    public void setMaxChargeAndDischargePower(String deviceSn, int maxChargePower, int maxDischargePower) {
        // Sends both limits in one request under PARAMS_TYPE_MAX_CHARGE_AND_DISCHARGE_POWER and
        // reports under that key; the error mapping matches setSystemOutputPower.
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_MAX_CHARGE_AND_DISCHARGE_POWER, null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_MAX_CHARGE_AND_DISCHARGE_POWER, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("514".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_MAX_CHARGE_AND_DISCHARGE_POWER, ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_MAX_CHARGE_AND_DISCHARGE_POWER, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_MAX_CHARGE_AND_DISCHARGE_POWER, ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", PARAMS_TYPE_MAX_CHARGE_AND_DISCHARGE_POWER);
                // For example, maxChargePower 2000 and maxDischargePower 1500 are sent as "2000"
                // and "1500".
                params.put("param1", String.valueOf(maxChargePower));
                params.put("param2", String.valueOf(maxDischargePower));
            }

            @Override
            public void LoginError(String error) {
                setAura5000ParamLiveData.setValue(Pair.create(PARAMS_TYPE_MAX_CHARGE_AND_DISCHARGE_POWER, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Writes "backflow_setting" with an enable flag and a percentage. It uses the fuller error
     * mapping, with 511 and 515, like setAura5000Param.
     */
    public void setAura5000Backflow(String deviceSn, int enable, int percentage) {
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        setAura5000ParamLiveData.setValue(Pair.create("backflow_setting", null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        // 502/503: 逆变器离线或未通信, 511: 需先关联Meter设备, 514: 设备升级中, 515: 原样返回
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("511".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getAppString(R.string.first_associate_meter_hint)));
                        } else if("514".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else if("515".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create("backflow_setting", msg));
                        } else {
                            setAura5000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setAura5000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "backflow_setting");
                params.put("param1", String.valueOf(enable));
                // The percentage is sent only when enable is exactly 1. For example, enable 0 with
                // percentage 50 sends only param1 "0", and enable 1 with 50 sends "1" and "50".
                if (enable == 1) {
                    params.put("param2", String.valueOf(percentage));
                }
            }

            @Override
            public void LoginError(String error) {
                setAura5000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * 自动熄屏设置  screen_off_time
     *
     * @param isOpen 是否自动熄屏开关
     */
    public void setAura5000ScreenOff(String deviceSn, boolean isOpen, String startTime, String endTime) {
        // Writes "screen_off_time" and reports under that key with the offline and upgrading
        // mappings.
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        setAura5000ParamLiveData.setValue(Pair.create("screen_off_time", null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        // 502/503: 逆变器离线或未通信, 514: 设备升级中
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create("screen_off_time", ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("514".equals(msg)) {
                            setAura5000ParamLiveData.setValue(Pair.create("screen_off_time", ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            setAura5000ParamLiveData.setValue(Pair.create("screen_off_time", ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setAura5000ParamLiveData.setValue(Pair.create("screen_off_time", ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "screen_off_time");
                // When the switch is off only "0" is sent, and the start and end times are ignored
                // even if they are given.
                params.put("param1", isOpen ? "1" : "0");
                if (isOpen) {
                    params.put("param2", startTime);
                    params.put("param3", endTime);
                }
            }

            @Override
            public void LoginError(String error) {
                setAura5000ParamLiveData.setValue(Pair.create("screen_off_time", ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Unbinds the device itself through its own endpoint, as opposed to unbinding an associated
     * inverter. It publishes null on success or set_failed otherwise.
     */
    public void unbindAura5000(String deviceSn) {
        PostUtil.post(Urlsutil.unbindAura5000(), new PostUtil.postListener() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("result") == 1) {
                        //删除指引标识
                        SharedPreferencesUnit.getInstance(ShineApplication.getContext()).putBoolean(Aura5000InfoActivity.getIsShowedWorkModeKey(deviceSn), false);
                        // Both per-device stores are cleared before the LiveData is set, so an
                        // observer that reacts to the unbind sees them already reset.
                        Aura5000WorkModeGuideStorage.clearGuideCompleted(ShineApplication.getContext(), deviceSn);
                        // A null value signals success to observers of this String LiveData.
                        unbindAura5000LiveData.setValue(null);
                    } else {
                        // The server's msg is ignored here; every rejection shows set_failed.
                        unbindAura5000LiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                    }
                } catch (Exception e) {
                    unbindAura5000LiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String error) {
                // A login error is reported as the same set_failed text as a rejected unbind.
                unbindAura5000LiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
            }
        });
    }
}
