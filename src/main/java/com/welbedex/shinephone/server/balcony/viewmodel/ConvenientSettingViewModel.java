/*
 * Reads and writes settings for one device through two POST requests whose outcomes go to separate
 * LiveData. getAura5000SettingInfo fills a Pair of the Gson-parsed Aura5000SettingInfo and an
 * error marker. setAura5000Param sends one setting as a type and value, and it reports back a Pair
 * of that same type and an error message. A successful write is also announced through
 * BalconySetSuccessMonitor before the LiveData is updated.
 */
package com.welbedex.shinephone.server.balcony.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000SettingInfo;
import com.welbedex.shinephone.server.balcony.monitor.BalconySetSuccessMonitor;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class ConvenientSettingViewModel extends ViewModel {

    /**
     * Success holds the settings with a null second element, and each failure posts null with an
     * empty string.
     */
    private final MutableLiveData<Pair<Aura5000SettingInfo,String>> aura5000SettingLiveData = new MutableLiveData<>();

    /**
     * The first element is the setting type that was sent, and the second is null on success or a
     * localized error message, so one observer can handle results for several settings.
     */
    private final MutableLiveData<Pair<String,String>> setAura5000ParamLiveData = new MutableLiveData<>();

    public LiveData<Pair<Aura5000SettingInfo,String>> getAura5000SettingLiveData() {return aura5000SettingLiveData;}

    public LiveData<Pair<String,String>> getSetAura5000ParamLiveData() {return setAura5000ParamLiveData;}

    public void getAura5000SettingInfo(String sn){
        PostUtil.post(Urlsutil.getAura5000InfoBySn(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                // Sends the app language as the string of LanguageUtils' int code alongside the
                // serial number.
                map.put("language",String.valueOf(LanguageUtils.getLanguage(ShineApplication.getContext())));
                map.put("deviceSn",sn);
            }

            @Override
            public void success(String json) {

                try {
                    JSONObject obj = new JSONObject(json);
                    if(obj.optInt("result")==1){
                        JSONObject objChild = obj.getJSONObject("obj");
                        Aura5000SettingInfo aura5000SettingInfo = new Gson().fromJson(objChild.toString(), Aura5000SettingInfo.class);
                        aura5000SettingLiveData.setValue(Pair.create(aura5000SettingInfo,null));
                    } else {
                        aura5000SettingLiveData.setValue(Pair.create(null,""));
                    }
                }catch (Exception e){
                    aura5000SettingLiveData.setValue(Pair.create(null,""));
                }

            }

            @Override
            public void LoginError(String error) {
                aura5000SettingLiveData.setValue(Pair.create(null,""));
            }
        });
    }

    public void setAura5000Param(String sn, String type, String value){
        PostUtil.post(Urlsutil.setAura5000Param(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                // type picks which setting to change and value becomes param1; both go through
                // unchanged.
                map.put("serialNum",sn);
                map.put("type",type);
                map.put("param1",value);
            }

            @Override
            public void success(String json) {

                try {
                    JSONObject obj = new JSONObject(json);
                    if(obj.optInt("result")==1){
                        // The monitor is told first, then this ViewModel's observer receives the
                        // type with a null error.
                        BalconySetSuccessMonitor.notifyBalconySetSuccess();
                        setAura5000ParamLiveData.setValue(Pair.create(type,null));
                    } else {
                        String errorCode = obj.optString("msg");
                        // Error code 511 in msg gets its own message, not_meter_retry. Every other
                        // code, a malformed reply and a login error all use open_fail_retry.
                        if("511".equals(errorCode)){
                            setAura5000ParamLiveData.setValue(Pair.create(type,ShineApplication.getAppString(R.string.not_meter_retry)));
                        }else {
                            setAura5000ParamLiveData.setValue(Pair.create(type,ShineApplication.getAppString(R.string.open_fail_retry)));
                        }
                    }
                }catch (Exception e){
                    setAura5000ParamLiveData.setValue(Pair.create(type,ShineApplication.getAppString(R.string.open_fail_retry)));
                }

            }

            @Override
            public void LoginError(String error) {
                setAura5000ParamLiveData.setValue(Pair.create(type, ShineApplication.getAppString(R.string.open_fail_retry)));
            }
        });
    }

}
