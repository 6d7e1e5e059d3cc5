package com.welbedex.shinephone.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.oss.bean.ossv3.OssSetNew1Bean;
import com.welbedex.shinephone.server.activity.LoginActivity;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.server.listener.OnCirclerDialogListener;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.json.JSONObject;
import org.xutils.http.cookie.DbCookieStore;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * OSS (installer) side: result messages, permissions of the login, settings sent to devices,
 * logout.
 */
public class OssUtils {
    /** Server code of a failed request that has no reply. */
    private static final int FAILED = -1;
    private static final Set<String> permissions = new HashSet<>();

    /** The result message as a toast (the code when the server sent no text). */
    public static void showOssToast(Context context, String msg, int result) {
        T.make(msg == null || msg.isEmpty() ? context.getString(R.string.all_failed) + " " + result : msg, context);
    }

    /** A result dialog; with isFinish, OK on success (result 1) also closes the screen. */
    public static void circlerDialog(FragmentActivity act, String msg, int result, boolean isFinish) {
        circlerDialog(act, msg, result, isFinish, null);
    }

    public static void circlerDialog(FragmentActivity act, String msg, int result, boolean isFinish,
                                     OnCirclerDialogListener listener) {
        showDialog(act, false, msg, isFinish && result == 1, listener);
    }

    /** With hasCancel the dialog also has a Cancel button (a confirmation). */
    public static void circlerDialog(FragmentActivity act, boolean hasCancel, String msg, int result, boolean isFinish,
                                     OnCirclerDialogListener listener) {
        showDialog(act, hasCancel, msg, isFinish && result == 1, listener);
    }

    /** A result dialog for a status text (payment results); with isFinish, OK closes the screen. */
    public static void circlerDialogStr(FragmentActivity act, String msg, String status, boolean isFinish,
                                        OnCirclerDialogListener listener) {
        showDialog(act, false, msg, isFinish, listener);
    }

    public static void showOssDialog(FragmentActivity act, String msg, int result, boolean isFinish,
                                     OnCirclerDialogListener listener) {
        circlerDialog(act, msg, result, isFinish, listener);
    }

    /** type 1 shows a toast, any other type a dialog. */
    public static void showOssToastOrDialog(Context act, String msg, int result, int type, boolean isFinish,
                                            OnCirclerDialogListener listener) {
        if (type == 1) {
            showOssToast(act, msg, result);
        } else {
            circlerDialog((FragmentActivity) act, msg, result, isFinish, listener);
        }
    }

    private static void showDialog(FragmentActivity act, boolean hasCancel, String msg, boolean finishOnOk,
                                   OnCirclerDialogListener listener) {
        if (act == null || act.isFinishing()) return;
        CircleDialog.Builder builder = new CircleDialog.Builder();
        if (hasCancel) builder.setNegative(act.getString(R.string.all_no), null);
        builder
                .setTitle(act.getString(R.string.温馨提示))
                .setText(msg)
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setCancelable(false)
                .setPositive(act.getString(R.string.all_ok), v -> {
                    if (listener != null) listener.onCirclerPositive();
                    if (finishOnOk) act.finish();
                })
                .show(act.getSupportFragmentManager());
    }

    /** Takes the permission codes of the OSS login. */
    public static void initPermissions() {
        permissions.clear();
        List<String> codes = Cons.mOssLoginBean == null ? null : Cons.mOssLoginBean.getPermissions();
        if (codes != null) permissions.addAll(codes);
    }

    public static boolean hasPermission(String code) {
        return permissions.contains(code);
    }

    /** The language (number) the OSS pages and requests use. */
    public static void setOSSAppParam(Context context, String language) {
        SharedPreferencesUnit.getInstance(context).put("oss_language", language);
    }

    /** Work-order region name of a group id (1 China ... 9 other). */
    public static String getGroupById(Context context, int groupId) {
        int[] names = {R.string.Country_china, R.string.欧洲, R.string.亚洲, R.string.泰国, R.string.美洲,
                R.string.非洲, R.string.澳洲, R.string.英国, R.string.其他};
        return context.getString(groupId >= 1 && groupId <= names.length ? names[groupId - 1] : R.string.其他);
    }

    public static int[] stringToInt(String[] values) {
        if (values == null) return null;
        int[] ints = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            try {
                ints[i] = Integer.parseInt(values[i].trim());
            } catch (Exception e) {
                ints[i] = 0;
            }
        }
        return ints;
    }

    public static String[] intToString(int[] values) {
        if (values == null) return null;
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) strings[i] = String.valueOf(values[i]);
        return strings;
    }

    /** Sends a setting; the listener gets the result code (1 success) and the server's text. */
    public static void ossSetNew1(OssSetNew1Bean bean, OnHandlerListener listener) {
        post(bean.getContext(), params -> {
            params.put("serialNum", bean.getSerialNum());
            params.put("type", bean.getType());
            params.put("deviceType", String.valueOf(bean.getDeviceType()));
            List<String> values = bean.getParams();
            if (values != null) {
                for (int i = 0; i < values.size(); i++) params.put("param" + (i + 1), values.get(i));
            }
        }, (result, json) -> {
            String msg = json;
            try {
                msg = new JSONObject(json).optString("msg", json);
            } catch (Exception ignored) {
            }
            listener.handlerDeal(result, msg);
        });
    }

    /** Sends a hybrid-inverter setting; the listener gets the result code and the whole reply. */
    public static void mixSet(Context context, MixSetBean bean, OnHandlerListener listener) {
        post(context, params -> {
            params.put("serialNum", bean.getSerialNum());
            params.put("type", bean.getType());
            params.put("deviceType", "3");
            if (bean.getParam1() != null) params.put("param1", bean.getParam1());
            if (bean.getParam2() != null) params.put("param2", bean.getParam2());
            if (bean.getParam3() != null) params.put("param3", bean.getParam3());
        }, listener);
    }

    private interface Params {
        void put(Map<String, String> params);
    }

    private static void post(Context context, Params params, OnHandlerListener listener) {
        Mydialog.Show(context);
        PostUtil.post(OssUrls.postOssDeviceSet(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                params.put(map);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                int result;
                try {
                    result = new JSONObject(json).getInt("result");
                } catch (Exception e) {
                    result = FAILED;
                }
                listener.handlerDeal(result, json);
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
                listener.handlerDeal(FAILED, str);
            }
        });
    }

    /**
     * Logs the OSS user out: the session cookie and the account's messages go, auto-login is
     * turned off unless keepAutoLogin, and the login screen opens on a new task.
     */
    public static void logoutOss(Activity activity, boolean keepAutoLogin) {
        DbCookieStore.INSTANCE.removeAll();
        MessageManager.getStance().clearMessage();
        Cons.isLogin = false;
        Cons.mOssLoginBean = null;
        Cons.ossUserBean = null;
        permissions.clear();
        if (!keepAutoLogin) SharedPreferencesUnit.getInstance(activity).putInt(Constant.AUTO_LOGIN, 0);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
