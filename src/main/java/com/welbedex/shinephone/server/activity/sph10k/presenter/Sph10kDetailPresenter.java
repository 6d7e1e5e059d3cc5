/*
 * Fetches SPH device details for a detail view through two independent POST requests. getSphInfo
 * sends a serial as "sphSn", and getSystemStatus sends a plant id plus a serial under the same
 * key. Each request parses the reply's "obj" with Gson into a bean and passes it to the view.
 * Failures show a fixed failure toast or are printed, and the view is then left unchanged.
 */
package com.welbedex.shinephone.server.activity.sph10k.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.server.activity.sph10k.view.Sph10kDetailView;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kDeviceInfoBean;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kStatusBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class Sph10kDetailPresenter extends BasePresenter<Sph10kDetailView> {

    public Sph10kDetailPresenter(Context context, Sph10kDetailView baseView) {
        super(context, baseView);
    }

    /**
     * No result field is checked, so any reply with an "obj" object is shown. Nothing is parsed
     * once the view has detached, and JSON or Gson errors are printed without reaching the view.
     */
    public void getSphInfo(String sphSn) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getSphInfo(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("sphSn", sphSn);
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void success(String data) {
                if (getView() != null) {
                    try {
                        JSONObject object = new JSONObject(data);
                        JSONObject obj = object.optJSONObject("obj");
                        // A missing "obj" shows the fixed failure toast instead of reaching the
                        // view.
                        if (obj == null) {
                            T.toast(R.string.获取数据失败);
                            return;
                        }
                        Gson gson = new Gson();
                        Sph10kDeviceInfoBean bean = gson.fromJson(obj.toString(), Sph10kDeviceInfoBean.class);
                        getView().showDeviceInfo(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The progress dialog uses the passed context, not the presenter's own. The witSn argument is
     * sent under "sphSn".
     */
    public void getSystemStatus(Context context,String plantId,String witSn) {
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.getSystemStatus(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("plantid", plantId);
                map.put("sphSn", witSn);
            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void success(String data) {

                try {
                    JSONObject object = new JSONObject(data);
                    // A missing result reads as 0, so only an explicit result of 1 reaches the
                    // view and anything else gives the failure toast.
                    int result = object.optInt("result", 0);
                    if (result == 1) {
                        JSONObject obj = object.optJSONObject("obj");
                        Gson gson = new Gson();
                        Sph10kStatusBean bean = gson.fromJson(obj.toString(), Sph10kStatusBean.class);
                        // The view check comes after parsing, so the reply is parsed even when no
                        // view remains.
                        if (getView() != null) {
                            getView().showStatus(bean);
                        }
                    }else {
                        T.toast(R.string.获取数据失败);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
