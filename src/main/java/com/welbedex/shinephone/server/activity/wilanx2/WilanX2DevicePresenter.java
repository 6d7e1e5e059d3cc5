/*
 * Loads and deletes the devices attached to one datalogger through two POST requests, reporting
 * each outcome to a WilanX2DeviceView. The datalogger serial is read once from the launching
 * Activity's "datalogsn" intent extra and sent with every list request. Both handlers read an
 * integer "result" from the JSON reply and treat only 1 as success. Replies that arrive after the
 * view is gone are dropped.
 */
package com.welbedex.shinephone.server.activity.wilanx2;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WilanX2DevicePresenter extends BasePresenter<WilanX2DeviceView> {
    public String datalogSn;

    public WilanX2DevicePresenter(Context context, WilanX2DeviceView baseView) {
        super(context, baseView);
        // The context must be an Activity, or this cast throws.
        datalogSn = ((Activity)context).getIntent().getStringExtra("datalogsn");
    }

    /**
     * 获取Wilan设备
     */
    public void getShineWilanDeviceList() {
        addPostQuest(Urlsutil.getShineWilanDeviceList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", datalogSn);
            }

            @Override
            public void success(String result) {
                if (getView() != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int jsonSuccess = json.getInt("result");
                        // Only result 1 delivers a list. Any other code reports getDevListFail.
                        if (jsonSuccess == 1) {
                            JSONArray obj = json.getJSONArray("obj");
                            // Gson parses the "obj" array into WilanDevBean objects through a
                            // TypeToken, because a generic List type cannot be passed as a plain
                            // class.
                            List<WilanDevBean> list = new Gson().fromJson(obj.toString(), new TypeToken<List<WilanDevBean>>() {
                            }.getType());
                            getView().showDevList(list);
                        } else {
                            getView().getDevListFail();
                        }
                    } catch (Exception e) {
                        // A malformed reply only dismisses the dialog; the view gets neither
                        // showDevList nor getDevListFail.
                        Mydialog.Dismiss();
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                // A request error only dismisses the progress dialog; the view is not told.
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * 删除Wilan设备
     */
    public void delShineWilanDeviceBySn(String deviceSn, String deviceType) {
        addPostQuest(Urlsutil.delShineWilanDeviceBySn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("deviceSn", deviceSn);
                params.put("deviceType", deviceType);
            }

            @Override
            public void success(String result) {
                if (getView() != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        int jsonSuccess = json.getInt("result");
                        if (jsonSuccess == 1) {
                            getView().delSuccess();
                        } else {
                            getView().delFail();
                        }
                    } catch (Exception e) {
                        Mydialog.Dismiss();
                        // Unlike the list request, a parse failure here is also reported to the
                        // view as delFail.
                        getView().delFail();
                    }
                }
            }

            @Override
            public void LoginError(String error) {
                Mydialog.Dismiss();
            }
        });
    }
}
