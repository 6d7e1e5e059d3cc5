/*
 * Fetches a device's settings record from the server and sends setting changes and an unbind
 * request, reporting each outcome through LiveData that the screen observes. Every request goes
 * through PostUtil.post with an anonymous listener: Params fills the form fields, success parses
 * the JSON reply, and LoginError reports failure. A reply counts as success only when its
 * top-level "result" field is 1. All setting writes share one LiveData of (type, error message)
 * pairs, so an observer tells which write finished by the type string and treats a null message as
 * success. A successful unbind also resets a per-device preference flag before it is reported.
 */
package com.welbedex.shinephone.server.balcony.veta2000.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.balcony.veta2000.activity.Veta2000InfoActivity;
import com.welbedex.shinephone.server.balcony.veta2000.bean.Veta2000SettingInfo;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * Veta2000设置页面数据请求
 */
public class Veta2000SettingViewModel extends ViewModel {

    /**
     * Holds the last settings fetch. On success, first is the parsed record and second is null. On
     * any failure, first is null and second is an empty string, so observers should test first or
     * second for null rather than read the message text.
     */
    private final MutableLiveData<Pair<Veta2000SettingInfo, String>> veta2000SettingLiveData = new MutableLiveData<>();
    /**
     * Shared by every setting write in this class. First is the type string the write sent: the
     * caller's type for the generic write, or the fixed type of a dedicated setter. Second is null
     * on success or a localized error message, so an observer that starts several writes must
     * match results by type.
     */
    private final MutableLiveData<Pair<String, String>> setVeta2000ParamLiveData = new MutableLiveData<>();
    /**
     * Carries the unbind outcome: null when the server accepted it, otherwise the localized
     * set_failed text.
     */
    private final MutableLiveData<String> unbindVeta2000LiveData = new MutableLiveData<>();

    public LiveData<Pair<Veta2000SettingInfo, String>> getVeta2000SettingLiveData() {
        return veta2000SettingLiveData;
    }

    public LiveData<Pair<String, String>> getSetVeta2000ParamLiveData() {
        return setVeta2000ParamLiveData;
    }

    public LiveData<String> getUnbindVeta2000LiveData() {
        return unbindVeta2000LiveData;
    }

    /**
     * Synchronous read of the last fetched record, distinct from the one-argument overload that
     * starts a fetch. It returns null until a fetch has posted a value, and also after a failed
     * fetch, since failures store a null first element.
     */
    public Veta2000SettingInfo getVeta2000SettingInfo() {
        if (veta2000SettingLiveData.getValue() != null) {
            return veta2000SettingLiveData.getValue().first;
        } else {
            return null;
        }
    }

    /**
     * Starts an asynchronous fetch whose outcome lands in the settings LiveData, not in a return
     * value. The app language and the serial are sent as form fields.
     */
    public void getVeta2000SettingInfo(String deviceSn) {
        PostUtil.post(Urlsutil.getVeta2000InfoBySn(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when "result" is missing or not numeric, so such replies
                    // take the failure branch. On success the nested "obj" object is re-serialized
                    // and handed to Gson to build the record. A missing "obj" makes getJSONObject
                    // throw, and the catch reports that the same way as a refusal.
                    if (jsonObject.optInt("result") == 1) {
                        jsonObject = jsonObject.getJSONObject("obj");
                        Gson gson = new Gson();
                        Veta2000SettingInfo veta2000SettingInfo = gson.fromJson(jsonObject.toString(), Veta2000SettingInfo.class);
                        veta2000SettingLiveData.setValue(Pair.create(veta2000SettingInfo, null));
                    } else {
                        // A refused fetch carries no server text; the empty string only marks
                        // failure.
                        veta2000SettingLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    veta2000SettingLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // The language value is converted with String.valueOf because the form map holds
                // only strings.
                params.put("language", String.valueOf(LanguageUtils.getLanguage(ShineApplication.getContext())));
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String result) {
                // A login failure posts the same empty-message pair as a refused reply, so the
                // observer cannot tell the two apart.
                veta2000SettingLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Generic single-value write: type selects the setting on the server and value is sent as
     * param1. The same type is echoed back as the pair's first element so the observer knows which
     * write finished. The dedicated setters below post to the same endpoint, each with a fixed
     * type and its own params.
     */
    public void setVeta2000Param(String deviceSn, final String type, String value) {
        PostUtil.post(Urlsutil.setVeta2000Param(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        setVeta2000ParamLiveData.setValue(Pair.create(type, null));
                    } else {
                        // Failure reasons arrive as code strings in "msg" and are mapped to
                        // localized text. "502" or "503" give inverterset_set_interver_no_online,
                        // "511" gives first_associate_meter_hint, and "514" gives
                        // device_upgrading_dont_set. Any other value gives set_failed, including a
                        // missing msg, for which optString returns an empty string. For example,
                        // {"result":0,"msg":"511"} with type "x" posts ("x",
                        // first_associate_meter_hint text).
                        String msg = jsonObject.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getInstance().getString(R.string.inverterset_set_interver_no_online)));
                        } else if ("511".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getInstance().getString(R.string.first_associate_meter_hint)));
                        } else if ("514".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getInstance().getString(R.string.device_upgrading_dont_set)));
                        } else {
                            setVeta2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getInstance().getString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON, or any other exception while handling it,
                    // reports set_failed under the same type.
                    setVeta2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getInstance().getString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // The serial is sent as serialNum here, while the fetch and unbind requests send
                // the same value as deviceSn.
                params.put("serialNum", deviceSn);
                params.put("type", type);
                params.put("param1", value);
            }

            @Override
            public void LoginError(String result) {
                // A login failure is reported as set_failed under the caller's type, so the
                // observer handles it like any other failed write.
                setVeta2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getInstance().getString(R.string.set_failed)));
            }
        });
    }

    /**
     * Writes plant id, electricity price and currency in one request under the fixed type
     * "updatePlantMoney", which is also the key posted back. Unlike the generic write, its failure
     * mapping has no "511" case, so that code yields set_failed.
     */
    public void setVeta2000Currency(String deviceSn, String plantId, Double electricityPrice, String currency) {
        PostUtil.post(Urlsutil.setVeta2000Param(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        setVeta2000ParamLiveData.setValue(Pair.create("updatePlantMoney", null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getInstance().getString(R.string.inverterset_set_interver_no_online)));
                        } else if ("514".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getInstance().getString(R.string.device_upgrading_dont_set)));
                        } else {
                            setVeta2000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getInstance().getString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setVeta2000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getInstance().getString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "updatePlantMoney");
                params.put("param1", plantId);
                // A null price leaves param2 out of the form entirely. A price of 0.5 is sent as
                // "0.5" through Double's string form.
                if (electricityPrice != null) {
                    params.put("param2", String.valueOf(electricityPrice));
                }
                params.put("param3", currency);
            }

            @Override
            public void LoginError(String result) {
                setVeta2000ParamLiveData.setValue(Pair.create("updatePlantMoney", ShineApplication.getInstance().getString(R.string.set_failed)));
            }
        });
    }

    /**
     * Sends minSoc and maxSoc as param1 and param2 under the fixed type "charging_soc". The values
     * go as given, so 10 and 90 become "10" and "90"; any ordering or range rule must be enforced
     * by the caller.
     */
    public void setVeta2000Ems(String deviceSn, int minSoc, int maxSoc) {
        PostUtil.post(Urlsutil.setVeta2000Param(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        setVeta2000ParamLiveData.setValue(Pair.create("charging_soc", null));
                    } else {
                        // Maps "502"/"503" and "514" like the other writes, but "511" is not
                        // special-cased here and yields set_failed.
                        String msg = jsonObject.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getInstance().getString(R.string.inverterset_set_interver_no_online)));
                        } else if ("514".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getInstance().getString(R.string.device_upgrading_dont_set)));
                        } else {
                            setVeta2000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getInstance().getString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setVeta2000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getInstance().getString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "charging_soc");
                params.put("param1", String.valueOf(minSoc));
                params.put("param2", String.valueOf(maxSoc));
            }

            @Override
            public void LoginError(String result) {
                setVeta2000ParamLiveData.setValue(Pair.create("charging_soc", ShineApplication.getInstance().getString(R.string.set_failed)));
            }
        });
    }

    /**
     * Sends the enable flag and the power value under the fixed type "system_out_put_power". Both
     * values are always sent, even when enable is 0, unlike the backflow write, which drops its
     * limit when not enabled.
     */
    public void setSystemOutputPower(String deviceSn, int enable, int systemOutputPower) {
        PostUtil.post(Urlsutil.setVeta2000Param(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        setVeta2000ParamLiveData.setValue(Pair.create("system_out_put_power", null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create("system_out_put_power", ShineApplication.getInstance().getString(R.string.inverterset_set_interver_no_online)));
                        } else if ("514".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create("system_out_put_power", ShineApplication.getInstance().getString(R.string.device_upgrading_dont_set)));
                        } else {
                            setVeta2000ParamLiveData.setValue(Pair.create("system_out_put_power", ShineApplication.getInstance().getString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setVeta2000ParamLiveData.setValue(Pair.create("system_out_put_power", ShineApplication.getInstance().getString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "system_out_put_power");
                params.put("param1", String.valueOf(enable));
                params.put("param2", String.valueOf(systemOutputPower));
            }

            @Override
            public void LoginError(String result) {
                setVeta2000ParamLiveData.setValue(Pair.create("system_out_put_power", ShineApplication.getInstance().getString(R.string.set_failed)));
            }
        });
    }

    /**
     * Backflow write under the fixed type "backflow_setting". Like the generic write, it maps
     * "511" to first_associate_meter_hint.
     */
    public void setVeta2000Backflow(String deviceSn, int enable, int maxPowerLimit) {
        PostUtil.post(Urlsutil.setVeta2000Param(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        setVeta2000ParamLiveData.setValue(Pair.create("backflow_setting", null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getInstance().getString(R.string.inverterset_set_interver_no_online)));
                        } else if ("511".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getInstance().getString(R.string.first_associate_meter_hint)));
                        } else if ("514".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getInstance().getString(R.string.device_upgrading_dont_set)));
                        } else {
                            setVeta2000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getInstance().getString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setVeta2000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getInstance().getString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "backflow_setting");
                params.put("param1", String.valueOf(enable));
                // The limit is sent only when enable is exactly 1. Enable 1 with limit 800 sends
                // param1 "1" and param2 "800". Enable 0, or any other value, sends just param1,
                // and the limit argument is ignored.
                if(enable==1){
                    params.put("param2", String.valueOf(maxPowerLimit));
                }
            }

            @Override
            public void LoginError(String result) {
                setVeta2000ParamLiveData.setValue(Pair.create("backflow_setting", ShineApplication.getInstance().getString(R.string.set_failed)));
            }
        });
    }

    /**
     * Sends the screen-off schedule under the fixed type "screen_off_time", with the on/off flag
     * encoded as "1" or "0" in param1.
     */
    public void setVeta2000ScreenOff(String deviceSn, boolean openScreenOff, String startTime, String endTime) {
        PostUtil.post(Urlsutil.setVeta2000Param(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        setVeta2000ParamLiveData.setValue(Pair.create("screen_off_time", null));
                    } else {
                        String msg = jsonObject.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create("screen_off_time", ShineApplication.getInstance().getString(R.string.inverterset_set_interver_no_online)));
                        } else if ("514".equals(msg)) {
                            setVeta2000ParamLiveData.setValue(Pair.create("screen_off_time", ShineApplication.getInstance().getString(R.string.device_upgrading_dont_set)));
                        } else {
                            setVeta2000ParamLiveData.setValue(Pair.create("screen_off_time", ShineApplication.getInstance().getString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    setVeta2000ParamLiveData.setValue(Pair.create("screen_off_time", ShineApplication.getInstance().getString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", "screen_off_time");
                params.put("param1", openScreenOff ? "1" : "0");
                // The start and end times are sent only when the feature is being turned on;
                // turning it off sends param1 "0" alone, so the times are ignored then. The time
                // strings are forwarded unparsed, so their format is whatever the caller builds.
                if (openScreenOff) {
                    params.put("param2", startTime);
                    params.put("param3", endTime);
                }
            }

            @Override
            public void LoginError(String result) {
                setVeta2000ParamLiveData.setValue(Pair.create("screen_off_time", ShineApplication.getInstance().getString(R.string.set_failed)));
            }
        });
    }


    /**
     * Requests unbinding of the device by serial; the outcome arrives through the unbind LiveData.
     */
    public void unbindVeta2000(String deviceSn) {
        PostUtil.post(Urlsutil.unbindVeta2000(), new PostUtil.postListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("result") == 1) {
                        // On success, the per-device flag stored under the key from
                        // Veta2000InfoActivity.getIsShowedWorkModeKey is reset to false before
                        // null is posted. An observer reacting to the unbind therefore already
                        // sees the cleared preference. The flag is left untouched on failure.
                        SharedPreferencesUnit sharedPreferencesUnit = SharedPreferencesUnit.getInstance(ShineApplication.getContext());
                        sharedPreferencesUnit.putBoolean(Veta2000InfoActivity.getIsShowedWorkModeKey(deviceSn), false);
                        unbindVeta2000LiveData.setValue(null);
                    } else {
                        // Unlike the setting writes, the server's msg is not inspected; every
                        // refusal shows set_failed.
                        unbindVeta2000LiveData.setValue(ShineApplication.getInstance().getString(R.string.set_failed));
                    }
                } catch (Exception e) {
                    unbindVeta2000LiveData.setValue(ShineApplication.getInstance().getString(R.string.set_failed));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // Only the serial is sent, with no language field, unlike the settings fetch.
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String result) {
                unbindVeta2000LiveData.setValue(ShineApplication.getInstance().getString(R.string.set_failed));
            }
        });
    }
}
