/*
 * Presenter for an export-limit screen: the constructor copies the title, a cached settings JSON
 * and the serial number from the launching Activity's intent, and the view is filled either from
 * that JSON (parserDefault) or from a fresh device read (readType). setServerTlx sends the edited
 * values back under the type "backflow_setting". All view updates are skipped once getView()
 * returns null.
 */
package com.welbedex.shinephone.devicesetting.welink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.bean.ossv3.TlxSetDataBean;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class WelinkFlowPresenter extends BasePresenter<WelinkFlowView> {

    /**
     * Raw response handed over by the launching screen; null when the extra is absent, in which
     * case parserDefault does nothing.
     */
    public String defaultJson;
    /**
     * Sent as serialNum in both the read request and the set request.
     */
    public String sn;

    public WelinkFlowPresenter(Context context, WelinkFlowView iView) {
        super(context, iView);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        Intent intent = ((Activity) context).getIntent();
        iView.setTitle(intent.getStringExtra("title"));
        defaultJson = intent.getStringExtra("defaultJson");
        sn = intent.getStringExtra("sn");
    }

    //解析数据
    public void parserDefault() {
        if (!TextUtils.isEmpty(defaultJson)) {
            try {
                JSONObject object = new JSONObject(defaultJson);
                // Only result 1 is parsed, expecting the shape
                // {"result":1,"obj":{"tlxSetBean":{...}}}; a missing key makes getJSONObject
                // throw, which the catch below absorbs.
                if (object.getInt("result") == 1) {
                    JSONObject tlxObject = object.getJSONObject("obj").getJSONObject("tlxSetBean");
                    // This local shadows the field, so the field keeps the full response.
                    String defaultJson = tlxObject.toString();
                    TlxSetDataBean dataBean = new Gson().fromJson(defaultJson, TlxSetDataBean.class);
                    int exportLimit = dataBean.getExportLimit();
                    String exportLimitPowerRate = dataBean.getExportLimitPowerRate();
                    if (getView() != null) {
                        getView().setParam1(exportLimit);
                        getView().setParam2(exportLimitPowerRate);
                        getView().setParam3("0");
                    }
                }
            } catch (Exception e) {
                // On any parse failure the stack trace is printed and the view keeps whatever it
                // showed before.
                e.printStackTrace();
            }
        }
    }

    public void readType(final String paramId) {
        PostUtil.post(Urlsutil.postReadDeviceParam(), new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                // The request carries serialNum, deviceTypeStr "8", the caller's paramId, and -1
                // for both startAddr and endAddr.
                map.put("serialNum", sn);
                map.put("deviceTypeStr", String.valueOf("8"));
                map.put("paramId", paramId);
                map.put("startAddr", String.valueOf(-1));
                map.put("endAddr", String.valueOf(-1));
            }

            @Override
            public void success(String result) {
                String msg;
                try {
                    ReadTypeBean loginsuc = new Gson().fromJson(result, ReadTypeBean.class);
                    // Result 1 passes the three returned params to parseDefaultValue; any other
                    // result shows the server's msg as a toast.
                    if (loginsuc.getResult() == 1) {
                        parseDefaultValue(loginsuc.getObj().getParam1(),
                                loginsuc.getObj().getParam2(),
                                loginsuc.getObj().getParam3());
                    } else if (loginsuc.getResult() == 1) {
                        T.make(context.getString(R.string.成功), ShineApplication.context);
                    } else {
                        msg = loginsuc.getMsg();
                        T.make(msg, ShineApplication.context);
                    }
                } catch (Exception e) {
                    // A Gson failure or a null obj ends up here with no message to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }

    //解析默认值
    private void parseDefaultValue(String param1, String param2, String param3) {
        if (getView() != null) {
            // parseInt runs first, so a null or non-numeric param1 throws before any field is set;
            // the exception reaches the catch in success.
            getView().setParam1(Integer.parseInt(param1));
            getView().setParam2(param2);
            getView().setParam3(String.valueOf(0));
        }
    }

    /**
     * Values are forwarded as strings with no range check here.
     */
    public void setServerTlx(String param1, String param2, String param3) {
        MixSetBean mixSetBean = new MixSetBean();
        mixSetBean.setSerialNum(sn);
        mixSetBean.setType("backflow_setting");
        mixSetBean.setParam1(param1);
        mixSetBean.setParam2(param2);
        mixSetBean.setParam3(param3);
        MyControl.tlxSetServer(context, mixSetBean, null);
    }
}
