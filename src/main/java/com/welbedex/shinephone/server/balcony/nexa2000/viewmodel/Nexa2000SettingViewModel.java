/*
 * Loads, writes and unbinds settings for one device by serial number, and fetches its groplug
 * associations, each as an HTTP post through PostUtil. Each call builds its request in the
 * listener's Params callback and parses the JSON reply in success, where "result" equal to 1 means
 * success. It then publishes the outcome to one of four LiveData objects that the screen observes.
 * Every write method shares one LiveData and tags its result with a type string, so one observer
 * can tell which write finished and whether it failed. Failures from a non-1 result, a parse
 * exception or LoginError all produce the same failure value for a given call.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.balcony.bean.NoahAssociateGroplugInfo;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.Nexa2000InfoActivity;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.Nexa2000SettingInfo;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * LiveData.setValue throws when it is called off the main thread, so PostUtil must deliver success
 * and LoginError on the main thread for any of these callbacks to work.
 */
public class Nexa2000SettingViewModel extends ViewModel {
    /**
     * Holds the outcome of the latest settings load; the no-argument getNexa2000SettingInfo()
     * reads the cached info back from here.
     */
    private final MutableLiveData<Pair<Nexa2000SettingInfo, String>> nexa2000SettingLiveData = new MutableLiveData<>();
    /**
     * Shared by every write method. The first value of each pair is the caller's type argument in
     * setNexa2000Param and bindDonghongAmmeter, and a fixed request type in the other writers. If
     * an observer is inactive while two writes finish, it receives only the later pair.
     */
    private final MutableLiveData<Pair<String, String>> setNoah2000ParamLiveData = new MutableLiveData<>();
    /**
     * Set to null when an unbind succeeds and to the set_failed string on any failure.
     */
    private final MutableLiveData<String> unbindNexa2000LiveData = new MutableLiveData<>();
    /**
     * Pairs the parsed groplug info with a failure message, following the same null-or-message
     * convention as the settings pair.
     */
    private final MutableLiveData<Pair<NoahAssociateGroplugInfo, String>> noahAssociateGroplugInfoLiveData = new MutableLiveData<>();

    /**
     * pair 第一个对象表示具体参数 第二个对象表示失败时提示文字 null表示不显示提示
     */
    public LiveData<Pair<Nexa2000SettingInfo, String>> getNexa2000SettingLiveData() {
        return nexa2000SettingLiveData;
    }

    /**
     * pair 第一个对象表示参数type  第二个对象表示失败时提示文字 null表示不显示提示
     */
    public LiveData<Pair<String, String>> getSetNexa2000ParamLiveData() {
        return setNoah2000ParamLiveData;
    }

    /**
     * 为null表示解绑成功，否则返回失败时提示文字
     */
    public LiveData<String> getUnbindNexa2000LiveData() {
        return unbindNexa2000LiveData;
    }

    /**
     * Unlike the other getters, this one returns the MutableLiveData itself, so callers can also
     * set its value.
     */
    public MutableLiveData<Pair<NoahAssociateGroplugInfo, String>> getNoahAssociateGroplugInfoLiveData() {
        return noahAssociateGroplugInfoLiveData;
    }


    /**
     * Returns null before any load has finished, and also after a failed load, because each
     * failure replaces the pair with one whose first value is null.
     */
    public Nexa2000SettingInfo getNexa2000SettingInfo() {
        if (nexa2000SettingLiveData.getValue() != null) {
            return nexa2000SettingLiveData.getValue().first;
        }
        return null;
    }

    /**
     * 参数设置界面获取详细参数
     */
    public void getNexa2000SettingInfo(String deviceSn) {
        // The request carries the app language and the serial number; the reply's "obj" object
        // holds the settings.
        PostUtil.post(Urlsutil.getNexa2000InfoBySn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("language", String.valueOf(LanguageUtils.getLanguage(ShineApplication.getContext())));
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    // optInt returns 0 when "result" is missing or not a number, so any such reply
                    // takes the failure branch.
                    if (jsonObject.optInt("result") == 1) {
                        // getJSONObject throws when "obj" is absent or is not an object, and the
                        // catch below turns that into the failure value.
                        final JSONObject objObject = jsonObject.getJSONObject("obj");
                        // Gson maps the fields of "obj" onto Nexa2000SettingInfo by name, and a
                        // new Gson instance is created for each reply.
                        Nexa2000SettingInfo info = new Gson().fromJson(objObject.toString(), Nexa2000SettingInfo.class);
                        nexa2000SettingLiveData.setValue(Pair.create(info, null));
                    } else {
                        // A failure posts a null info with a non-null message. Observers can tell
                        // it apart from success, whose message is null.
                        nexa2000SettingLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    nexa2000SettingLiveData.setValue(Pair.create(null, ""));
                }
            }

            // A LoginError produces the same failure pair as a bad result or a parse error.
            @Override
            public void LoginError(String error) {
                nexa2000SettingLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Sends type and value unchanged as "type" and "param1". For example, type "x" and value "5"
     * post serialNum, type "x" and param1 "5"; on success the pair ("x", null) is published.
     */
    public void setNexa2000Param(String deviceSn, String type, String value) {
        PostUtil.post(Urlsutil.setNexa2000Param(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", type);
                params.put("param1", value);
            }

            @Override
            public void success(String json) {
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        setNoah2000ParamLiveData.setValue(Pair.create(type, null));
                    } else {
                        // optString returns an empty string when "msg" is missing, and that case
                        // falls through to set_failed. 502 or 503 show the offline string, 511
                        // shows first_associate_meter_hint, 514 shows device_upgrading_dont_set,
                        // and any other code shows set_failed.
                        final String msg = jsonObject.optString("msg");
                        // 服务器返回msg 有502 503逻辑错误  需要改成设备不在线提示
                        if ("502".equals(msg) || "503".equals(msg)) {
                            // 设备不在线
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if ("511".equals(msg)) {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.first_associate_meter_hint)));
                        }else if("514".equals(msg)){
                            setNoah2000ParamLiveData.setValue(Pair.create(type,ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        }
                        else {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed is reported the same way as an unrecognised
                    // error code.
                    setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void LoginError(String error) {
                setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Always sends the request type "updatePlantMoney", with plantId as param1 and currency as
     * param3. The result is tagged with that same fixed type.
     */
    public void setNexa2000Currency(String deviceSn, String plantId, Double money, String currency) {
        PostUtil.post(Urlsutil.setNexa2000Param(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "updatePlantMoney");
                params.put("param1", plantId);
                // When money is null, param2 is left out of the request entirely. Otherwise
                // String.valueOf(Double) formats it, so 12.5 becomes "12.5" and 12 becomes "12.0".
                if (money != null) {
                    params.put("param2", String.valueOf(money));
                }
                params.put("param3", currency);
            }

            @Override
            public void success(String json) {
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        setNoah2000ParamLiveData.setValue(Pair.create("updatePlantMoney", null));
                    } else {
                        // This handler has no 511 branch, so a 511 reply here shows set_failed.
                        final String msg = jsonObject.optString("msg");
                        // 服务器返回msg 有502 503逻辑错误  需要改成设备不在线提示
                        if ("502".equals(msg) || "503".equals(msg)) {
                            // 设备不在线
                            setNoah2000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        }else if("514".equals(msg)){
                            setNoah2000ParamLiveData.setValue(Pair.create("updatePlantMoney",ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        }
                        else {
                            setNoah2000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setNoah2000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void LoginError(String error) {
                setNoah2000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Sends chargeValue and disChargeValue as decimal strings in param1 and param2; for example,
     * 90 and 10 are sent as "90" and "10". Neither value is range-checked before sending.
     */
    public void setNexa2000Ems(String deviceSn, int chargeValue, int disChargeValue) {
        PostUtil.post(Urlsutil.setNexa2000Param(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "charging_soc");
                params.put("param1", String.valueOf(chargeValue));
                params.put("param2", String.valueOf(disChargeValue));
            }

            @Override
            public void success(String json) {
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        setNoah2000ParamLiveData.setValue(Pair.create("charging_soc", null));
                    } else {
                        // Maps 502 or 503 to the offline string and 514 to
                        // device_upgrading_dont_set. Any other code, including 511, shows
                        // set_failed.
                        final String msg = jsonObject.optString("msg");
                        // 服务器返回msg 有502 503逻辑错误  需要改成设备不在线提示
                        if ("502".equals(msg) || "503".equals(msg)) {
                            // 设备不在线
                            setNoah2000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("514".equals(msg)){
                            setNoah2000ParamLiveData.setValue(Pair.create("charging_soc",ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        }
                        else {
                            setNoah2000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setNoah2000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void LoginError(String error) {
                setNoah2000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * mode goes in param1 and systemOutputPower in param2, so mode 1 with 800 sends "1" and "800".
     * Neither value is checked here.
     */
    public void setSystemOutputPower(String deviceSn, int mode, int systemOutputPower) {
        PostUtil.post(Urlsutil.setNexa2000Param(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "system_out_put_power");
                params.put("param1", String.valueOf(mode));
                params.put("param2", String.valueOf(systemOutputPower));
            }

            @Override
            public void success(String json) {
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        setNoah2000ParamLiveData.setValue(Pair.create("system_out_put_power", null));
                    } else {
                        final String msg = jsonObject.optString("msg");
                        // 服务器返回msg 有502 503逻辑错误  需要改成设备不在线提示
                        if ("502".equals(msg) || "503".equals(msg)) {
                            // 设备不在线
                            setNoah2000ParamLiveData.setValue(Pair.create("system_out_put_power", ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if("514".equals(msg)){
                            setNoah2000ParamLiveData.setValue(Pair.create("system_out_put_power",ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        }
                        else {
                            setNoah2000ParamLiveData.setValue(Pair.create("system_out_put_power", ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setNoah2000ParamLiveData.setValue(Pair.create("system_out_put_power", ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void LoginError(String error) {
                setNoah2000ParamLiveData.setValue(Pair.create("system_out_put_power", ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * @param enable     0 关闭禁止回流 1 开启禁止回流
     * @param percentage energy_export_percentage
     */
    public void setNexa2000Backflow(String deviceSn, int enable, int percentage) {
        // Sends the request type "backflow_setting" with enable as param1. The result is tagged
        // with that same fixed type.
        PostUtil.post(Urlsutil.setNexa2000Param(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "backflow_setting");
                params.put("param1", String.valueOf(enable));
                // Only enable equal to 1 adds the percentage. Enable 1 with 50 sends "1" and "50",
                // while enable 0 with 50 sends only "0". Any other enable value, such as 2, also
                // leaves param2 out.
                if (enable == 1) {
                    params.put("param2", String.valueOf(percentage));
                }
            }

            @Override
            public void success(String json) {
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        setNoah2000ParamLiveData.setValue(Pair.create("backflow_setting", null));
                    } else {
                        // Like setNexa2000Param, this handler also maps 511 to
                        // first_associate_meter_hint, alongside the offline and 514 cases.
                        final String msg = jsonObject.optString("msg");
                        // 服务器返回msg 有502 503逻辑错误  需要改成设备不在线提示
                        if ("502".equals(msg) || "503".equals(msg)) {
                            // 设备不在线
                            setNoah2000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if ("511".equals(msg)) {
                            setNoah2000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getAppString(R.string.first_associate_meter_hint)));
                        }else if("514".equals(msg)){
                            setNoah2000ParamLiveData.setValue(Pair.create("backflow_setting",ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        }
                        else {
                            setNoah2000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setNoah2000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void LoginError(String error) {
                setNoah2000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Uses a separate endpoint from the parameter writes and sends only deviceSn.
     */
    public void unbindNexa2000(String deviceSn) {
        PostUtil.post(Urlsutil.unbindNexa2000(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        // Both per-device flags, keyed by this serial through
                        // Nexa2000InfoActivity, are reset to false before the success value is
                        // posted. An observer reacting to the null value therefore already sees
                        // them cleared.
                        final SharedPreferencesUnit preferencesUnit = SharedPreferencesUnit.getInstance(ShineApplication.getContext());
                        preferencesUnit.putBoolean(Nexa2000InfoActivity.getIsShowedWorkModeKey(deviceSn), false);
                        preferencesUnit.putBoolean(Nexa2000InfoActivity.getIsShowedCountryAreaKey(deviceSn), false);
                        // A null value here means success.
                        unbindNexa2000LiveData.setValue(null);
                    } else {
                        // No error codes are mapped here; any non-1 result shows set_failed.
                        unbindNexa2000LiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                    }
                } catch (Exception e) {
                    unbindNexa2000LiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                }
            }

            @Override
            public void LoginError(String error) {
                unbindNexa2000LiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
            }
        });
    }

    /**
     * 获取联调得 groplug ID
     */
    public void getGroplugList(String deviceSn) {
        // Posts deviceSn and hands the reply's "obj" to NoahAssociateGroplugInfo.parse. Failures
        // publish a null info with a non-null message, the same shape as the settings load.
        PostUtil.post(Urlsutil.getNexaAssociateGroplugList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        final JSONObject objObject = jsonObject.getJSONObject("obj");
                        // Any exception thrown while parsing is caught below and becomes the
                        // failure pair.
                        final NoahAssociateGroplugInfo associateGroplugInfo = NoahAssociateGroplugInfo.parse(objObject);
                        noahAssociateGroplugInfoLiveData.setValue(Pair.create(associateGroplugInfo, null));
                    } else {
                        noahAssociateGroplugInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    noahAssociateGroplugInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String error) {
                noahAssociateGroplugInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * 绑定冬泓电表
     */
    public void bindDonghongAmmeter(String deviceSn, String type, String param1) {
        // The request type is always "eastron_ammeter_control_pair", whatever the caller passes as
        // type. That argument is used only to tag the result in the shared LiveData, so observers
        // should match on the value they passed in.
        PostUtil.post(Urlsutil.setNexa2000Param(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "eastron_ammeter_control_pair");
                params.put("param1", param1);
            }

            @Override
            public void success(String json) {
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        setNoah2000ParamLiveData.setValue(Pair.create(type, null));
                    } else {
                        // Only 502 or 503 and 514 get their own messages. A 511 reply, like any
                        // other code, shows set_failed.
                        final String msg = jsonObject.optString("msg");
                        // 服务器返回msg 有502 503逻辑错误  需要改成设备不在线提示
                        if ("502".equals(msg) || "503".equals(msg)) {
                            // 设备不在线
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        }else if("514".equals(msg)){
                            setNoah2000ParamLiveData.setValue(Pair.create(type,ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        }
                        else {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void LoginError(String error) {
                setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }
}
