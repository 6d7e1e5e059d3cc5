/*
 * Fetches Australian state data and plant-state reminders from the server and publishes the
 * results through LiveData for observers. The state list comes from either an OSS address or the
 * regular API address and is parsed with Gson into AuStateModel. The reminder check posts a
 * boolean, and dismissing the reminder sends the plant id without reading the reply.
 */
package com.welbedex.shinephone.server.austate;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class AuStateViewModel extends ViewModel {
    private final MutableLiveData<AuStateModel> stateLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> popPlantStateLackLiveData = new MutableLiveData<>();

    public MutableLiveData<AuStateModel> getStateLiveData() {
        return stateLiveData;
    }

    public MutableLiveData<Boolean> getPopPlantStateLackLiveData() {
        return popPlantStateLackLiveData;
    }

    /**
     * When ossFlag is true the OSS address is used and the API address is ignored; ossFlag must
     * not be null, since it is unboxed in the condition.
     */
    public void getAustraliaStateList(Boolean ossFlag) {
        String url = Urlsutil.getAustraliaStateList();

        GetUtil.getParams(ossFlag ? OssUrls.getAustraliaStateList() : url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void LoginError(String code) {
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing result key counts as "0", so only an explicit "1" leads to
                    // parsing; any other value posts null, which observers must treat as no data.
                    String result = jsonObject.optString("result", "0");
                    if ("1".equals(result)){
                        Gson gson = new Gson();
                        AuStateModel stateModel = gson.fromJson(jsonObject.toString(), AuStateModel.class);
                        // postValue is used because the callback may run off the main thread;
                        // LiveData delivers the value on the main thread.
                        stateLiveData.postValue(stateModel);
                    }else {
                        stateLiveData.postValue(null);
                    }
                } catch (Exception e) {
                    // A malformed body is rethrown unchecked instead of posting a value.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public void popPlantStateLack(String plantId){
        PostUtil.post(Urlsutil.popPlantStateLack(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> urls) {
                urls.put("plantId", plantId);
            }

            @Override
            public void LoginError(String code) {

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optBoolean returns false when obj is absent or not a boolean, so a missing
                    // flag reads as no reminder.
                    boolean obj = jsonObject.optBoolean("obj");
                    popPlantStateLackLiveData.postValue(obj);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public void noLongerRemind(String plantId){
        PostUtil.post(Urlsutil.noLongerRemind(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> urls) {
                urls.put("plantId", plantId);
            }

            @Override
            public void LoginError(String code) {

            }

            @Override
            public void success(String json) {

            }
        });
    }
}
