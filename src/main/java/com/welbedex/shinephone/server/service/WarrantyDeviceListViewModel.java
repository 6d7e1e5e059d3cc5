/*
 * Fetches warranty data for the logged-in account and posts each reply to a LiveData as a Pair. On
 * success the Pair holds the data with a null second value; on any failure it holds null data with
 * an empty string. getWarrantyDeviceListNum reads the total, unexpired and expired counts, and
 * getWarrantyDeviceList reads one page of devices filtered by tab, sort order and an optional
 * serial number. Each call sends its form fields through the listener's Params callback and
 * reports back only through the LiveData, so callers must observe it to get the result.
 */
package com.welbedex.shinephone.server.service;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.server.service.bean.WarrantyDeviceInfo;
import com.welbedex.shinephone.server.service.bean.WarrantyDeviceListTypeNum;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WarrantyDeviceListViewModel extends ViewModel {

    /**
     * Shared by every list request, so a later reply replaces the earlier value; observers tell
     * success from failure by whether second is null.
     */
    private final MutableLiveData<Pair<List<WarrantyDeviceInfo>, String>> warrantyDeviceListLiveData = new MutableLiveData<>();

    private final MutableLiveData<Pair<WarrantyDeviceListTypeNum, String>> warrantyDeviceListNumLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<List<WarrantyDeviceInfo>, String>> getWarrantyDeviceListLiveData() {
        return warrantyDeviceListLiveData;
    }

    public MutableLiveData<Pair<WarrantyDeviceListTypeNum, String>> getWarrantyDeviceListNumLiveData() {
        return warrantyDeviceListNumLiveData;
    }

    public void getWarrantyDeviceListNum() {
        PostUtil.post(Urlsutil.getAllQualityByDeviceSnsCounts(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        WarrantyDeviceListTypeNum typeNum = new WarrantyDeviceListTypeNum();
                        // getJSONObject throws when obj is missing or is not an object, which ends
                        // in the failure pair; inside obj, optInt gives 0 for a missing count.
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        typeNum.setAllNum(obj.optInt("all"));
                        typeNum.setNotOutOfDateNum(obj.optInt("unexpired"));
                        typeNum.setOutOfDateNum(obj.optInt("expire"));
                        warrantyDeviceListNumLiveData.setValue(Pair.create(typeNum, null));
                    } else {
                        // A non-1 result, a parse error and a login error all report the same
                        // empty-string failure.
                        warrantyDeviceListNumLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    warrantyDeviceListNumLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                // Cons.userBean must already be set when the request builds its fields.
                map.put("accountName", Cons.userBean.getAccountName());
            }

            @Override
            public void LoginError(String json) {
                warrantyDeviceListNumLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * 质保信息查询
     *
     * @param deviceSn 非空时才作为参数提交
     */
    public void getWarrantyDeviceList(String deviceSn, int tab, int order, int pageNum) {
        PostUtil.post(Urlsutil.getQualityExpireList(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        JSONArray obj = jsonObject.getJSONArray("obj");
                        // Gson maps the obj array to WarrantyDeviceInfo items. An empty array
                        // gives an empty list, which the fragment treats as the end of paging.
                        List<WarrantyDeviceInfo> deviceInfoList = new Gson().fromJson(obj.toString(), new TypeToken<List<WarrantyDeviceInfo>>() {
                        }.getType());
                        warrantyDeviceListLiveData.setValue(Pair.create(deviceInfoList, null));
                    } else {
                        warrantyDeviceListLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    warrantyDeviceListLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void Params(Map<String, String> map) {
                map.put("accountName", Cons.userBean.getAccountName());
                //有序列号时按设备查询
                if (!TextUtils.isEmpty(deviceSn)) {
                    map.put("deviceSn", deviceSn);
                }
                // tab, order and pageNum are sent as decimal strings, so tab 2, order 1 and
                // pageNum 0 become "2", "1" and "0".
                map.put("type", String.valueOf(tab));
                map.put("order", String.valueOf(order));
                map.put("pageNum", String.valueOf(pageNum));
            }

            @Override
            public void LoginError(String json) {
                // A login error is reported the same way as a failed request, so the fragment only
                // stops its spinner.
                warrantyDeviceListLiveData.setValue(Pair.create(null, ""));
            }
        });
    }
}
