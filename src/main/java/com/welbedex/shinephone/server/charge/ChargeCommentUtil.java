/*
 * Static helpers behind a charging-pile screen, in three groups. The first group opens related
 * activities, passing beans as Gson JSON strings in intent extras; several of these first refuse
 * with a toast when the user flag is off or the pile's type is 1. The second group posts JSON
 * commands (unlock, config check, start, preset, reserve, stop, delete reservation, mode update)
 * through PostUtil and handles the replies. In those replies, code 501 calls
 * SmartHomeUtil.loginCharge, and successful charge commands post a ChargeStartFreshMsg with period
 * 2000 on the default EventBus. The third group builds and checks local-network byte frames and
 * slices decoded payloads into ChargeApResponBean fields at fixed offsets.
 */
package com.welbedex.shinephone.server.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.charge.dialog.ChargeFinishCountDownWaitDialog;
import com.welbedex.shinephone.server.activity.charge.dialog.ChargeFinishDialog;
import com.welbedex.shinephone.server.activity.smarthome.ChargeApGuideActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeApSettingActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeChartActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeHistoryActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeOffPeakActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargePVLinkageActvity;
import com.welbedex.shinephone.server.activity.smarthome.ChargePresetActivity;
import com.welbedex.shinephone.server.activity.smarthome.ChargeSettingActivity;
import com.welbedex.shinephone.server.activity.smarthome.charge.RfidListActivity;
import com.welbedex.shinephone.server.bean.eventbus.ChargeStartFreshMsg;
import com.welbedex.shinephone.server.bean.smarthome.ChargeApResponBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargeModeBean;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.GunBean;
import com.welbedex.shinephone.server.bean.smarthome.NoConfigBean;
import com.welbedex.shinephone.server.bean.smarthome.ReservationBean;
import com.welbedex.shinephone.server.bean.smarthome.WiFiRequestMsgBean;
import com.welbedex.shinephone.server.charge.bean.ChargeInfo;
import com.welbedex.shinephone.updatev2.MyUpdateUtils;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * @desc 充电桩通用事件
 */
public class ChargeCommentUtil {

    /**
     * Asks for confirmation in a centered dialog before unlocking; only the OK button calls
     * requestUnlock, while cancel and dismiss do nothing. The context is cast to FragmentActivity,
     * so any other Context type throws ClassCastException before the dialog appears.
     */
    public static void setLock(Context context, ChargingBean.DataBean chargeInfo, GunBean mCurrentGunBean, IUnLockListener listener) {
        CircleDialogUtils.showCommentDialog((FragmentActivity) context, context.getString(R.string.温馨提示),
                context.getString(R.string.m是否解除该枪电子锁), context.getString(R.string.all_ok),
                context.getString(R.string.all_no), Gravity.CENTER,
                v -> requestUnlock(context, chargeInfo, mCurrentGunBean, listener), v -> {
                }, dialog -> {
                });
    }

    /**
     * Sends the "unlock" command for the gun's connector on this pile. On a reply that parses as
     * JSON and has a "data" string, it toasts that text and then calls listener.switchSuccess,
     * whatever the reply code is. A reply without "data" lands in the catch, so the listener is
     * not called. A login error does nothing.
     */
    public static void requestUnlock(Context context, ChargingBean.DataBean chargeInfo, GunBean mCurrentGunBean, IUnLockListener listener) {
        Mydialog.Show(context);
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "unlock");
        map.put("chargeId", chargeInfo.getChargeId());
        map.put("lan", MyUpdateUtils.getLanguage());
        // The connector id comes from the gun bean's nested data, so both mCurrentGunBean and its
        // getData() must be non-null.
        map.put("connectorId", mCurrentGunBean.getData().getConnectorId());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        String jsonStr = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), jsonStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    T.toast(jsonObject.getString("data"));
                    listener.switchSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMassage) {

            }
        });
    }

    /**
     * Opens the charge history with the raw chargeData string under "chargepile".
     * FLAG_ACTIVITY_SINGLE_TOP reuses a history screen already at the top of the task instead of
     * stacking a second one.
     */
    public static void toRecord(Context context, String chargeData) {
        Intent intent = new Intent(context, ChargeHistoryActivity.class);
        intent.putExtra("chargepile", chargeData);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Both guards show the same m7 toast and return: first when Cons.getEicUserAddSmartDvice() is
     * false, then when the pile's type is 1. Only past both does it serialise chargeInfo with Gson
     * and open the setting screen. That screen receives chargeData as "selectMode" and soc as
     * "status".
     */
    public static void toSetting(Context context, ChargingBean.DataBean chargeInfo, String chargeData, String soc) {
        if (!Cons.getEicUserAddSmartDvice()) {
            T.toast(context.getString(R.string.m7));
            return;
        }
        //未配置
        if (chargeInfo.getType() == 1) {
            T.toast(context.getString(R.string.m7));
            return;
        }
        String bean = new Gson().toJson(chargeInfo);
        Intent intent = new Intent(context, ChargeSettingActivity.class);
        intent.putExtra("chargepile", bean);
        intent.putExtra("selectMode", chargeData);
        intent.putExtra("status", soc);
        intent.putExtra("model", chargeInfo.getModel());
        context.startActivity(intent);
    }

    /**
     * Uses the same two guards as toSetting, including the same toast. The RFID list is opened
     * only with the pile's chargeId, not the whole bean.
     */
    public static void toRfid(Context context, ChargingBean.DataBean chargeInfo) {
        if (!Cons.getEicUserAddSmartDvice()) {
            T.toast(context.getString(R.string.m7));
            return;
        }
        //未配置
        if (chargeInfo.getType() == 1) {
            T.toast(context.getString(R.string.m7));
            return;
        }
        RfidListActivity.start(context, chargeInfo.getChargeId());
    }

    /**
     * Uses the same guards as toSetting. The AP setting screen gets the Gson JSON of chargeInfo
     * plus the given url under "server_ip".
     */
    public static void toApSetting(Context context, ChargingBean.DataBean chargeInfo, String url) {
        if (!Cons.getEicUserAddSmartDvice()) {
            T.toast(context.getString(R.string.m7));
            return;
        }
        //未配置
        if (chargeInfo.getType() == 1) {
            T.toast(context.getString(R.string.m7));
            return;
        }
        String bean = new Gson().toJson(chargeInfo);
        Intent intent = new Intent(context, ChargeApSettingActivity.class);
        intent.putExtra("chargepile", bean);
        intent.putExtra("server_ip", url);
        context.startActivity(intent);
    }

    /**
     * Opens the chart screen with the caller's tag string as its "chargepile" extra; there are no
     * permission or type checks here.
     */
    public static void toDataView(Context context, String tag) {
        Intent intent = new Intent(context, ChargeChartActivity.class);
        intent.putExtra("chargepile", tag);
        context.startActivity(intent);
    }

    /**
     * 获取noconfig数据，跳转到未配置页面
     */
    public static void getNoConfigParams(Context context, ChargingBean.DataBean chargeInfo, GunBean gunInfo) {
        // Applies the same user-flag and type-1 guards as toSetting; the request below is sent
        // only when both pass.
        if (!Cons.getEicUserAddSmartDvice()) {
            T.toast(context.getString(R.string.m7));
            return;
        }
        //未配置
        if (chargeInfo.getType() == 1) {
            T.toast(context.getString(R.string.m7));
            return;
        }

        // The noConfig request carries only the command, language and user id, with no pile or
        // connector id.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "noConfig");
        map.put("lan", MyUpdateUtils.getLanguage());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        String jsonStr = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(jsonStr);
        Mydialog.Show(context);

        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), jsonStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                // The waiting dialog is dismissed before parsing, so it closes even when the reply
                // is malformed.
                Mydialog.Dismiss();
                NoConfigBean noConfigBean = null;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code 0 fills noConfigBean from "data". On code 501 or any other code,
                    // the stored value is set to null. For example, a 501 reply triggers the
                    // re-login and then clears SmartHomeConstant's bean. If "data" is missing,
                    // optJSONObject returns null and toString throws; the catch then skips
                    // setNoConfigBean and leaves the old value in place.
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject jSONObject1 = jsonObject.optJSONObject("data");
                        noConfigBean = new Gson().fromJson(jSONObject1.toString(), NoConfigBean.class);
                    } else {
                        if (jsonObject.getInt("code") == 501) {
                            SmartHomeUtil.loginCharge(context);
                        }
                    }
                    SmartHomeConstant.setNoConfigBean(noConfigBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The AP guide opens after every success callback, whether or not the reply
                // parsed. The login-error path opens it too, so the guide is shown even without
                // fresh noConfig data.
                toApGuide(context, chargeInfo, gunInfo);
            }

            @Override
            public void LoginError(String errorMassage) {
                Mydialog.Dismiss();
                toApGuide(context, chargeInfo, gunInfo);
            }
        });
    }

    /**
     * Asks the server whether a pile serial and password pair is valid. Code 0 calls checkSuccess,
     * and any code other than 0 or 501 calls checkFail. Code 501 starts the re-login without
     * notifying the listener. A reply that is not JSON, or has no integer "code", calls neither
     * callback. A login error only closes the dialog.
     */
    public static void checkConfig(Context context, String cSn, String pwd, IChargeUnlockCheck listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "checkConfig");
        map.put("password", pwd);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("chargeId", cSn);
        map.put("lan", MyUpdateUtils.getLanguage());

        String jsonStr = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(jsonStr);
        Mydialog.Show(context);
        PostUtil.postJson(SmartHomeUrlUtil.postByCmd(), jsonStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 0) {
                        listener.checkSuccess();
                    } else {
                        if (jsonObject.getInt("code") == 501) {
                            SmartHomeUtil.loginCharge(context);
                        } else {
                            listener.checkFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMassage) {
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * Hands both the pile and the gun to the AP guide as Gson JSON strings, under "chargepile" and
     * "chargepile_gun".
     */
    public static void toApGuide(Context context, ChargingBean.DataBean chargeInfo, GunBean gunInfo) {
        Intent intent = new Intent(context, ChargeApGuideActivity.class);
        intent.putExtra("chargepile", new Gson().toJson(chargeInfo));
        intent.putExtra("chargepile_gun", new Gson().toJson(gunInfo));
        context.startActivity(intent);
    }

    //正常充电
    public static void requestNarmal(Context context, String id, String type) {
        // Starts an immediate charge with action remoteStartTransaction on the reserve-charging
        // endpoint; the type argument is sent as connectorId. The loading dialog is shown before
        // posting. In the reply, only codes other than 0 and 501 dismiss it in this method.
        LogUtil.d("正常充电，指令发送");
        Mydialog.Show(context);
        Map<String, Object> map = new HashMap<>();
        map.put("action", "remoteStartTransaction");
        map.put("connectorId", type);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("chargeId", id);
        map.put("lan", MyUpdateUtils.getLanguage());

        String jsonStr = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(jsonStr);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), jsonStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    // The result code is read from the reply's "type" field with optInt. A missing
                    // or non-numeric value gives 0, so such a reply takes the success branch and
                    // posts the refresh message.
                    int code = jsonObject.optInt("type");
                    if (code == 0) {
                        ChargeStartFreshMsg msg = new ChargeStartFreshMsg();
                        msg.setPeriod(2000);
                        EventBus.getDefault().post(msg);
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(context);
                    } else {
                        Mydialog.Dismiss();
                    }
                    // The toast runs after the branch, so the refresh message or re-login has
                    // already happened even if "data" is absent and getString throws into the
                    // catch.
                    T.toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMassage) {

            }
        });
    }

    //预设充电，充电参数收集完成之后
    public static void requestPreset(Context context, String id, String type, final int fastInt, String mode, String value) {
        // Sends the same remoteStartTransaction as requestNarmal, adding preset parameters that
        // depend on fastInt. When fastInt is 0, only the plain start fields go out. The reply is
        // handled exactly as in requestNarmal.
        LogUtil.d("正常充电，指令发送");
        Mydialog.Show(context);
        Map<String, Object> map = new HashMap<>();
        map.put("action", "remoteStartTransaction");
        map.put("connectorId", type);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("chargeId", id);
        map.put("lan", MyUpdateUtils.getLanguage());
        // Any non-zero fastInt attaches the chosen key and value pair as cKey and cValue.
        if (fastInt != 0) {
            map.put("cKey", mode);
            map.put("cValue", value);
        }

        // With fastInt 3, value is taken as a number of minutes and sent as "hours:minutes" with
        // loopType -1. Minutes are not zero-padded: "150" becomes "2:30" and "65" becomes "1:5". A
        // value that is not an integer string throws NumberFormatException out of this method
        // after the dialog is shown and before anything is posted.
        if (fastInt == 3) {
            map.put("loopType", -1);
            int par = Integer.parseInt(value);
            int hour = par / 60;
            int min = par % 60;
            map.put("loopValue", "" + hour + ":" + min);
        }

        String jsonStr = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(jsonStr);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), jsonStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    int code = jsonObject.optInt("type");
                    if (code == 0) {
                        ChargeStartFreshMsg msg = new ChargeStartFreshMsg();
                        msg.setPeriod(2000);
                        EventBus.getDefault().post(msg);
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(context);
                    } else {
                        Mydialog.Dismiss();
                    }
                    T.toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMassage) {

            }
        });
    }

    //预约充电
    public static void requestReserve(Context context, String id, String type, int fastInt, String time, String mode, String value, int loopType) {
        // Books a charge with action ReserveNow, sending the given time both as expiryDate and as
        // the loop start. cKey and cValue are added for any non-zero fastInt, as in requestPreset.
        // The reply is handled like the start commands, and a login error also dismisses the
        // dialog here.
        LogUtil.d("预约充电，指令发送");
        Mydialog.Show(context);
        Map<String, Object> map = new HashMap<>();
        map.put("action", "ReserveNow");
        map.put("expiryDate", time);
        map.put("connectorId", type);
        map.put("chargeId", id);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("loopType", loopType);
        map.put("lan", MyUpdateUtils.getLanguage());
        // loopValue is characters 11 to 15 of time; a string shaped "YYYY-MM-DD HH:mm:ss" yields
        // "HH:mm". time must be at least 16 characters, or substring throws
        // StringIndexOutOfBoundsException before the request is built.
        map.put("loopValue", time.substring(11, 16));
        if (fastInt != 0) {
            map.put("cKey", mode);
            map.put("cValue", value);
        }
        String jsonStr = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(jsonStr);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), jsonStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    int code = jsonObject.optInt("type");
                    if (code == 0) {
                        ChargeStartFreshMsg msg = new ChargeStartFreshMsg();
                        msg.setPeriod(2000);
                        EventBus.getDefault().post(msg);
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(context);
                    } else {
                        Mydialog.Dismiss();
                    }
                    T.toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMassage) {
                Mydialog.Dismiss();
            }
        });
    }

    //停止充电
    public static void requestStop(Context mContext, String id, String type, String Num) {
        // Stops charging without the countdown and finish dialogs.
        stopCharge(mContext, id, type, Num, false);
    }

    //停止充电
    public static void stopCharge(final Context mContext, String id, String type, String Num, boolean showDialog) {
        // Sends remoteStopTransaction for the connector, with Num as the transaction id. The reply
        // code comes from the "type" field as in the start commands. When showDialog is true and
        // the code is 0, a countdown dialog is shown, and its finish fetches the last charge
        // summary. That path casts mContext to FragmentActivity, so callers passing true must
        // supply one.
        LogUtil.d("手动停止充电，指令发送");
        Mydialog.Show(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("action", "remoteStopTransaction");
        map.put("connectorId", type);
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("chargeId", id);
        map.put("transactionId", Num);
        map.put("lan", MyUpdateUtils.getLanguage());

        String jsonStr = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(jsonStr);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestReseerveCharging(), jsonStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    int code = jsonObject.optInt("type");
                    if (code == 0) {
                        ChargeStartFreshMsg msg = new ChargeStartFreshMsg();
                        msg.setPeriod(2000);
                        EventBus.getDefault().post(msg);
                        if (showDialog) {
                            // The summary request is started only from the countdown's finish
                            // callback, which gives the pile time to close the session before
                            // requestLastChargeInfo asks for its figures.
                            ChargeFinishCountDownWaitDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), new ChargeFinishCountDownWaitDialog.OnCountDownFinishListener() {
                                @Override
                                public void onCountDownFinish() {
                                    requestLastChargeInfo(mContext, id, type);
                                }
                            });
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(mContext);
                    } else {
                        Mydialog.Dismiss();
                    }
                    T.toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMassage) {
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * 点停止充电后，请求上次充完成的数据信息
     */
    private static void requestLastChargeInfo(final Context mContext, String id, String type) {
        // Fetches the finished session's summary with just the connector and pile ids. On code 0,
        // it shows ChargeFinishDialog with a ChargeInfo whose fetchSuccess equals the reply's
        // isShow flag. Code 501 starts the re-login, and other codes show nothing.
        Mydialog.Show(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("connectorId", type);
        map.put("chargeId", id);

        String jsonStr = SmartHomeUtil.mapToJsonString(map);
        LogUtil.i(jsonStr);
        PostUtil.postJson(SmartHomeUrlUtil.chargeFinishInfo(), jsonStr, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        ChargeInfo chargeInfo = new ChargeInfo();
                        // When isShow is false or missing, optBoolean gives false. The cost, rate,
                        // time and energy fields are then left unset, but the finish dialog is
                        // still shown with fetchSuccess false.
                        boolean isShow = data.optBoolean("isShow");
                        chargeInfo.setFetchSuccess(isShow);
                        if (isShow) {
                            chargeInfo.setSymbol(data.optString("symbol"));
                            chargeInfo.setCost(data.optString("cost"));
                            chargeInfo.setRate(data.optString("rate"));
                            chargeInfo.setCtime(data.optString("ctime"));
                            chargeInfo.setEnergy(data.optString("energy"));
                        }
                        ChargeFinishDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), chargeInfo);
                    } else {
                        if (code == 501) {
                            SmartHomeUtil.loginCharge(mContext);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMassage) {
                Mydialog.Dismiss();
            }
        });
    }

    //删除预约
    public static void deleteTime(Context mContext, String chargeId, ReservationBean.DataBean data, int size, int pos, IDeleteTimeCallback callback) {
        // Cancels one reservation by posting its stored fields back with ctype "2" to the
        // reservation-update endpoint, with the pile id sent as "sn". If a put fails, the
        // exception is printed and the partly filled object is still posted.
        LogUtil.d("取消预约");
        Mydialog.Show(mContext);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cKey", data.getcKey());
            jsonObject.put("cValue", data.getcValue());
            jsonObject.put("connectorId", data.getConnectorId());
            jsonObject.put("expiryDate", data.getExpiryDate());
            jsonObject.put("loopValue", data.getLoopValue());
            jsonObject.put("loopType", data.getLoopType());
            jsonObject.put("reservationId", data.getReservationId());
            jsonObject.put("sn", chargeId);
            jsonObject.put("userId", SmartHomeUtil.getChargingUserName());
            jsonObject.put("ctype", "2");
            jsonObject.put("lan", MyUpdateUtils.getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostUtil.postJson(SmartHomeUrlUtil.postUpdateChargingReservelist(), jsonObject.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject1 = new JSONObject(json);
                    int code = jsonObject1.getInt("code");
                    if (code == 0) {
                        // Success is reported only for the entry whose pos is size - 1, so a
                        // caller deleting several items in a loop gets one callback and one
                        // refresh. For example, with size 3, the replies for pos 0 and 1 do
                        // nothing visible, and pos 2 calls deleteSuccess and posts the refresh.
                        // Non-zero codes call neither callback.
                        if ((size - 1) == pos) {
                            callback.deleteSuccess();
                            ChargeStartFreshMsg msg = new ChargeStartFreshMsg();
                            msg.setPeriod(2000);
                            EventBus.getDefault().post(msg);
                        }
                    } else {
                        if (code == 501) {
                            SmartHomeUtil.loginCharge(mContext);
                        }
                    }
                } catch (Exception e) {
                    // deleteFail is called when the reply cannot be parsed or has no integer code,
                    // and also on a login error.
                    callback.deleteFail();
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMassage) {
                callback.deleteFail();
            }
        });
    }

    /**
     * Result callback for deleteTime. deleteSuccess fires only for the last position of a batch;
     * deleteFail fires on parse or login failures.
     */
    public interface IDeleteTimeCallback {
        void deleteSuccess();

        void deleteFail();
    }

    /**
     * Opens the preset screen for a result with request code 100, so the calling activity's
     * onActivityResult must match 100 to pick up what it returns. The edit flag travels as
     * "chargeFastAction".
     */
    public static void toPreset(Activity mContext, String chargeChingString, String chargeInfoString, String gunString, boolean isEditAction) {
        Intent intent = new Intent(mContext, ChargePresetActivity.class);
        intent.putExtra("chargepile_charge_bean", chargeChingString);
        intent.putExtra("chargepile", chargeInfoString);
        intent.putExtra("chargepile_gun", gunString);
        intent.putExtra("chargeFastAction", isEditAction);
        mContext.startActivityForResult(intent, 100);
    }

    /**
     * Same extras as toPreset, but started without expecting a result; the edit flag uses the key
     * "chargePvAction".
     */
    public static void toPvlinkage(Activity mContext, String chargeChingString, String chargeInfoString, String gunString, boolean isEditAction) {
        Intent intent = new Intent(mContext, ChargePVLinkageActvity.class);
        intent.putExtra("chargepile_charge_bean", chargeChingString);
        intent.putExtra("chargepile", chargeInfoString);
        intent.putExtra("chargepile_gun", gunString);
        intent.putExtra("chargePvAction", isEditAction);
        mContext.startActivity(intent);
    }

    /**
     * Same extras as toPvlinkage, with the edit flag under "chargeOffpeakAction" and no result
     * expected.
     */
    public static void toOffPeak(Activity mContext, String chargeChingString, String chargeInfoString, String gunString, boolean isEditAction) {
        Intent intent = new Intent(mContext, ChargeOffPeakActivity.class);
        intent.putExtra("chargepile_charge_bean", chargeChingString);
        intent.putExtra("chargepile", chargeInfoString);
        intent.putExtra("chargepile_gun", gunString);
        intent.putExtra("chargeOffpeakAction", isEditAction);
        mContext.startActivity(intent);
    }


    //切换模式，等于更新充电桩信息
    public static void requestMode(Context context,
                                   ChargeModeBean data,
                                   ISwitchModeListener listener) throws JSONException {
        // Posts an "update" command that switches the connector's charging mode and settings to
        // the chargeMode endpoint. JSONException from building the body propagates to the caller,
        // after the dialog is already shown. The external-sampling wiring and meter-type fields
        // are added only when the mode is exactly "pvLinkage".
        Mydialog.Show(context);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cmd", "update");
        jsonObject.put("chargeId", data.getChargeId());
        jsonObject.put("connectorId", data.getConnectorId());
        if ("pvLinkage".equals(data.getMode())) {
            jsonObject.put("G_ExternalSamplingCurWring", data.getG_ExternalSamplingCurWring());
            jsonObject.put("G_PowerMeterType", data.getG_PowerMeterType());
        }
        jsonObject.put("G_PeriodTime", data.getG_PeriodTime());
        jsonObject.put("mode", data.getMode());
        jsonObject.put("boost", data.getBoost());
        jsonObject.put("boostType", data.getBoostType());
        jsonObject.put("config", data.getConfig());
        jsonObject.put("importGrid", data.getImportGrid());
        jsonObject.put("userId", SmartHomeUtil.getChargingUserName());
        jsonObject.put("lan", MyUpdateUtils.getLanguage());
        String jsonString = jsonObject.toString();
        LogUtil.i(jsonString);
        PostUtil.postJson(SmartHomeUrlUtil.chargeMode(), jsonString, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The code is read as a string, so a numeric 0 in the reply still compares
                    // equal to "0". A missing code defaults to "1" and goes to switchFail with the
                    // reply's "data" text, which may be empty.
                    String code = jsonObject.optString("code", "1");
                    if ("0".equals(code)) {
                        listener.switchSuccess();
                    } else if ("501".equals(code)) {
                        SmartHomeUtil.loginCharge(context);
                    } else {
                        String data = jsonObject.optString("data");
                        listener.switchFail(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMassage) {
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * Result callback for requestMode. switchFail receives the server's "data" message; a 501
     * reply calls neither method.
     */
    public interface ISwitchModeListener {

        void switchSuccess();

        void switchFail(String data);
    }

    /**
     * Callback for requestUnlock, called once the unlock reply has been toasted.
     */
    public interface IUnLockListener {

        void switchSuccess();
    }

    /**
     * 局域网通信编码
     */
    public static byte[] combinationByte(byte cmd, byte[] key, byte devType, byte Encryption, int length, List<byte[]> tempCache) {
        // With an empty chunk list, the method returns length zero bytes with no frame around
        // them. Otherwise the chunks are copied end to end into a payload of exactly length bytes.
        // If they add up to more than length, arraycopy throws, the exception is caught, and the
        // part already copied is kept.
        if (tempCache.size() == 0) {
            return new byte[length];
        }
        byte[] payLoad = new byte[length];
        try {
            for (int i = 0, offSet = 0; i < tempCache.size(); i++) {
                byte[] psTemp = tempCache.get(i);
                System.arraycopy(psTemp, 0, payLoad, offSet, psTemp.length);
                offSet += psTemp.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The assembled payload and the key are passed through SmartHomeUtil.decodeKey, and its
        // output, not the raw payload, goes into the frame.
        byte[] psKeyArray = SmartHomeUtil.decodeKey(payLoad, key);

        // The frame starts with 0x5A 0x5A and ends with 0x88, matching what checkData requires.
        // The data length is cast to a byte, so only its low eight bits survive: 300 becomes 44.
        return WiFiRequestMsgBean.Builder.newInstance()
                .setFrame_1((byte) 0x5A)
                .setFrame_2((byte) 0x5A)
                .setDevType(devType)
                .setEncryption(Encryption)
                .setCmd(cmd)
                .setDataLen((byte) length)
                .setPrayload(psKeyArray)
                .setMsgEnd((byte) 0x88)
                .create();
    }

    /**
     * 局域网通信解码
     */
    public static boolean checkData(byte[] payLoad) {
        // Validates a received frame before it is used. Null input, or input of four bytes or
        // fewer, is rejected up front.
        if (payLoad == null) {
            return false;
        }
        int length = payLoad.length;
        if (length <= 4) {
            return false;
        }
        byte lastTwo = payLoad[length - 1];
        // The end marker is compared with (byte) 0x88 because Java bytes are signed. An uncast
        // 0x88 is the int 136, which no byte value can equal. The 0x5A checks need no cast, since
        // 90 fits in a signed byte.
        if (payLoad[0] != 0x5A ||
                payLoad[1] != 0x5A || lastTwo != (byte) 0x88) {
            return false;
        }
        // The second-to-last byte must equal SmartHomeUtil.getCheckSum over the whole frame; a
        // mismatch logs both values and rejects the frame.
        if (SmartHomeUtil.getCheckSum(payLoad) != payLoad[length - 2]) {
            LogUtil.d("数据校验失败-->返回校验数据：" + payLoad[length - 2] + "真实数据校验:" + SmartHomeUtil.getCheckSum(payLoad));
            return false;
        }
        return true;
    }


    /**
     * 获取wifi参数信息解析（空指令回复数据）
     */
    public static ChargeApResponBean parserWifiRespon_A0(byte[] revData, byte[] revdecodeArray) {
        // Handles the empty-command reply. The device type is read from index 2 of the raw frame,
        // right after the two 0x5A header bytes, and the permission byte comes from the first
        // decoded byte. Shorter arrays leave those fields unset instead of throwing.
        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        if (revData.length > 2) {
            chargeApResponBean.setDevType(revData[2]);
        }
        if (revdecodeArray.length > 0) {
            chargeApResponBean.setAllow(revdecodeArray[0]);
        }
        return chargeApResponBean;
    }


    /**
     * 获取wifi参数信息解析（通用参数 0x01）
     */
    public static ChargeApResponBean parserWifiRespon_Msg01(byte[] revdecodeArray) {
        // Slices the general-parameter payload at fixed offsets: 20 bytes of device id, then
        // language at 20, card at 21–26 and RCD at 27. The version at 28–51 is read only when
        // length exceeds 28, and the timezone at 52–61 only when it exceeds 52. Through copyField,
        // a payload ending mid-field leaves trailing zeros: a 40-byte payload fills 12 of the 24
        // version bytes.
        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        int length = revdecodeArray.length;
        byte[] psDevId = new byte[20];
        copyField(revdecodeArray, 0, psDevId);
        chargeApResponBean.setDevId(psDevId);

        //语言
        byte[] lanArray = new byte[1];
        copyField(revdecodeArray, 20, lanArray);
        chargeApResponBean.setLan(lanArray);

        //卡片
        byte[] psCard = new byte[6];
        copyField(revdecodeArray, 21, psCard);
        chargeApResponBean.setCard(psCard);

        //rcd开关
        byte[] rcdArray = new byte[1];
        copyField(revdecodeArray, 27, rcdArray);
        chargeApResponBean.setRcd(rcdArray);

        //控制器固件型号
        if (length > 28) {
            byte[] psVersion = new byte[24];
            copyField(revdecodeArray, 28, psVersion);
            chargeApResponBean.setVersion(psVersion);
        }

        //时区
        if (length > 52) {
            byte[] timezone = new byte[10];
            copyField(revdecodeArray, 52, timezone);
            chargeApResponBean.setTimezone(timezone);
        }

        return chargeApResponBean;
    }


    /**
     * 获取wifi参数信息解析 （网络参数，0x02）
     */
    public static ChargeApResponBean parserWifiRespon_Msg02(byte[] revdecodeArray) {
        // Network-parameter payload: IP at 0–14, gateway at 15–29, mask at 30–44, MAC at 45–61 (17
        // bytes) and DNS at 62–76, each padded with zeros by copyField if the payload is short.
        // The network-mode byte at 77 is read only when length exceeds 77.
        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        int length = revdecodeArray.length;
        //IP地址
        byte[] address = new byte[15];
        copyField(revdecodeArray, 0, address);
        chargeApResponBean.setIp(address);

        //网关
        byte[] gateWay = new byte[15];
        copyField(revdecodeArray, 15, gateWay);
        chargeApResponBean.setGateway(gateWay);

        //掩码
        byte[] mask = new byte[15];
        copyField(revdecodeArray, 30, mask);
        chargeApResponBean.setMask(mask);

        //MAC地址
        byte[] mac = new byte[17];
        copyField(revdecodeArray, 45, mac);
        chargeApResponBean.setMac(mac);

        //DNS地址
        byte[] dns = new byte[15];
        copyField(revdecodeArray, 62, dns);
        chargeApResponBean.setDns(dns);

        //网络模式
        if (length > 77) {
            byte[] egModule = new byte[1];
            System.arraycopy(revdecodeArray, 77, egModule, 0, 1);
            chargeApResponBean.setNetworkMode(egModule);
        }

        return chargeApResponBean;
    }


    /**
     * 获取wifi参数信息解析（网络指令，0x03）
     */
    public static ChargeApResponBean parserWifiRespon_Msg03(byte[] revdecodeArray) {
        // Account payload in its shorter layout: SSID at 0–15, Wi-Fi password at 16–47, Bluetooth
        // password at 48–63, then 4G user, password and APN in 16-byte slots at 64, 80 and 96.
        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        int length = revdecodeArray.length;

        //网络类型
        byte[] netType = new byte[1];
        // netType is never filled from the payload, so the bean always receives a single zero byte
        // here.
        chargeApResponBean.setNetTypeByte(netType);

        //wifi账号
        byte[] wifiName = new byte[16];
        copyField(revdecodeArray, 0, wifiName);
        chargeApResponBean.setWifissid(wifiName);

        //wifi密码
        byte[] wifiPwd = new byte[32];
        copyField(revdecodeArray, 16, wifiPwd);
        chargeApResponBean.setWifipassword(wifiPwd);

        //蓝牙密码
        byte[] bleuToolPwd = new byte[16];
        copyField(revdecodeArray, 48, bleuToolPwd);
        chargeApResponBean.setBltPwd(bleuToolPwd);

        //4g账号
        byte[] g4name = new byte[16];
        copyField(revdecodeArray, 64, g4name);
        chargeApResponBean.setG4GUserName(g4name);

        //4g密码
        byte[] g4pwd = new byte[16];
        copyField(revdecodeArray, 80, g4pwd);
        chargeApResponBean.setG4GPassword(g4pwd);

        //4gapn
        byte[] g4apn = new byte[16];
        copyField(revdecodeArray, 96, g4apn);
        chargeApResponBean.setG4GApn(g4apn);

        return chargeApResponBean;
    }

    /**
     * 获取wifi参数信息解析（网络指令，0x23）
     */
    public static ChargeApResponBean parserWifiRespon_Msg23(byte[] revdecodeArray) {
        // Wider account layout with no Bluetooth field: SSID at 0–29, password at 30–93, then 4G
        // user, password and APN in 30-byte slots at 94, 124 and 154, so a full payload is 184
        // bytes.
        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        int length = revdecodeArray.length;

        //wifi账号
        byte[] wifiName = new byte[30];
        copyField(revdecodeArray, 0, wifiName);
        chargeApResponBean.setWifissid(wifiName);

        //wifi密码
        byte[] wifiPwd = new byte[64];
        copyField(revdecodeArray, 30, wifiPwd);
        chargeApResponBean.setWifipassword(wifiPwd);

        //4g账号
        byte[] g4name = new byte[30];
        copyField(revdecodeArray, 94, g4name);
        chargeApResponBean.setG4GUserName(g4name);

        //4g密码
        byte[] g4pwd = new byte[30];
        copyField(revdecodeArray, 124, g4pwd);
        chargeApResponBean.setG4GPassword(g4pwd);

        //4gapn
        byte[] g4apn = new byte[30];
        copyField(revdecodeArray, 154, g4apn);
        chargeApResponBean.setG4GApn(g4apn);

        return chargeApResponBean;
    }


    /**
     * 获取wifi参数信息解析（接口协议参数，0x04）
     */
    public static ChargeApResponBean parserWifiRespon_Msg04(byte[] revdecodeArray) {
        // Protocol-parameter payload: host at 0–69, authentication at 70–89, then three 4-byte
        // intervals at 90, 94 and 98 (heartbeat, WebSocket ping, meter values). The intervals are
        // stored as raw bytes; no byte order is applied here.
        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        int length = revdecodeArray.length;

        //服务器地址
        byte[] host = new byte[70];
        copyField(revdecodeArray, 0, host);
        chargeApResponBean.setHost(host);

        //通信协议
        byte[] gAuthentication = new byte[20];
        copyField(revdecodeArray, 70, gAuthentication);
        chargeApResponBean.setgAuthentication(gAuthentication);

        //心跳时间
        byte[] beatTimer = new byte[4];
        copyField(revdecodeArray, 90, beatTimer);
        chargeApResponBean.setgHearbeatInterval(beatTimer);

        //websocket持续时间
        byte[] gWebSocketPingInterval = new byte[4];
        copyField(revdecodeArray, 94, gWebSocketPingInterval);
        chargeApResponBean.setgWebSocketPingInterval(gWebSocketPingInterval);

        //表记时间
        byte[] gMeterValueInterval = new byte[4];
        copyField(revdecodeArray, 98, gMeterValueInterval);
        chargeApResponBean.setgMeterValueInterval(gMeterValueInterval);

        return chargeApResponBean;
    }

    /**
     * 获取wifi参数信息解析（网络指令，0x05）
     */
    public static ChargeApResponBean parserWifiRespon_Msg05(byte[] revdecodeArray) {
        // Charging-parameter payload. Fixed fields at offsets 0–23 are always passed through
        // copyField, which zero-pads short input. Each later single-byte field, from offset 24 up
        // to 46, is set only when length exceeds its offset, so a shorter payload leaves those
        // bean fields untouched.
        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        int length = revdecodeArray.length;

        //充电模式
        byte[] chargeType = new byte[1];
        copyField(revdecodeArray, 0, chargeType);
        chargeApResponBean.setgChargerMode(chargeType);

        //最大电流
        byte[] maxVol = new byte[2];
        copyField(revdecodeArray, 1, maxVol);
        chargeApResponBean.setgMaxCurrent(maxVol);

        //费率
        byte[] serviceRate = new byte[5];
        copyField(revdecodeArray, 3, serviceRate);
        chargeApResponBean.setRate(serviceRate);

        //最大温度
        byte[] maxTemp = new byte[3];
        copyField(revdecodeArray, 8, maxTemp);
        chargeApResponBean.setgMaxTemperature(maxTemp);

        //外部最大输入功率
        byte[] weatStation = new byte[2];
        copyField(revdecodeArray, 11, weatStation);
        chargeApResponBean.setgExternalLimitPower(weatStation);

        //自动充电时间
        byte[] alsrmClock = new byte[11];
        copyField(revdecodeArray, 13, alsrmClock);
        chargeApResponBean.setgAutoChargeTime(alsrmClock);

        if (length > 24) {
            byte[] gPeakValleyEnable = new byte[1];
            System.arraycopy(revdecodeArray, 24, gPeakValleyEnable, 0, 1);
            chargeApResponBean.setgPeakValleyEnable(gPeakValleyEnable);
        }

        //外部功率限制功能使能
        if (length > 25) {
            byte[] gExternalLimitPowerEnable = new byte[1];
            System.arraycopy(revdecodeArray, 25, gExternalLimitPowerEnable, 0, 1);
            chargeApResponBean.setgExternalLimitPowerEnable(gExternalLimitPowerEnable);
        }

        //（外部）采样电流生效
        if (length > 26) {
            byte[] gExternalSamplingCurWring = new byte[1];
            System.arraycopy(revdecodeArray, 26, gExternalSamplingCurWring, 0, 1);
            chargeApResponBean.setgExternalSamplingCurWring(gExternalSamplingCurWring);
        }

        //太阳能联动
        if (length > 27) {
            byte[] gSolarMode = new byte[1];
            System.arraycopy(revdecodeArray, 27, gSolarMode, 0, 1);

            // The two-byte solar power limit at 28–29 is read only when both bytes exist (length
            // above 29). A 29-byte payload therefore sets the solar mode but not the limit.
            if (length > 29) {
                //太阳能功率限制
                byte[] solarPowerLimit = new byte[2];
                System.arraycopy(revdecodeArray, 28, solarPowerLimit, 0, 2);
                chargeApResponBean.setSolarPowerLimit(solarPowerLimit);
            }

            chargeApResponBean.setgSolarMode(gSolarMode);
        }

        //电表通信地址
        if (length > 30) {
            // The meter address goes through copyField, so a payload ending early keeps what is
            // there and pads the rest: a length of 35 gives 5 real bytes followed by 7 zeros.
            byte[] gPowerMeterAddr = new byte[12];
            copyField(revdecodeArray, 30, gPowerMeterAddr);
            chargeApResponBean.setgPowerMeterAddr(gPowerMeterAddr);
        }

        //电能表类型
        if (length > 42) {
            byte[] gPowerMeterType = new byte[1];
            System.arraycopy(revdecodeArray, 42, gPowerMeterType, 0, 1);
            chargeApResponBean.setgPowerMeterType(gPowerMeterType);
        }

        //UnlockConnectorOnEVSideDisconnect
        if (length > 43) {
            byte[] unlockConnector = new byte[1];
            System.arraycopy(revdecodeArray, 43, unlockConnector, 0, 1);
            chargeApResponBean.setUnlockConnectorOnEVSideDisconnect(unlockConnector);
        }

        //预热字段
        if (length > 44) {
            byte[] warmupByte = new byte[1];
            System.arraycopy(revdecodeArray, 44, warmupByte, 0, 1);
            chargeApResponBean.setWarmupByte(warmupByte);
        }

        //电网接入模式
        if (length > 45) {
            byte[] gridByte = new byte[1];
            System.arraycopy(revdecodeArray, 45, gridByte, 0, 1);
            chargeApResponBean.setGridByte(gridByte);
        }

        //Level2充电使能字段
        if (length > 46) {
            byte[] l2EnableByte = new byte[1];
            System.arraycopy(revdecodeArray, 46, l2EnableByte, 0, 1);
            chargeApResponBean.setL2EnableByte(l2EnableByte);
        }

        return chargeApResponBean;
    }

    /**
     * 获取wifi参数信息解析（锁状态数据解析 0x06）
     */
    public static ChargeApResponBean parserWifiRespon_Msg06(byte[] revdecodeArray) {
        // The lock status has no fixed size: the whole decoded payload is copied, and an empty
        // payload yields a zero-length array.
        ChargeApResponBean chargeApResponBean = new ChargeApResponBean();
        int length = revdecodeArray.length;
        //锁状态
        byte[] lockStatus = new byte[length];
        System.arraycopy(revdecodeArray, 0, lockStatus, 0, length);
        chargeApResponBean.setLockStatus(lockStatus);

        return chargeApResponBean;
    }

    /**
     * Copies at most dest.length bytes starting at srcPos, stopping at the end of src, and leaves
     * the rest of dest as zeros. With a 25-byte src, srcPos 20 and a 6-byte dest, count is 5, so
     * dest[5] stays 0. When srcPos is at or beyond src.length, count is zero or negative and
     * nothing is copied.
     */
    private static void copyField(byte[] src, int srcPos, byte[] dest) {
        int count = Math.min(dest.length, src.length - srcPos);
        if (count > 0) {
            System.arraycopy(src, srcPos, dest, 0, count);
        }
    }

    /**
     * 是否为挪威用户
     */
    public static boolean isNorwayUser() {
        // Compares the stored country name against "norway" ignoring case; a null name gives
        // false, because equalsIgnoreCase returns false for null.
        return "norway".equalsIgnoreCase(SmartHomeUtil.getCountryName());
    }

    /**
     * Callback for checkConfig: checkSuccess on code 0, and checkFail on any other code except
     * 501, which triggers re-login instead.
     */
    public interface IChargeUnlockCheck {
        void checkSuccess();

        void checkFail();
    }

    /**
     * Public static slots, each named for a response type with a matching parser above, so
     * different screens can share the last parsed response of each kind. No code in this class
     * reads or writes them.
     */
    public static ChargeApResponBean chargeSaveRespon01;
    public static ChargeApResponBean chargeSaveRespon02;
    public static ChargeApResponBean chargeSaveRespon03;
    public static ChargeApResponBean chargeSaveRespon04;
    public static ChargeApResponBean chargeSaveRespon05;
    public static ChargeApResponBean chargeSaveRespon06;
    public static ChargeApResponBean chargeSaveRespon23;
}
