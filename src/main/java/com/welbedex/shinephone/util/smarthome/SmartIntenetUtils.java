/*
 * Sends the smart-home requests that several screens share and reports each outcome to the caller.
 * refreshLinkage and upLinkageData post a JSON body, built from a LinkedHashMap, to the same
 * linkage URL, and the cmd value tells them apart. setLinkageEnabled posts form params instead.
 * The JSON calls treat code 0 as success, while the form call treats result 1 as success. On
 * success the update calls change the caller's bean in place and post UpdataLinkageMsg so that
 * other screens redraw. On failure they show the server's text with T.make.
 */
package com.welbedex.shinephone.util.smarthome;

import android.content.Context;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.eventbus.DeleteBoostMsg;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDeviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.UpdataLinkageMsg;
import com.welbedex.shinephone.server.bean.smarthome.PvLinkageBean;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.server.manager.SmartHomeDataManager;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Smart-home requests that several screens share: the PV linkage list, switching a linkage and
 * deleting a device. Results go to the caller's listener or out as EventBus messages.
 */
public class SmartIntenetUtils {

    /**
     * Every path of refreshLinkage ends by calling one of these two methods, including a reply
     * that cannot be parsed.
     */
    public interface IGetLinkageListener {
        void getLinkageSuccess(List<PvLinkageBean> list);

        /**
         * Runs for a non-zero code, an unreadable reply, a parse error or a failed request.
         */
        void getLinkageFail();
    }

    /**
     * Loads the user's PV linkages and keeps them in SmartHomeDataManager.
     */
    public static void refreshLinkage(Context context, IGetLinkageListener listener) {
        // A LinkedHashMap keeps insertion order, so Gson writes cmd first and the keys in this
        // order.
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        map.put("cmd", "linkageList");
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("lan", MyUpdateUtils.getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.getLinkStatus(), SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // getInt throws when code is missing or is not a number, and the catch below
                    // then reports a failure.
                    if (object.getInt("code") != 0) {
                        listener.getLinkageFail();
                        return;
                    }
                    List<PvLinkageBean> list = new ArrayList<>();
                    // A missing or non-array data gives null, and the loop condition then yields
                    // an empty list that is still stored and reported as success.
                    JSONArray data = object.optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        list.add(new Gson().fromJson(data.getJSONObject(i).toString(), PvLinkageBean.class));
                    }
                    // The list is cached before the listener runs, so the listener can already
                    // read it from SmartHomeDataManager.
                    SmartHomeDataManager.getInstance().setLinkages(list);
                    listener.getLinkageSuccess(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.getLinkageFail();
                }
            }

            @Override
            public void error(String error) {
                listener.getLinkageFail();
            }
        });
    }

    /**
     * Turns a GroBoost's linkage on ("1") or off ("0").
     */
    public static void setLinkageEnabled(Context context, String devId, String enabled, PvLinkageBean bean) {
        Mydialog.Show(context);
        PostUtil.post(SmartHomeUrlUtil.setLinkageEnabled(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("devId", devId);
                params.put("linkageEnabled", enabled);
                params.put("lan", String.valueOf(MyUpdateUtils.getLanguage()));
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // This form endpoint signals success with result 1 and puts its error text in
                    // msg, unlike the JSON calls here, which use code and data.
                    if (object.optInt("result") == 1) {
                        // Only the bean's boost linkage flag changes, so lists that hold this bean
                        // show the new state without a reload.
                        bean.getBoostLinkageBean().setLinkageEnabled(enabled);
                        EventBus.getDefault().post(new UpdataLinkageMsg());
                    } else {
                        T.make(object.optString("msg"), context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {
            }
        });
    }

    /**
     * Turns a PV linkage on (status 1) or off (0).
     */
    public static void upLinkageData(Context context, int status, PvLinkageBean bean) {
        Mydialog.Show(context);
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        map.put("cmd", "linkageOnoff");
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("mainId", bean.getMainId());
        map.put("status", status);
        map.put("lan", MyUpdateUtils.getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.getLinkStatus(), SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // Any code other than 0 leaves the bean unchanged and shows the server's text
                    // from data.
                    if (object.getInt("code") == 0) {
                        // The int is stored as text, so status 1 becomes "1".
                        bean.setStatus(String.valueOf(status));
                        EventBus.getDefault().post(new UpdataLinkageMsg());
                    } else {
                        T.make(object.optString("data"), context);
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

    /**
     * Deletes a device of the user; a GroBoost goes out as DeleteBoostMsg, others as
     * DeleteDeviceMsg.
     */
    public static void deleteDeivce(Context context, String devId, String devType) {
        Mydialog.Show(context);
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        map.put("devId", devId);
        map.put("devType", devType);
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("lan", MyUpdateUtils.getLanguage());
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postDeleteDeviceSuccess(), SmartHomeUtil.mapToJsonString(map), new PostJsonListener() {
            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // On a non-zero code the server text is shown and no delete message is posted,
                    // so screens keep the device.
                    if (object.getInt("code") != 0) {
                        T.make(object.optString("data"), context);
                        return;
                    }
                    T.make(R.string.all_success, context);
                    // Only the exact devType "shineBoot" posts DeleteBoostMsg, which carries just
                    // the id. Any other value, null included, posts DeleteDeviceMsg, which carries
                    // both the id and the type.
                    if ("shineBoot".equals(devType)) {
                        DeleteBoostMsg msg = new DeleteBoostMsg();
                        msg.setDevId(devId);
                        EventBus.getDefault().post(msg);
                    } else {
                        DeleteDeviceMsg msg = new DeleteDeviceMsg();
                        msg.setDevId(devId);
                        msg.setDevType(devType);
                        EventBus.getDefault().post(msg);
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
