/*
 * Sends control-parameter writes and register-range reads for a device through PostUtil and
 * reports each outcome on one of two LiveData streams. controlParamSet posts serialNum, type and
 * param1 to the set endpoint. controlParamRead, called directly or through the busbar and
 * generator shortcuts, asks for a fixed register range. Every callback path, including parse
 * exceptions and login errors, ends by setting a value on the matching stream.
 */
package com.welbedex.shinephone.server.activity.us.control.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class USControlParamViewModel extends ViewModel {

    /**
     * Carries set outcomes: null means the write succeeded and any other string is the message to
     * show, so observers must test for null.
     */
    private MutableLiveData<String> controlParamSetLiveData = new MutableLiveData<>();
    /**
     * Carries read outcomes as (success, text). When the flag is true, the text is the server's
     * param1 value; when false, it is a localized error message.
     */
    private MutableLiveData<Pair<Boolean, String>> controlParamReadLiveData = new MutableLiveData<>();

    public LiveData<String> getControlParamSetLiveData() {
        return controlParamSetLiveData;
    }

    public MutableLiveData<Pair<Boolean, String>> getControlParamReadLiveData() {
        return controlParamReadLiveData;
    }

    public void controlParamSet(String deviceSn, String parameterId, String value) {
        PostUtil.post(Urlsutil.postSet_TLX(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                params.put("type", parameterId);
                params.put("param1", value);
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optBoolean yields false when the key is absent or not boolean, so a
                    // parseable reply without it falls into the error branch.
                    if (jsonObject.optBoolean("success")) {
                        controlParamSetLiveData.setValue(null);
                    } else {
                        String msg = jsonObject.optString("msg");
                        // Only the msg values 504 and 505 map to the not-online string; any other
                        // msg, including an empty one, gets the generic set-failed text.
                        if ("504".equals(msg) || "505".equals(msg)) {
                            controlParamSetLiveData.setValue(ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online));
                        } else {
                            controlParamSetLiveData.setValue(ShineApplication.getContext().getString(R.string.m363设置失败));
                        }
                    }
                } catch (Exception e) {
                    // Reached when data is not valid JSON, and reported as a plain set failure.
                    e.printStackTrace();
                    controlParamSetLiveData.setValue(ShineApplication.getContext().getString(R.string.m363设置失败));
                }
            }

            @Override
            public void LoginError(String data) {
                controlParamSetLiveData.setValue(ShineApplication.getContext().getString(R.string.m363设置失败));
            }
        });
    }

    public void controlParamReadForBusbar(String deviceSn) {
        controlParamRead(deviceSn, "3272", "3274");
    }

    public void controlParamReadForGenerator(String deviceSn) {
        controlParamRead(deviceSn, "3073", "3077");
    }

    public void controlParamRead(String deviceSn, String startAddr, String endAddr) {
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", deviceSn);
                // The device type comes from the v2 ReadTypeBean constant, while the reply is
                // parsed with the ReadTypeBean imported above.
                params.put("deviceTypeStr", com.welbedex.shinephone.server.bean.v2.ReadTypeBean.TLXH_US_BDC_TYPE);
                params.put("paramId", "set_any_reg");
                params.put("startAddr", startAddr);
                params.put("endAddr", endAddr);
            }

            @Override
            public void success(String data) {
                try {
                    ReadTypeBean bean = new Gson().fromJson(data, ReadTypeBean.class);
                    // A result of 1 counts as success. If Gson returns null for empty input or
                    // getObj() returns null, the exception is caught below and reported as a read
                    // failure.
                    if (bean.getResult() == 1) {
                        controlParamReadLiveData.setValue(Pair.create(true, bean.getObj().getParam1()));
                    } else {
                        String msg = bean.getMsg();
                        // The read path checks 501 and 502 for the not-online case, not the 504
                        // and 505 codes used by the set path.
                        if ("501".equals(msg) || "502".equals(msg)) {
                            controlParamReadLiveData.setValue(Pair.create(false, ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online)));
                        } else {
                            controlParamReadLiveData.setValue(Pair.create(false, ShineApplication.getContext().getString(R.string.m376读取失败)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    controlParamReadLiveData.setValue(Pair.create(false, ShineApplication.getContext().getString(R.string.m376读取失败)));
                }
            }

            @Override
            public void LoginError(String data) {
                // A login error gives the same read-failed pair as a parse error.
                controlParamReadLiveData.setValue(Pair.create(false, ShineApplication.getAppString(R.string.m376读取失败)));
            }
        });
    }


}
