/*
 * Validates the completion form of a service work order and submits it, flattening the screen's
 * input into one parameter map that is posted to the OSS completion endpoint. The location string
 * is split into province, city and coordinates, and up to five photo URLs fill fixed image1 to
 * image5 slots. A loading dialog is shown over the request. On result 1 it toasts success and
 * tells the view through submitSuccess; other results show the server's message.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BasePresenter;
import com.welbedex.shinephone.oss.bean.OrderPhotoBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.AddCQ;
import com.welbedex.shinephone.util.internet.GetUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class OrderServiceInfomationPresenter extends BasePresenter<OrderServiceInformationView> {

    public OrderServiceInfomationPresenter(Context context, OrderServiceInformationView view) {
        super(context, view);
    }


    public void updateGDStatusFinish(String serviceReport, final int orderId, int status, int completeType,
                                     String location, String completeTime, int deviceType,
                                     String deviceSerialNumber, String remarks2, List<String> fieldService2s,
                                     List<OrderPhotoBean> otherService2s) {

        // Location, completion time and service report are required; if any of them is empty the
        // method only toasts and sends nothing.
        if(TextUtils.isEmpty(location) || TextUtils.isEmpty(completeTime) || TextUtils.isEmpty(serviceReport)) {
            T.toast(R.string.all_blank);
            return;
        }


        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("status", status);
        try {
            // Expects the shape province-city(longitude,latitude): "P-C(1.5,2.5)" gives province
            // P, city C, longitude 1.5 and latitude 2.5. Any string that breaks an index or split
            // throws, and the catch then sends all four fields as empty strings rather than
            // aborting the submit.
            String[] locations = location.split("-");
            String[] citySp = locations[1].split("\\(");
            String tipPoint = citySp[1].split(",")[0];
            String lastPoint = citySp[1].split(",")[1];
            String endPoint = lastPoint.replace(")", "");
            map.put("province", locations[0]);
            map.put("city", citySp[0]);
            map.put("longitude", tipPoint);
            map.put("latitude", endPoint);
        } catch (Exception e) {
            e.printStackTrace();
            map.put("province", "");
            map.put("city", "");
            map.put("longitude", "");
            map.put("latitude", "");
        }

        map.put("completeTime", completeTime);

        map.put("deviceType", deviceType);

        map.put("deviseSerialNumber", deviceSerialNumber);

        map.put("completeType", completeType);

        map.put("remarks", remarks2);

        map.put("serviceReport", serviceReport);

        map.put("guestListId", "1");

        // The pre-increment makes current run from 1 to 5, so exactly five image keys are always
        // sent. With two photos, image1 and image2 carry their URLs and image3 to image5 are
        // empty. Photos past the fifth are ignored, and a null URL is sent as an empty string.
        int current = 0;
        int size = otherService2s.size();
        while (++current < 6) {
            String url = "";
            if (size >= current) {
                url = otherService2s.get(current - 1).getUrl();
            }
            if (url == null) {
                url = "";
            }
            map.put("image" + current, url);
        }

        LogUtil.i("imageMap:" + map.toString());

        Mydialog.Show(context);

        AddCQ.postUp(OssUrls.postOssPerfectfour(), map, new GetUtil.GetListener() {
            @Override
            public void success(String response) {
                // An empty response is ignored without any message.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        int result = object.getInt("result");
                        // This endpoint reports success as result 1; any other code passes the
                        // server message and that code to OssUtils.showOssToast.
                        if (result != 1) {
                            String msg = object.getString("msg");
                            OssUtils.showOssToast(context, msg, result);
                        } else {
                            T.toast(R.string.all_success);
                            // The view may already be detached when the response arrives, hence
                            // the null check.
                            if (getView() != null)
                                getView().submitSuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Mydialog.Dismiss();
                    }
                }
            }

            @Override
            public void error(String response) {

            }
        });

    }


}
