/*
 * Loads SPH device information for the all-params view. getSphInfo posts deviceId as "sphSn",
 * parses the reply's "obj" with Gson into Sph10kDeviceInfoBean and passes it to the view.
 */
package com.welbedex.shinephone.server.activity.sph10k.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kAllParamsView;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kDeviceInfoBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class SphAllParamsPresenter extends BasePresenter<Sph10kAllParamsView> {

    /**
     * Must be set before getSphInfo, because it is read when the request parameters are built.
     */
    public String deviceId;
    public String sphType;
    public String device;

    public SphAllParamsPresenter(Context context, Sph10kAllParamsView baseView) {
        super(context, baseView);
    }

    public void getSphInfo() {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getSphInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("sphSn", deviceId);
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void success(String data) {
                // The reply's result field is not checked. Nothing is parsed once the view has
                // detached, and any JSON or Gson error is printed and leaves the view unchanged.
                if (getView() != null) {
                    try {
                        JSONObject object = new JSONObject(data);
                        JSONObject deviceInfoObj = object.optJSONObject("obj");
                        Gson gson = new Gson();
                        Sph10kDeviceInfoBean deviceInfoBean = gson.fromJson(deviceInfoObj.toString(), Sph10kDeviceInfoBean.class);
                        getView().showDeviceInfo(deviceInfoBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
