/*
 * Static helpers for installer device screens. isFaultDevice treats status 3 as a fault.
 * openFaultDetail checks its inputs, posts a request for the device's events and opens the detail
 * screen with the first event returned. runServiceLogin either runs a callback directly or first
 * logs in to the given server and runs it only after that login succeeds.
 */
package com.welbedex.shinephone.oss.ossactivity.v3;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.login.OssLoginUtils;
import com.welbedex.shinephone.oss.bean.OssDeviceAllBean;
import com.welbedex.shinephone.oss.ossactivity.OssOverViewEventDeticalActivity;
import com.welbedex.shinephone.server.bean.overview.OVUserCenterDataBean;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers; the private constructor prevents instances.
 */
public final class OssInstallerDeviceFaultHelper {

    private OssInstallerDeviceFaultHelper() {
    }

    /**
     * A null bean counts as not faulty.
     */
    public static boolean isFaultDevice(OssDeviceAllBean bean) {
        return bean != null && bean.getStatus() == 3;
    }

    /**
     * 打开故障详情：拉取事件列表取第一条。
     */
    public static void openFaultDetail(final Activity activity,
                                       final OssDeviceAllBean device,
                                       final String serverAddr) {
        // The checks run in this order. Null arguments and an empty serial number return silently.
        // An empty server address shows a cannot-view toast, and a plant id of 0 or less shows the
        // no-fault-info toast before any request.
        if (activity == null || device == null) {
            return;
        }
        final String sn = device.getSerialNum();
        if (TextUtils.isEmpty(sn)) {
            return;
        }
        if (TextUtils.isEmpty(serverAddr)) {
            T.toast(R.string.无法查看);
            return;
        }
        final int plantId = device.getPlantId();
        if (plantId <= 0) {
            T.toast(R.string.m351无故障信息);
            return;
        }
        // The loading dialog is dismissed in both the success and LoginError callbacks.
        Mydialog.Show(activity);
        PostUtil.post(OssUrls.postOssGetEventMessBeanListByDeviceSn(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serverAddr", serverAddr);
                map.put("plantId", String.valueOf(plantId));
                map.put("deviceSn", device.getSerialNum());
                map.put("language", String.valueOf(LanguageUtils.getLanguage(activity)));
            }

            @Override
            public void success(String s) {
                Mydialog.Dismiss();
                // A null result means no event or an unreadable reply; both show the same
                // no-fault-info toast.
                OVUserCenterDataBean.EventMessBeanListBean bean = parseFirstFromObjArray(s);
                if (bean == null) {
                    T.toast(R.string.m351无故障信息);
                    return;
                }
                // The event is serialized back to a JSON string and passed with the server
                // address, the device's user name and the plant id.
                OssOverViewEventDeticalActivity.jumpActivity(activity, new Gson().toJson(bean),
                        serverAddr, device.getUserName(), String.valueOf(plantId));
            }

            @Override
            public void LoginError(String s) {
                Mydialog.Dismiss();
                T.toast(R.string.m351无故障信息);
            }
        });
    }

    /**
     * Returns null for an empty reply, a result other than 1, a missing or empty obj array, or any
     * parse error; otherwise it returns only the first array element.
     */
    private static OVUserCenterDataBean.EventMessBeanListBean parseFirstFromObjArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject response = new JSONObject(json);
            if (response.optInt("result") != 1) {
                return null;
            }
            JSONArray obj = response.optJSONArray("obj");
            if (obj == null || obj.length() == 0) {
                return null;
            }
            JSONObject first = obj.getJSONObject(0);
            // Converted before Gson reads the item, so plantId and eventCode arrive as strings.
            normalizeEventJsonNumbers(first);
            return new Gson().fromJson(first.toString(), OVUserCenterDataBean.EventMessBeanListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Rewrites plantId and eventCode as strings when present and not already strings, for example
     * numeric 1024 becomes "1024". Missing keys and existing strings are left unchanged.
     */
    private static void normalizeEventJsonNumbers(JSONObject item) throws JSONException {
        if (item.has("plantId")) {
            Object v = item.get("plantId");
            if (!(v instanceof String)) {
                item.put("plantId", String.valueOf(item.opt("plantId")));
            }
        }
        if (item.has("eventCode")) {
            Object v = item.get("eventCode");
            if (!(v instanceof String)) {
                item.put("eventCode", String.valueOf(item.opt("eventCode")));
            }
        }
    }

    /**
     * 有服务器地址和账号时先 OSS 登录成功后再执行 onSuccess，否则直接执行。
     */
    public static void runServiceLogin(Activity activity,
                                       String plantId,
                                       String serverAddr,
                                       String accountName,
                                       Runnable onSuccess) {
        // With no activity or callback there is nothing to run, so it returns without calling
        // anything.
        if (activity == null || onSuccess == null) {
            return;
        }
        if (TextUtils.isEmpty(serverAddr) || TextUtils.isEmpty(accountName)) {
            onSuccess.run();
            return;
        }
        // The password is a fixed prefix followed by the current date formatted as yyyyMMdd.
        // onSuccess runs only from the login's completion callback.
        OssLoginUtils.ossToServer(plantId, activity, serverAddr, accountName,
                "PASSWORD_PREFIX_PLACEHOLDER" + new SimpleDateFormat("yyyyMMdd").format(new Date()),
                () -> onSuccess.run());
    }
}
