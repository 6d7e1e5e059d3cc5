/*
 * A ViewModel that exposes two LiveData streams filled by POST requests. readType fetches one
 * device parameter and publishes the parsed ObjBean, and getDevcieSetValueTlx fetches the TLX
 * settings and publishes a TlxSetDataBean. A null value tells observers that a request failed, but
 * some failure paths post nothing.
 */
package com.welbedex.shinephone.server.activity.tlx;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.oss.bean.ossv3.TlxSetDataBean;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class TLXDataViewModel extends ViewModel {

    public MutableLiveData<ReadTypeBean.ObjBean> getReadLiveData() {
        return readLiveData;
    }
    public MutableLiveData<TlxSetDataBean> getTlxDataLiveData() {
        return tlxDataLiveData;
    }

    private final MutableLiveData<ReadTypeBean.ObjBean> readLiveData = new MutableLiveData<>();

    private final MutableLiveData<TlxSetDataBean> tlxDataLiveData = new MutableLiveData<>();

    public TLXDataViewModel() {
    }

    /**
     * A result of 1 publishes the parsed obj and any other result publishes null. A body that Gson
     * cannot parse only prints the error, so observers get no update.
     */
    public void readType(String sn, String mReadType) {
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", sn);
                params.put("deviceTypeStr", mReadType);
                params.put("paramId", "pv_reactive_p_rate");
                // -1 for both addresses, sent along with a named paramId, selects the parameter by
                // name and not by a register range.
                params.put("startAddr", "-1");
                params.put("endAddr", "-1");
            }

            @Override
            public void success(String Json) {
                try {
                    ReadTypeBean readTypeBean = new Gson().fromJson(Json, ReadTypeBean.class);
                    if (readTypeBean.getResult() == 1) {
                        // postValue lets the network callback update observers from any thread;
                        // they receive the latest value on the main thread.
                        readLiveData.postValue(readTypeBean.getObj());
                    }else {
                        readLiveData.postValue(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A login error here publishes nothing, unlike in getDevcieSetValueTlx.
            @Override
            public void LoginError(String errorMsg) {

            }
        });
    }


    /**
     * Publishes the TLX settings only when the result is 1 and obj holds a tlxSetBean object. A
     * result other than 1 publishes nothing.
     */
    public void getDevcieSetValueTlx(String serialNum) {
        PostUtil.post(Urlsutil.postTlxSetData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("serialNum", serialNum);
            }

            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("result") == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");

                        // org.json's getJSONObject throws instead of returning null, so a missing
                        // obj or tlxSetBean lands in the catch below.
                        if (obj != null) {
                            String tlxSetBean = obj.getJSONObject("tlxSetBean").toString();
                            TlxSetDataBean bean = new Gson().fromJson(tlxSetBean, TlxSetDataBean.class);
                            tlxDataLiveData.postValue(bean);
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing key, is sent to observers as null.
                    tlxDataLiveData.postValue(null);
                }
            }

            @Override
            public void LoginError(String s) {
                tlxDataLiveData.postValue(null);
            }
        });
    }


}
