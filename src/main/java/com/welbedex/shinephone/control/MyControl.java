/*
 * Static helpers used by device screens. Each setting request builds a parameter map from a
 * MixSetBean and posts it to a device-specific endpoint through postSet. postSet shows a loading
 * dialog, turns the reply into a result code and passes code and reply text to an
 * OnHandlerListener. The dialog helpers show nothing for a null or finishing activity. Other
 * helpers move an icon along a flow line, show long text in a popup, fetch a device password,
 * report app errors, format dates and look up the phone's country name or calling code.
 */
package com.welbedex.shinephone.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.server.handler.TlxServerHandler;
import com.welbedex.shinephone.server.listener.OnAnimationEndLinster;
import com.welbedex.shinephone.server.listener.OnCirclerDialogListener;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.server.listener.OnHandlerStrListener;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shared screen helpers: result dialogs, the energy-flow animation, device settings sent over the
 * server, and small lookups.
 */
public class MyControl {
    /**
     * Result code of a setting the server accepted.
     */
    public static final int SET_SUCCESS = 200;
    /**
     * Result code of a setting request that failed (no reply or an unreadable one).
     */
    public static final int SET_FAILED = 501;
    /**
     * Calling codes by ISO country.
     */
    private static final String PHONE_CODES = "CN86,HK852,MO853,TW886,US1,CA1,MX52,BR55,AR54,CL56,CO57,PE51,GB44,IE353,"
            + "DE49,FR33,IT39,ES34,PT351,NL31,BE32,LU352,CH41,AT43,PL48,CZ420,SK421,HU36,RO40,BG359,GR30,TR90,"
            + "SE46,NO47,DK45,FI358,RU7,UA380,IN91,PK92,BD880,LK94,JP81,KR82,VN84,TH66,MY60,SG65,ID62,PH63,"
            + "AU61,NZ64,ZA27,EG20,NG234,KE254,MA212,SA966,AE971,IL972,IR98,IQ964,JO962,KZ7";

    public static void circlerDialog(FragmentActivity act, String msg, int code) {
        circlerDialog(act, msg, code, false);
    }

    /**
     * A result dialog; with isFinish, OK on a success (code 1 or 200) also closes the screen.
     */
    public static void circlerDialog(FragmentActivity act, String msg, int code, boolean isFinish) {
        showCirclerDialog(act, msg, v -> {
            if (isFinish && (code == 1 || code == SET_SUCCESS)) {
                act.finish();
            }
        });
    }

    public static void circlerDialog(FragmentActivity act, String msg, int code, OnCirclerDialogListener listener) {
        // OK always calls listener.onCirclerPositive; code is not read on this path.
        showCirclerDialog(act, msg, v -> listener.onCirclerPositive());
    }

    private static void showCirclerDialog(FragmentActivity act, String msg, View.OnClickListener onOk) {
        // The dialog goes through the activity's fragment manager, so nothing is shown for a
        // missing or closing activity.
        if (act == null || act.isFinishing()) {
            return;
        }
        new CircleDialog.Builder()
                .setTitle(act.getString(R.string.温馨提示))
                .setText(msg)
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setCancelable(false)
                .setPositive(act.getString(R.string.all_ok), onOk)
                .show(act.getSupportFragmentManager());
    }

    public static void startStorageAnimation(Activity act, ImageView icon, View line, int dx, int dy, OnAnimationEndLinster listener) {
        // Animates over the whole line for 1000 ms.
        startStorageAnimation(act, icon, line, dx, dy, 0, 1000, listener);
    }

    public static void startStorageAnimation(Activity act, ImageView icon, View line, int dx, int dy, int duration, OnAnimationEndLinster listener) {
        startStorageAnimation(act, icon, line, dx, dy, 0, duration, listener);
    }

    /**
     * Moves icon along line in the direction (dx, dy), over the whole line (half 0), from its
     * middle on (half 1) or up to its middle (half -1), then calls listener.
     */
    public static void startStorageAnimation(Activity act, ImageView icon, View line, int dx, int dy, int half, int duration, OnAnimationEndLinster listener) {
        if (act == null || act.isFinishing()) {
            return;
        }
        // Both positions are taken in window coordinates and subtracted, because setX and setY
        // place the icon within its own parent, which need not be the line's parent.
        int[] lineAt = new int[2];
        int[] parentAt = new int[2];
        line.getLocationInWindow(lineAt);
        ((View) icon.getParent()).getLocationInWindow(parentAt);
        // Gives the center of line in the parent's coordinates, shifted by half the icon size so
        // the icon's middle sits on the line's middle. With the line at window x 100, the parent
        // at 0, line width 200 and icon width 20, centerX = 100 + 90 = 190.
        float centerX = lineAt[0] - parentAt[0] + (line.getWidth() - icon.getWidth()) / 2f;
        float centerY = lineAt[1] - parentAt[1] + (line.getHeight() - icon.getHeight()) / 2f;
        // Half the line length in the (dx, dy) direction: on that 200-wide line, dx 1 gives 100,
        // dx -1 gives -100 and dx 0 gives no horizontal move.
        float reachX = dx * line.getWidth() / 2f;
        float reachY = dy * line.getHeight() / 2f;
        // Half 1 starts at the center and any other half at center minus reach; half -1 ends at
        // the center and any other half at center plus reach. In the example, half 0 runs from x
        // 90 to 290, half 1 from 190 to 290 and half -1 from 90 to 190.
        float fromX = half == 1 ? centerX : centerX - reachX;
        float fromY = half == 1 ? centerY : centerY - reachY;
        float toX = half == -1 ? centerX : centerX + reachX;
        float toY = half == -1 ? centerY : centerY + reachY;
        // The icon is made visible before it moves and is still visible when the end action runs.
        icon.setVisibility(View.VISIBLE);
        icon.setX(fromX);
        icon.setY(fromY);
        // Moves at a steady pace, then calls listener.endAnimation once the move finishes.
        icon.animate().x(toX).y(toY).setDuration(duration).setInterpolator(new LinearInterpolator())
                .withEndAction(listener::endAnimation).start();
    }

    /**
     * Shows a text that is too long for its place, larger, in a popup under the view.
     */
    public static void textClick(View view) {
        // Views other than TextView are ignored.
        if (view instanceof TextView) {
            textClick(view, ((TextView) view).getText().toString());
        }
    }

    public static void textClick(View anchor, String text) {
        Context context = anchor.getContext();
        TextView textView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.BLACK);
        textView.setText(text);
        // The popup is sized to its text and can take focus; outside touch with a background set
        // lets a tap outside close it.
        PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.showAsDropDown(anchor);
    }

    /**
     * The link to the device failed: offers the phone's Wi-Fi settings.
     */
    public static void showJumpWifiSet(FragmentActivity act) {
        if (act == null || act.isFinishing()) {
            return;
        }
        // No only closes the dialog; OK opens the system Wi-Fi settings screen.
        new CircleDialog.Builder()
                .setTitle(act.getString(R.string.温馨提示))
                .setText(act.getString(R.string.mwifi连接失败_ios) + "\n" + act.getString(R.string.m270是否跳转连接WiFi) + "?")
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setNegative(act.getString(R.string.all_no), null)
                .setPositive(act.getString(R.string.all_ok), v -> act.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                .show(act.getSupportFragmentManager());
    }

    /**
     * Fetches the settings password of a device; the listener gets the reply, or "" when the
     * request fails.
     */
    public static void getPasswordByDeviceV2(FragmentActivity act, int type, String sn, OnHandlerStrListener listener) {
        // The loading dialog is dismissed on both reply paths before the listener runs.
        Mydialog.Show(act);
        PostUtil.post(new Urlsutil().postGetSetPassword, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("type", String.valueOf(type));
                params.put("serialNum", sn);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                listener.handlerDealStr(json);
            }

            @Override
            public void LoginError(String error) {
                Mydialog.Dismiss();
                // A failure is reported as an empty string, so the listener must read "" as no
                // password.
                listener.handlerDealStr("");
            }
        });
    }

    /**
     * date formatted with pattern; a null date means now.
     */
    public static String getFormatDate(String pattern, Date date) {
        // Builds a new formatter in the device locale on each call; an invalid pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date == null ? new Date() : date);
    }

    /**
     * Reports an error the app met (text) to the server; nothing is shown either way.
     */
    public static void putAppErrMsg(String msg, Context context) {
        // Both callbacks are empty, so the outcome is dropped.
        PostUtil.postNoErrorMsg(new Urlsutil().postSaveAppErrorMsg, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("msg", msg);
            }

            @Override
            public void success(String json) {
            }

            @Override
            public void LoginError(String error) {
            }
        });
    }

    /**
     * The phone's country: type 1 its English name as the server lists it ("UnitedStates"),
     * type 2 its calling code ("1"), "" when unknown.
     */
    public static String getCountryAndPhoneCodeByCountryCode(Context context, int type) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Uses the SIM country first, then the default locale's country, and upper-cases the code
        // so both lookups match.
        String iso = telephony == null ? "" : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        iso = iso.toUpperCase(Locale.ENGLISH);
        if (type == 1) {
            // The code "US" gives "United States" in English, stripped of spaces to
            // "UnitedStates". Any type other than 1 goes to the calling-code lookup.
            return new Locale("", iso).getDisplayCountry(Locale.ENGLISH).replace(" ", "");
        }
        for (String entry : PHONE_CODES.split(",")) {
            // Each entry is a country code followed by digits, and the digit check confirms that
            // the whole code matched. "CN" finds "CN86" and returns "86". An empty code matches
            // every prefix but fails the digit check on the first letter, so the loop ends and ""
            // is returned.
            if (entry.startsWith(iso) && Character.isDigit(entry.charAt(iso.length()))) {
                return entry.substring(iso.length());
            }
        }
        return "";
    }

    /**
     * Inverter setting: the kind is sent as paramId and its values as command_1 and command_2;
     * param3 is not sent.
     */
    public static void invSetServerNew(Context context, MixSetBean bean, OnHandlerListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("serialNum", bean.getSerialNum());
        params.put("paramId", bean.getType());
        putIfSet(params, "command_1", bean.getParam1());
        putIfSet(params, "command_2", bean.getParam2());
        postSet(context, new Urlsutil().inverterSet, params, listener);
    }

    public static void invYangSetServerNew(Context context, MixSetBean bean, OnHandlerListener listener) {
        invSetServerNew(context, bean, listener);
    }

    /**
     * Works like invSetServerNew, but sends the values as param1 and param2 to its own endpoint.
     */
    public static void invSetMaxServer(Context context, MixSetBean bean, OnHandlerListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("serialNum", bean.getSerialNum());
        params.put("paramId", bean.getType());
        putIfSet(params, "param1", bean.getParam1());
        putIfSet(params, "param2", bean.getParam2());
        postSet(context, new Urlsutil().postInverterSet_max, params, listener);
    }

    /**
     * The storage, spf5k, sacolar, mix, spa and tlx settings all send typeParams and differ only
     * in endpoint.
     */
    public static void storageSetServerNew(Context context, MixSetBean bean, OnHandlerListener listener) {
        postSet(context, new Urlsutil().storageSet, typeParams(bean), listener);
    }

    public static void spf5kSetServerNew(Context context, MixSetBean bean, OnHandlerListener listener) {
        postSet(context, new Urlsutil().postStorageSpf5kSet, typeParams(bean), listener);
    }

    public static void sacolarSetServerNew(Context context, MixSetBean bean, OnHandlerListener listener) {
        postSet(context, new Urlsutil().sacolarStorageSet, typeParams(bean), listener);
    }

    public static void sacolarSetNew(Context context, MixSetBean bean, OnHandlerListener listener) {
        postSet(context, new Urlsutil().sacolarStorageSet2020, typeParams(bean), listener);
    }

    /**
     * The listener gets the server's reply as text, and reads its result code itself.
     */
    public static void mixSet(Context context, MixSetBean bean, OnHandlerListener listener) {
        postSet(context, new Urlsutil().postMixSetApiNew, typeParams(bean), listener);
    }

    public static void spaSet(Context context, MixSetBean bean, OnHandlerListener listener) {
        postSet(context, Urlsutil.postSetApi_SPA3000(), typeParams(bean), listener);
    }

    /**
     * Shows the result itself; the listener, when given, gets it too. The battery range codes
     * (TlxhUSBatteryType, 50000 and up) are left to the listener.
     */
    public static void tlxSetServer(Context context, MixSetBean bean, OnHandlerListener listener) {
        // Codes below 50000, SET_SUCCESS and SET_FAILED among them, are shown through
        // TlxServerHandler; context must be a FragmentActivity for that cast.
        postSet(context, Urlsutil.postSet_TLX(), typeParams(bean), (code, json) -> {
            if (code < 50000) {
                new TlxServerHandler((FragmentActivity) context).sendEmptyMessage(code);
            }
            if (listener != null) {
                listener.handlerDeal(code, json);
            }
        });
    }

    /**
     * serialNum and type are always sent; param1 to param3 are sent only when set.
     */
    private static Map<String, String> typeParams(MixSetBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("serialNum", bean.getSerialNum());
        params.put("type", bean.getType());
        putIfSet(params, "param1", bean.getParam1());
        putIfSet(params, "param2", bean.getParam2());
        putIfSet(params, "param3", bean.getParam3());
        return params;
    }

    /**
     * A null value leaves the key out of the request instead of sending it.
     */
    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * Posts a setting; the listener gets SET_SUCCESS or the server's code ("msg"), with the reply.
     */
    private static void postSet(Context context, String url, Map<String, String> params, OnHandlerListener listener) {
        // The loading dialog opens before the post and closes in both callbacks before the
        // listener is called.
        Mydialog.Show(context);
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // Copies the prepared map into the request's own parameter map.
                map.putAll(params);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                int code;
                try {
                    JSONObject object = new JSONObject(json);
                    // A reply whose success is "true" gives SET_SUCCESS; otherwise msg is read as
                    // the code, so {"success":false,"msg":"502"} gives 502. A missing or
                    // non-numeric msg, or text that is not JSON, throws and gives SET_FAILED.
                    code = "true".equals(object.optString("success")) ? SET_SUCCESS : Integer.parseInt(object.optString("msg"));
                } catch (Exception e) {
                    code = SET_FAILED;
                }
                if (listener != null) {
                    listener.handlerDeal(code, json);
                }
            }

            @Override
            public void LoginError(String error) {
                Mydialog.Dismiss();
                if (listener != null) {
                    // A failed request gives SET_FAILED, with the error text in place of the
                    // reply.
                    listener.handlerDeal(SET_FAILED, error);
                }
            }
        });
    }
}
