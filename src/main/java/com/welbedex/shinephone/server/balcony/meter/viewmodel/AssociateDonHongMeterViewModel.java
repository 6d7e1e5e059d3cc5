/*
 * Sends the server requests behind DongHong meter pairing and publishes each outcome through
 * LiveData. getHaveShelly posts the device serial and emits true only when the server reports
 * success and a true obj; every failure path emits false. bindDonghongAmmeter picks an endpoint
 * from a device code, posts the serial, a fixed type and the model, and emits the display name
 * paired with an error message, which is null on success. Both use setValue, which LiveData allows
 * only on the main thread, so the PostUtil callbacks must run there.
 */
package com.welbedex.shinephone.server.balcony.meter.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class AssociateDonHongMeterViewModel extends ViewModel {

    private final MutableLiveData<Boolean> isHaveShellyLiveData = new MutableLiveData<>();
    /**
     * Holds the model display name and either null for success or a localized error; despite the
     * getter's name, it serves all three device codes.
     */
    private final MutableLiveData<Pair<String, String>> setNoah2000ParamLiveData = new MutableLiveData<>();



    public LiveData<Boolean> getIsHaveShellyLiveData() {
        return isHaveShellyLiveData;
    }

    public LiveData<Pair<String, String>> getSetNexa2000ParamLiveData() {
        return setNoah2000ParamLiveData;
    }

    //查看关联的shellly
    public void getHaveShelly(String deviceSn) {
       PostUtil.post(Urlsutil.getIsHaveShelly(), new PostUtil.postListener() {
           @Override
           public void success(String s) {
               try {
                   JSONObject object = new JSONObject(s);
                   // A result of 1 means success; a missing obj reads as false through optBoolean.
                   if (object.optInt("result") == 1) {
                       boolean isHaveShelly = object.optBoolean("obj");
                       isHaveShellyLiveData.setValue(isHaveShelly);
                   }else{
                       isHaveShellyLiveData.setValue(false);
                   }
               } catch (Exception e) {
                   isHaveShellyLiveData.setValue(false);
               }
           }

           @Override
           public void Params(Map<String, String> map) {
               map.put("noahSn", deviceSn);

           }

           @Override
           public void LoginError(String msg) {
               isHaveShellyLiveData.setValue(false);
           }
       });
    }




    /**
     * Device codes are 0 for nexa, 1 for aura and 2 for veta. Any other code selects none of the
     * three endpoints.
     */
    public void bindDonghongAmmeter(String deviceSn, String meterModeName,  String meterModel, int deviceType) {

        // 0 nexa  1 aura  2 veta
        String setNewarApiUri = "";
        if(deviceType == 0){
            setNewarApiUri = Urlsutil.setNexa2000Param();
        }else if(deviceType == 1){
            setNewarApiUri = Urlsutil.setAura5000Param();
        }else if(deviceType == 2){
            setNewarApiUri = Urlsutil.setVeta2000Param();
        }

       PostUtil.post(setNewarApiUri, new PostUtil.postListener() {
           @Override
           public void success(String s) {
               try {
                   JSONObject object = new JSONObject(s);
                   int result = object.optInt("result");
                   if(result == 1){
                       setNoah2000ParamLiveData.setValue(Pair.create(meterModeName, null));

                   }else{
                       String msg = object.optString("msg");
                       // Server msg codes decide the error text: 502 or 503 means the device is
                       // offline, 514 means it is upgrading, and anything else gives the generic
                       // failure text.
                       if ("502".equals(msg) || "503".equals(msg)) {
                           setNoah2000ParamLiveData.setValue(
                                   Pair.create(meterModeName, ShineApplication.getAppString(R.string.inverterset_set_interver_no_online))
                           );
                       } else if ("514".equals(msg)) {
                           setNoah2000ParamLiveData.setValue(
                                   Pair.create(meterModeName, ShineApplication.getAppString(R.string.device_upgrading_dont_set))
                           );
                       } else {
                           setNoah2000ParamLiveData.setValue(
                                   Pair.create(meterModeName, ShineApplication.getAppString(R.string.set_failed))
                           );
                       }
                   }

               } catch (Exception e) {
                   // A response that cannot be parsed is reported as a generic failure.
                   setNoah2000ParamLiveData.setValue(Pair.create(meterModeName, ShineApplication.getAppString(R.string.set_failed)));
               }
           }

           @Override
           public void Params(Map<String, String> map) {
               map.put("serialNum", deviceSn);
               // param1 carries the model identifier; the display name is only sent back through
               // the LiveData pair.
               map.put("type", "eastron_ammeter_control_pair");
               map.put("param1", meterModel);
           }

           @Override
           public void LoginError(String msg) {
               // A login error also produces the generic failure text, paired with the model name.
               setNoah2000ParamLiveData.setValue(Pair.create(meterModeName, ShineApplication.getAppString(R.string.set_failed)));

           }
       });


    }
}
