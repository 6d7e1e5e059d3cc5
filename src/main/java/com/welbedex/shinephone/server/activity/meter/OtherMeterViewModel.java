/*
 * Fetches two kinds of meter data from the server through PostUtil and publishes each result on
 * its own LiveData for an observing screen. refreshCurveParam feeds curveLiveData with a
 * CurveParameterBean parsed by Gson. postOtherDeviceDetailData feeds ghmMeterParamsLiveData with
 * the "data" object of the JSON reply. Both callbacks use postValue, so observers receive the
 * value on the main thread whichever thread the reply comes in on. Parse failures and login errors
 * post nothing, which leaves the previous value in place.
 */
package com.welbedex.shinephone.server.activity.meter;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.bean.CurveParameterBean;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class OtherMeterViewModel extends ViewModel {
    private final MutableLiveData<CurveParameterBean> curveLiveData = new MutableLiveData<CurveParameterBean>();
    private final MutableLiveData<JSONObject> ghmMeterParamsLiveData = new MutableLiveData<JSONObject>();

    public MutableLiveData<JSONObject> getGhmMeterParamsLiveData() {
        return ghmMeterParamsLiveData;
    }

    public MutableLiveData<CurveParameterBean> getCurveLiveData() {
        return curveLiveData;
    }

    public void refreshCurveParam(String deviceBeanType, String inverterType, String language) {
        PostUtil.post(Urlsutil.getCurveParameter() , new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> params) {
                // The listener fills the request parameters from the method arguments under these
                // keys before PostUtil sends the request.
                params.put("deviceType", deviceBeanType);
                params.put("invType", inverterType);
                params.put("language", language);
            }

            @Override
            public void success(String result) {
                try {
                    // A parse failure is caught below, so curveLiveData keeps its previous value
                    // and observers get no callback.
                    CurveParameterBean bean = new Gson().fromJson(result, CurveParameterBean.class);
                    curveLiveData.postValue(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }

    public void postOtherDeviceDetailData(String deviceBeanType, String inverterType, String datalogSn, String address, String id) {
        PostUtil.post(Urlsutil.postOtherDeviceDetailData(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceType", deviceBeanType);
                params.put("invType", inverterType);
                params.put("datalog_sn", datalogSn);
                params.put("address", address);
                params.put("deviceSn", id);
            }

            @Override
            public void success(String result) {
                try {
                    // An empty reply returns before parsing. A reply without a "data" object makes
                    // getJSONObject throw, and the catch swallows it. In both cases nothing is
                    // posted.
                    if (TextUtils.isEmpty(result)) return;
                    JSONObject dataObj = new JSONObject(result);
                    JSONObject data = dataObj.getJSONObject("data");
                    ghmMeterParamsLiveData.postValue(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
            }
        });
    }



}
