/*
 * Fetches and changes settings of a device identified by serial number through PostUtil requests,
 * publishing each outcome to LiveData that the screen observes. Every request follows one pattern:
 * Params fills the form fields, success parses a JSON envelope whose "result" must equal 1, and
 * LoginError or any parse exception publishes a failure value. Results mostly travel as Pairs of
 * data and error text, where a null error means success and an empty string means failure without
 * a message. All write commands share one LiveData keyed by the command type, so observers must
 * check Pair.first to tell them apart, and the no-argument getters read back the last cached
 * payload.
 */
package com.welbedex.shinephone.server.balcony.noah2000.viewmodel;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.balcony.bean.Brand;
import com.welbedex.shinephone.server.balcony.bean.Noah2000SettingInfo;
import com.welbedex.shinephone.server.balcony.bean.NoahAssociateGroplugInfo;
import com.welbedex.shinephone.server.balcony.noah2000.activity.Noah2000InfoActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class Noah2000SettingViewModel extends ViewModel {

    /**
     * Setting fetch result: the parsed info with a null error on success, or (null, "") on any
     * failure; getNoah2000SettingInfo() without arguments reads it back.
     */
    private final MutableLiveData<Pair<Noah2000SettingInfo, String>> noah2000SettingLiveData = new MutableLiveData<>();
    /**
     * Shared by every write command: first is the command type string, second is null on success,
     * a localized message, or for some server codes the raw code itself. LiveData replays its
     * latest value to a new observer, so a screen that subscribes late sees the previous command's
     * outcome.
     */
    private final MutableLiveData<Pair<String, String>> setNoah2000ParamLiveData = new MutableLiveData<>();
    /**
     * Brand list result, cached for getBrandList(); (null, "") on failure.
     */
    private final MutableLiveData<Pair<Brand[], String>> brandListLiveData = new MutableLiveData<>();
    /**
     * Groplug association result from getGroplugList, (null, "") on failure.
     */
    private final MutableLiveData<Pair<NoahAssociateGroplugInfo, String>> noahAssociateGroplugInfoLiveData = new MutableLiveData<>();

    /**
     * Unbind result: null on success, a localized failure message otherwise.
     */
    private final MutableLiveData<String> unbindNoah2000LiveData = new MutableLiveData<>();
    /**
     * Flag from fetchIsSupportAssociateThirdInverter paired with the softVersion it was asked
     * about, which is echoed back on every outcome so the observer can match reply to request.
     */
    private final MutableLiveData<Pair<Boolean, String>> isSupportAssociateThirdInverterLiveData = new MutableLiveData<>();


    public LiveData<Pair<Noah2000SettingInfo, String>> getNoah2000SettingLiveData() {
        return noah2000SettingLiveData;
    }

    public LiveData<Pair<String, String>> getSetNoah2000ParamLiveData() {
        return setNoah2000ParamLiveData;
    }

    public LiveData<String> getUnbindNoah2000LiveData() {
        return unbindNoah2000LiveData;
    }

    public LiveData<Pair<Brand[], String>> getBrandListLiveData() {
        return brandListLiveData;
    }

    /**
     * Exposed as MutableLiveData, unlike the LiveData getters above, so callers can also write
     * into it.
     */
    public MutableLiveData<Pair<NoahAssociateGroplugInfo, String>> getNoahAssociateGroplugInfoLiveData() {
        return noahAssociateGroplugInfoLiveData;
    }

    /**
     * Returns the info from the last fetch, or null before any fetch has finished or after a
     * failed one, because the failure pair carries a null first.
     */
    public Noah2000SettingInfo getNoah2000SettingInfo() {
        if (noah2000SettingLiveData.getValue() != null) {
            return noah2000SettingLiveData.getValue().first;
        }
        return null;
    }

    /**
     * Returns the brands from the last brand fetch, or null before one has finished or after it
     * failed.
     */
    public Brand[] getBrandList() {
        if (brandListLiveData.getValue() != null) {
            return brandListLiveData.getValue().first;
        }
        return null;
    }

    /**
     * Requests the device's settings by deviceSn. optInt yields 0 when "result" is absent, so a
     * missing field counts as failure, and a missing "obj" throws into the catch, which publishes
     * the same (null, "") failure.
     */
    public void getNoah2000SettingInfo(String deviceSn) {
        PostUtil.post(Urlsutil.getNoahInfoBySn(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result == 1) {
                        JSONObject jsonObject = object.getJSONObject("obj");

                        // Gson maps the obj JSON onto the bean's fields by name and ignores keys
                        // the bean does not declare.
                        Noah2000SettingInfo noah2000SettingInfo = new Gson().fromJson(jsonObject.toString(), Noah2000SettingInfo.class);
                        noah2000SettingLiveData.setValue(Pair.create(noah2000SettingInfo, null));
                    } else {
                        noah2000SettingLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noah2000SettingLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                noah2000SettingLiveData.setValue(Pair.create(null, ""));
            }
        });
    }


    public MutableLiveData<Pair<Boolean, String>> getIsSupportAssociateThirdInverterLiveData() {
        return isSupportAssociateThirdInverterLiveData;
    }

    /**
     * Sends one named parameter write; type selects the command and is echoed back in the result
     * pair. Failures are classified by the "msg" code: 502 and 503 share one localized message,
     * 514 another, the codes 507 to 510, 607, 609 and 610 are passed through unchanged for the
     * screen to interpret, and anything else becomes the generic set-failed text.
     */
    public void setNoah2000Param(String deviceSn, String type, final String value) {
        PostUtil.post(Urlsutil.setNoahParam(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result == 1) {
                        setNoah2000ParamLiveData.setValue(Pair.create(type, null));
                    } else {
                        String msg = object.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if ("507".equals(msg) || "508".equals(msg) || "509".equals(msg) || "510".equals(msg)
                                || "607".equals(msg) || "609".equals(msg) || "610".equals(msg)) {
                            // The second value is then the code itself, e.g. Pair(type, "509"), so
                            // observers must compare it against these code strings rather than
                            // display it.
                            setNoah2000ParamLiveData.setValue(Pair.create(type, msg));
                        } else if ("514".equals(msg)) {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", type);
                params.put("param1", value);
                // Only the bindInvNEO2 command carries a second parameter, the logged-in account
                // name from Cons.userBean; type must be non-null because equals is called on it.
                if (type.equals("bindInvNEO2")) {
                    params.put("param2", Cons.userBean.getAccountName());
                }
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Writes a plant money setting under the fixed type "updatePlantMoney". Unlike
     * setNoah2000Param it passes no raw codes through, so a code such as 507 ends in the generic
     * failure text.
     */
    public void setNoah2000Currency(String deviceSn, String noahPlantId, Double money, String currency) {
        PostUtil.post(Urlsutil.setNoahParam(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    // Each callback repeats this literal; all copies must stay identical because
                    // observers filter the shared LiveData on it.
                    String type = "updatePlantMoney";
                    if (result == 1) {
                        setNoah2000ParamLiveData.setValue(Pair.create(type, null));
                    } else {
                        String msg = object.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if ("514".equals(msg)) {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String type = "updatePlantMoney";
                    setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                String type = "updatePlantMoney";
                params.put("serialNum", deviceSn);
                params.put("type", type);
                params.put("param1", noahPlantId);
                // param2 is left out when money is null; otherwise String.valueOf gives Double's
                // text form, e.g. 0.5 becomes "0.5" and 1.0 becomes "1.0".
                if (money != null) {
                    params.put("param2", String.valueOf(money));
                }
                params.put("param3", currency);
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                String type = "updatePlantMoney";
                setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Sends two state-of-charge values as one "charging_soc" command, param1 being soc_feedinMax
     * and param2 soc_onGrid; e.g. 95 and 10 go out as "95" and "10". No range check happens here,
     * so limits are left to the caller and the server.
     */
    public void setNoah2000Ems(String deviceSn, int soc_feedinMax, int soc_onGrid) {
        PostUtil.post(Urlsutil.setNoahParam(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    String type = "charging_soc";
                    if (result == 1) {
                        setNoah2000ParamLiveData.setValue(Pair.create(type, null));
                    } else {
                        String msg = object.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if ("514".equals(msg)) {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String type = "charging_soc";
                    setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                String type = "charging_soc";
                params.put("serialNum", deviceSn);
                params.put("type", type);
                params.put("param1", String.valueOf(soc_feedinMax));
                params.put("param2", String.valueOf(soc_onGrid));
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                String type = "charging_soc";
                setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Unbinds the device. Only on success is the per-device preference under
     * Noah2000InfoActivity.getIsShowedWorkModeKey(deviceSn) set to false, and that write happens
     * before the null success value is posted, so an observer reacting to it already sees the
     * reset flag.
     */
    public void unbindNoah2000(String deviceSn) {
        PostUtil.post(Urlsutil.unbindNoah2000(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result == 1) {
                        SharedPreferencesUnit.getInstance(ShineApplication.getContext()).putBoolean(Noah2000InfoActivity.getIsShowedWorkModeKey(deviceSn), false);
                        unbindNoah2000LiveData.setValue(null);
                    } else {
                        unbindNoah2000LiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    unbindNoah2000LiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                unbindNoah2000LiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
            }
        });
    }

    /**
     * Loads brand choices: deviceSn and version are sent only when non-empty, while type is always
     * sent. The obj payload is parsed by Brand.parse and cached for getBrandList().
     */
    public void getInverterBrandAndModel(String sn, String brand, String type) {
        PostUtil.post(Urlsutil.getNoahInverterBrandAndModel(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result == 1) {
                        JSONObject obj = object.getJSONObject("obj");
                        Brand[] brands = Brand.parse(obj);
                        brandListLiveData.setValue(Pair.create(brands, null));
                    } else {
                        brandListLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    brandListLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                if (!TextUtils.isEmpty(sn)) {
                    params.put("deviceSn", sn);
                }
                if (!TextUtils.isEmpty(brand)) {
                    params.put("version", brand);
                }
                params.put("type", type);
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                brandListLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Binds an inverter using the chosen value plus the brand and model display texts; param4 is
     * "-1" when isSetUpNetwork is true and "0" otherwise. Its raw-code passthrough covers 507 to
     * 510 only, so 607, 609 and 610 map to the generic failure here, unlike setNoah2000Param.
     */
    public void sendCmdBindInverterToNoah(String deviceSn, final String type, String value, String brandShowText, String modelShowText, boolean isSetUpNetwork) {
        PostUtil.post(Urlsutil.setNoahParam(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result == 1) {
                        setNoah2000ParamLiveData.setValue(Pair.create(type, null));
                    } else {
                        String msg = object.optString("msg");
                        if ("502".equals(msg) || "503".equals(msg)) {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online)));
                        } else if ("507".equals(msg) || "508".equals(msg) || "509".equals(msg) || "510".equals(msg)) {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, msg));
                        } else if ("514".equals(msg)) {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.device_upgrading_dont_set)));
                        } else {
                            setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", type);
                params.put("param1", value);
                params.put("param2", brandShowText);
                params.put("param3", modelShowText);
                params.put("param4", isSetUpNetwork ? "-1" : "0");
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                setNoah2000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.set_failed)));
            }
        });
    }

    /**
     * Fetches groplug association info for the device; NoahAssociateGroplugInfo.parse reads the
     * obj payload, and a missing obj, a parse exception or a login error all publish (null, "").
     */
    public void getGroplugList(String deviceSn) {
        PostUtil.post(Urlsutil.getNoahAssociateGroplugList(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result == 1) {
                        JSONObject obj = object.getJSONObject("obj");
                        NoahAssociateGroplugInfo info = NoahAssociateGroplugInfo.parse(obj);
                        noahAssociateGroplugInfoLiveData.setValue(Pair.create(info, null));
                    } else {
                        noahAssociateGroplugInfoLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noahAssociateGroplugInfoLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                noahAssociateGroplugInfoLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Probes the same endpoint as getInverterBrandAndModel with type "0", always sending both
     * deviceSn and version. The response body is ignored and only result == 1 decides the flag, so
     * true just means the server accepted that query for this version.
     */
    public void fetchIsSupportAssociateThirdInverter(String deviceSn, String softVersion) {
        PostUtil.post(Urlsutil.getNoahInverterBrandAndModel(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.optInt("result");
                    if (result == 1) {
                        isSupportAssociateThirdInverterLiveData.setValue(Pair.create(true, softVersion));
                    } else {
                        isSupportAssociateThirdInverterLiveData.setValue(Pair.create(false, softVersion));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isSupportAssociateThirdInverterLiveData.setValue(Pair.create(false, softVersion));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                params.put("version", softVersion);
                params.put("type", "0");
            }

            @Override
            public void LoginError(String jsonGetEncryValue) {
                isSupportAssociateThirdInverterLiveData.setValue(Pair.create(false, softVersion));
            }
        });
    }

}
