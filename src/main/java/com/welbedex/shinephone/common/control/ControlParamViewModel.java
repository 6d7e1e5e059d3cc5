/*
 * Runs the POST requests that read and set one device parameter and reports each outcome through
 * one of two LiveData streams observed by ControlParamSetActivity. Each method hands PostUtil a
 * listener: its Params callback fills the form fields, and its success or LoginError callback
 * turns the reply into a LiveData value. The set stream carries null for success and an empty
 * string for failure. The read stream carries a flag paired with either the read value or a
 * failure message.
 */
package com.welbedex.shinephone.common.control;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class ControlParamViewModel extends ViewModel {

    /**
     * The callbacks call setValue rather than postValue, so PostUtil must invoke them on the main
     * thread.
     */
    private MutableLiveData<String> controlParamSetLiveData = new MutableLiveData<>();
    private MutableLiveData<Pair<Boolean, String>> controlParamReadLiveData = new MutableLiveData<>();

    public LiveData<String> getControlParamSetLiveData() {
        return controlParamSetLiveData;
    }

    public MutableLiveData<Pair<Boolean, String>> getControlParamReadLiveData() {
        return controlParamReadLiveData;
    }

    public void controlParamSet(String url, String paramType, String value, String sn)
    {
        PostUtil.post(url, new PostUtil.postListener() {

            @Override
            public void success(String result) {

                try {
                    JSONObject resultObject = new JSONObject(result);
                    // optBoolean yields false when the "success" key is missing, so such replies
                    // count as failure.
                    if (resultObject.optBoolean("success")) {
                        controlParamSetLiveData.setValue(null);
                    }
                    else
                    {
                        controlParamSetLiveData.setValue("");
                    }
                }
                catch (Exception e)
                {
                    // Unparseable JSON is reported the same way as a refused set.
                    e.printStackTrace();
                    controlParamSetLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
                params.put("type", paramType);
                // For example, a user value of 50 goes out as param1=50, with type set to the
                // ControlParam's paramType.
                params.put("param1", value);
            }

            @Override
            public void LoginError(String result) {
                controlParamSetLiveData.setValue("");
            }
        });
    }

    public void controlParamRead(String readUrl, String paramId, String deviceTypeStr, String sn)
    {
        PostUtil.post(readUrl, new PostUtil.postListener() {

            @Override
            public void success(String result) {
                try {
                    Gson gson = new Gson();
                    ReadTypeBean readTypeBean = gson.fromJson(result, ReadTypeBean.class);
                    // A result of 1 is the only success. Any other code, or any exception while
                    // parsing or reading the bean, ends in the failure message.
                    if (readTypeBean.getResult() == 1)
                    {
                        // 读取成功
                        controlParamReadLiveData.setValue(Pair.create(true, readTypeBean.getObj().getParam1()));
                    }
                    else
                    {
                        controlParamReadLiveData.setValue(Pair.create(false, ShineApplication.getAppString(R.string.m376读取失败)));
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    controlParamReadLiveData.setValue(Pair.create(false, ShineApplication.getAppString(R.string.m376读取失败)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
                params.put("deviceTypeStr", deviceTypeStr);
                params.put("paramId", paramId);
                // Reads are keyed by paramId, device type string and serial number; startAddr and
                // endAddr are -1 on every read.
                params.put("startAddr", "-1");
                params.put("endAddr", "-1");
            }

            @Override
            public void LoginError(String result) {
                controlParamReadLiveData.setValue(Pair.create(false, ShineApplication.getAppString(R.string.m376读取失败)));
            }
        });
    }
}
