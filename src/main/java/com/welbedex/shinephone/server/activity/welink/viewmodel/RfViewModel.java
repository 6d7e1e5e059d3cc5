/*
 * Fetches a datalogger's list of RF-linked devices through two POST endpoints: getRF requests the
 * list and readRF asks for it to be read. Both publish to one LiveData holding a Pair. On success
 * the first element is an RfInfo array and the second is null. On failure the first is null and
 * the second is a message: always empty for getRF, and localized text for readRF. Each call stores
 * the serial it was given, so getDatalogSn returns the most recently requested one.
 */
package com.welbedex.shinephone.server.activity.welink.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.activity.welink.bean.RfInfo;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RfViewModel extends ViewModel {

    /**
     * Observers can tell success from failure by checking whether first is null, because a failure
     * message may be empty.
     */
    private final MutableLiveData<Pair<RfInfo[], String>> RfLiveData;
    private String datalogSn;

    public RfViewModel() {
        RfLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Pair<RfInfo[], String>> getRfLiveData() {
        return RfLiveData;
    }

    public String getDatalogSn() {
        return datalogSn;
    }

    public void getRF(final String datalogSn) {
        // The request parameters use the method argument captured by the listener, so this field
        // only serves getDatalogSn.
        this.datalogSn = datalogSn;
        PostUtil.post(Urlsutil.getRFDeviceList(), new PostUtil.postListener() {
            @Override
            public void success(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // optInt returns 0 when result is missing or not a number, so any response
                    // without result 1 is treated as a failure.
                    if (jsonObject.optInt("result") == 1) {
                        // getJSONArray throws if obj is missing, and the catch then reports
                        // failure. An empty array still counts as success and gives a zero-length
                        // RfInfo array.
                        JSONArray array = jsonObject.getJSONArray("obj");
                        int length = array.length();
                        RfInfo[] infos = new RfInfo[length];
                        for (int i = 0; i < length; i++) {
                            RfInfo info = new RfInfo();
                            JSONObject info_jsonObject = array.getJSONObject(i);
                            // optString returns an empty string for a missing key, so every RfInfo
                            // gets non-null fields.
                            info.setInvSignal(info_jsonObject.optString("invSignal"));
                            info.setDeviceSN(info_jsonObject.optString("deviceSN"));
                            infos[i] = info;
                        }
                        RfLiveData.setValue(Pair.create(infos, null));
                    } else {
                        // The failure message is empty here, so the observer must supply its own
                        // error text.
                        RfLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RfLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", datalogSn);
            }

            @Override
            public void LoginError(String msg) {
                RfLiveData.setValue(Pair.create(null, ""));
            }
        });
    }


    public void readRF(final String datalogSn) {
        this.datalogSn = datalogSn;
        PostUtil.post(Urlsutil.readRFDeviceList(), new PostUtil.postListener() {
            @Override
            public void success(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.optInt("result") == 1) {
                        JSONArray array = jsonObject.getJSONArray("obj");
                        int length = array.length();
                        RfInfo[] infos = new RfInfo[length];
                        for (int i = 0; i < length; i++) {
                            RfInfo info = new RfInfo();
                            JSONObject info_jsonObject = array.getJSONObject(i);
                            info.setInvSignal(info_jsonObject.optString("invSignal"));
                            info.setDeviceSN(info_jsonObject.optString("deviceSN"));
                            infos[i] = info;
                        }
                        RfLiveData.setValue(Pair.create(infos, null));
                    } else {
                        // The server reports an offline inverter with msg 501, which is shown as
                        // the not-online text. Any other non-1 result gets the generic read-failed
                        // text.
                        if("501".equals(jsonObject.optString("msg"))){
                            RfLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.inverterset_set_interver_no_online)));
                        }else {
                            RfLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors and login errors reuse the generic read-failed message, so the
                    // observer sees them the same as a rejected read.
                    RfLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", datalogSn);
            }

            @Override
            public void LoginError(String msg) {
                RfLiveData.setValue(Pair.create(null, ShineApplication.getContext().getString(R.string.m376读取失败)));
            }
        });
    }
}
