/*
 * Loads one device's details and today's data from the server with HTTP GET, parses each response
 * into a bean and passes it to the attached view. Callers set the public deviceId field first,
 * because both requests append it as the id query parameter. getWelinkInfo shows a progress dialog
 * before its request, and refreshInvData does not. Parse failures are only printed, and the error
 * callbacks are empty, so in either case the view receives nothing.
 */
package com.welbedex.shinephone.server.activity.welink.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.welink.bean.WelinkDetail;
import com.welbedex.shinephone.server.activity.welink.bean.WelinkInfo;
import com.welbedex.shinephone.server.activity.welink.view.WelinkView;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class WelinkPresenter extends BasePresenter<WelinkView> {

    /**
     * Appended to the URL as given, with no encoding or null check; a null value is sent as the
     * text null.
     */
    public String deviceId;
    public int deviceStatus;
    public String plantId;
    public String deviceType;
    public String deviceAilas;
    public String datalogSn;
    public String deviceBeanType;
    public String model;
    public String snominalPower;
    public int storageType;
    public int inverterType;
    public boolean lost;

    public WelinkPresenter(Context context, WelinkView baseView) {
        super(context, baseView);
    }

    /**
     * 获取设备信息
     */
    public void getWelinkInfo() {
        Mydialog.Show(context);
        GetUtil.get(Urlsutil.postParams_TLX() + "&id=" + deviceId, new GetUtil.GetListener() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The bean is read from the nested newBean object, but inverterType sits at
                    // the top level of the response, so it is copied onto the bean after Gson has
                    // filled it. If newBean is absent, optJSONObject returns null and toString
                    // throws, which the catch below absorbs.
                    JSONObject newBean = object.optJSONObject("newBean");
                    String inverterType = object.optString("inverterType", "");
                    Gson gson = new Gson();
                    WelinkInfo data = gson.fromJson(newBean.toString(), WelinkInfo.class);
                    data.inverterType = inverterType;
                    // The view can detach before the response arrives, so it is checked each time
                    // before use.
                    if (getView() != null) {
                        getView().showDeviceInfo(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }


    public void refreshInvData() {
        // Today's date in yyyy-MM-dd form, taken from the device clock, in Latin digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String date = format.format(new Date());
        // type=1 is sent with today's date, so the server is asked only for the current day's
        // data.
        GetUtil.get(Urlsutil.getDeviceData_TLX() + "&id=" + deviceId + "&type=1&date=" + date, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    Gson gson = new Gson();
                    // Unlike getWelinkInfo, the whole top-level response is mapped here, not a
                    // nested object.
                    WelinkDetail detail = gson.fromJson(object.toString(), WelinkDetail.class);
                    if (getView() != null) {
                        getView().showStatus(detail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

}
