/*
 * Sends bind and unbind requests that pair a plant ID with a datalog serial through PostUtil, and
 * reports each outcome as a Boolean on its own LiveData. Callers observe the LiveData from
 * getBindLiveData or getUnbindLiveData, then call bindPlantLfdi or unbindPlantLfdi. Each response
 * is parsed in success, and only the "result" field decides the value. LoginError posts nothing,
 * so that path leaves observers without an update.
 */
package com.welbedex.shinephone.server.activity.wilanx2.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * WILANx2 设备与电站绑定/解绑 ViewModel
 */
public class Wilanx2ViewModel extends ViewModel {

    /**
     * Holds no value until the first bind response arrives. Each later response replaces the
     * previous one, so an observer attached late still receives the latest outcome.
     */
    private final MutableLiveData<Boolean> bindLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> unbindLiveData = new MutableLiveData<>();

    /**
     * Returns the mutable instance itself, so a caller can set values as well as observe them.
     */
    public MutableLiveData<Boolean> getBindLiveData() {
        return bindLiveData;
    }

    public MutableLiveData<Boolean> getUnbindLiveData() {
        return unbindLiveData;
    }

    /**
     * 绑定 wilanx2 与电站
     */
    public void bindPlantLfdi(String plantId, String datalogSn) {
        PostUtil.post(Urlsutil.bindPlantLfdi(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Both keys go into the form body for every call; null arguments are passed
                // through unchanged.
                params.put("plantId", plantId);
                params.put("datalogSn", datalogSn);
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String result = object.getString("result");
                    // Only a "result" of exactly "1" posts true; any other value posts false. A
                    // body that doesn't parse, or has no "result", throws here and false is
                    // posted.
                    bindLiveData.setValue("1".equals(result));
                } catch (Exception e) {
                    e.printStackTrace();
                    bindLiveData.setValue(false);
                }
            }

            // No value is posted here, so a bind that ends in a login error produces no true or
            // false.
            @Override
            public void LoginError(String data) {
            }
        });
    }

    /**
     * 解绑 wilanx2 与电站
     */
    public void unbindPlantLfdi(String plantId, String datalogSn) {
        PostUtil.post(Urlsutil.unbindPlantLfdi(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Uses the same two keys as binding; only the URL differs.
                params.put("plantId", plantId);
                params.put("datalogSn", datalogSn);
            }

            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    String result = object.getString("result");
                    // Same rule as binding: true only for "1", and false is posted when parsing
                    // fails.
                    unbindLiveData.setValue("1".equals(result));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Posts false after any exception from parsing or from reading "result", so
                    // the observer still gets an answer.
                    unbindLiveData.setValue(false);
                }
            }

            // As with binding, nothing is posted on a login error.
            @Override
            public void LoginError(String data) {
            }
        });
    }
}
