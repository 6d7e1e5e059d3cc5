/*
 * Drives the output switches (AC, USB, car/caravan DC and watt-plus) and the same warning text and
 * offline dialog logic used on the input screen. A switch call marks that switch as pressed and
 * computes the target state as the opposite of the current one. When the device state is 1 it
 * sends that target to the cloud deviceSet endpoint. Every response, success or failure, goes
 * through handleSetParamResponse. That method updates the view only on success, clears the pressed
 * flag and shows a success or failure toast.
 */
package com.welbedex.power.device.infinity.infinity2000.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.common.base.BaseObserver;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.power.R;
import com.welbedex.power.add.AddInfinityDeviceActivity;
import com.welbedex.power.device.infinity.infinity2000.view.IOutPut2000View;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.view.dialog.BaseDialogFragment;
import com.welbedex.power.view.dialog.DeviceOffLineDialog;

import org.json.JSONObject;

public class OutPut2000Presenter extends BasePresenter<IOutPut2000View> {
    /**
     * Holds one call's warning text; emptied after each display.
     */
    StringBuffer strTips = new StringBuffer();

    boolean isTemperatureLow;
    boolean isTemperatureHigh;
    boolean isElectricLow;
    boolean isElectricHigh;
    public int pElectric;
    FragmentActivity activity;
    public DeviceOffLineDialog mDeviceOffLineDialog;

    /**
     * Among the current-state fields, only watt-plus is written in this class, and only after a
     * successful response.
     */
    public int pCurrWattPlusState = 0;   // 当前增压状态（0：未开启 1：已开启）
    public int pCurrAcState = 0;         // 当前ac开关状态
    public int pCurrUsbState = 0;        // 当前usb开关状态
    public int pCurrDcCaravanState = 0;  // 当前车充开关状态
    /**
     * Each flag is set by its switch call and cleared only in handleSetParamResponse.
     */
    public boolean pDcCaravanPressFlags = false;
    public boolean pUsbPressFlags = false;
    public boolean pAcPressFlags = false;
    public boolean pWattPlusPressFlags = false;

    /**
     * -1 means no target has been computed yet.
     */
    public int pAcPressValue = -1;         //正在点击ac时，最终ac将要变成的状态
    public int pUsbPressValue = -1;        //正在点击usb时，最终usb将要变成的状态
    public int pDcCaravanPressValue = -1;  //正在点击车充时，最终车充将要变成的状态
    public int pWattPlusPressValue = -1;

    public OutPut2000Presenter(Context context, IOutPut2000View baseView) {
        super(context, baseView);
        initHandler(context);

        activity = (FragmentActivity) context;
        activity.getFragmentManager();
    }


    public void setPowerParam(String mDeviceSn, String param, String value) {
        // The URL is rebuilt on every call from the stored base URL.
        String url = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceSet";
        // Sends the device serial, parameter name, target value, a timestamp and the account name.
        // The subscription is added through addDisposable.
        addDisposable(apiServer.setPowerParam(url,
                        mDeviceSn, param, value,
                        CommUtils.getTime(),
                        AppPrefsUtils.getAccountName()),
                new BaseObserver<String>(baseView, false) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt gives 0 when "code" is missing, which is handled as a
                            // failure.
                            int code = jsonObject.optInt("code");

                            if (code == 1) {
                                // If result is missing, getString throws into the catch below,
                                // which handles it as a failure.
                                String resultz = jsonObject.getString("result");
                                // Only the exact string "true" counts as success.
                                if (resultz.equals("true")) {
                                    handleSetParamResponse(param, Integer.parseInt(value), true);
                                } else {
                                    handleSetParamResponse(param, Integer.parseInt(value), false);
                                }
                            } else {
                                handleSetParamResponse(param, Integer.parseInt(value), false);
                            }
                        } catch (Exception e) {
                            // Any JSON error falls through to a failure response, so the pressed
                            // flag is still cleared.
                            e.printStackTrace();
                            handleSetParamResponse(param, Integer.parseInt(value), false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Network errors also go through the failure path so the switch does not
                        // stay marked as pressed.
                        handleSetParamResponse(param, Integer.parseInt(value), false);
                    }
                });
    }

    //设置参数状态反馈
    public void handleSetParamResponse(String type, int value, boolean isSuccess) {
        LogUtil.d("handleSetParamResponse type:" + type + "value :" + value + " isSuccess:" + isSuccess);
        // The parameter name selects the switch. On success watt-plus also updates
        // pCurrWattPlusState, while the other switches only update the view. An unknown name
        // changes no state and only gets a toast.
        if (type.equals("usbOutEnSingle")) {
            if (isSuccess) {
                baseView.switchUsbState(value);
            }
            pUsbPressFlags = false;
        } else if (type.equals("acSwitch")) {
            if (isSuccess) {
                baseView.switchAcState(value);
            }
            pAcPressFlags = false;
        } else if (type.equals("wattPlusEn")) {
            if (isSuccess) {
                pCurrWattPlusState = value;
                baseView.switchWattPlus(value);
            }
            pWattPlusPressFlags = false;
        } else if (type.equals("carCaravanOutEn")) {
            if (isSuccess) {
                baseView.switchDcCaravanState(value);
            }
            pDcCaravanPressFlags = false;
        }

        // A toast is shown for every response, whatever the parameter.
        if (isSuccess) {
            AppToastUtils.toast(context.getString(R.string.power_成功));
        } else {
            AppToastUtils.toast(context.getString(R.string.power_失败));
        }
    }

    /**
     * Uses the same thresholds and once-per-band flags as the input screen. For example, dcTemp 50
     * with soc 20 gives the high-temperature text, a comma and the lower-charge text.
     */
    public void handleKindTips(int dcTemp, int soc) {
        if (dcTemp <= 10) {
            if (!isTemperatureLow) {
                isTemperatureLow = true;
                strTips.append(context.getString(R.string.power_温度过低));
                isTemperatureHigh = false;
            }
        } else if (dcTemp >= 45) {
            if (!isTemperatureHigh) {
                isTemperatureHigh = true;
                strTips.append(context.getString(R.string.power_温度过高));
                isTemperatureLow = false;
            }
        } else {
            isTemperatureLow = false;
            isTemperatureHigh = false;
        }

        if (soc <= 10) {
            if (!isElectricLow) {
                isElectricLow = true;
                if (!strTips.toString().isEmpty()) {
                    strTips.append(",");
                }
                strTips.append(context.getString(R.string.power_电量过低));
                isElectricHigh = false;
            }

        } else if (soc <= 30) {
            if (!isElectricHigh) {
                isElectricHigh = true;
                if (!strTips.toString().isEmpty()) {
                    strTips.append(",");
                }
                strTips.append(context.getString(R.string.power_电量较低));
                isElectricLow = false;
            }
        } else {
            isElectricLow = false;
            isElectricHigh = false;
        }

        if (strTips.toString().isEmpty()) {
            return;
        }

        baseView.showKindTips(strTips.toString());
        strTips.setLength(0);
    }

    public void hideKindTips() {
        // Posts another hide 5000 ms later without cancelling earlier ones.
        handler.postDelayed(() -> baseView.hideKindTips(), 5000);
    }

    public void showOfflineDialog() {
        // The dialog is reused and its confirm callback is set again on each call before it is
        // shown.
        if (mDeviceOffLineDialog == null) {
            mDeviceOffLineDialog = DeviceOffLineDialog.newInstance();
        }
        mDeviceOffLineDialog
                .setConfirmCallBack(new BaseDialogFragment.CommonCallBack() {
                    @Override
                    public void confirm() {
                        AddInfinityDeviceActivity.startActivityDistributionNet(context);
                    }
                }).showAllowingStateLoss(activity.getSupportFragmentManager(), "");
    }

    /**
     * pCurrValue 0 sends "1" and any other value sends "0". Unlike the other switches, the target
     * is only stored when the device state is 1, but the pressed flag is set either way.
     */
    public void switchAc(int pCurrValue) {
        pAcPressFlags = true;

        if (baseView.getDeviceState() == 1) {
            this.pAcPressValue = pCurrValue == 0 ? 1 : 0;
            setPowerParam(baseView.getDeviceSn(), "acSwitch", String.valueOf(pAcPressValue));
        }
    }

    /**
     * The target is stored even when the device state is not 1 and nothing is sent.
     */
    public void switchUsb(int pCurrValue) {
        pUsbPressFlags = true;
        pUsbPressValue = pCurrValue == 0 ? 1 : 0;

        if (baseView.getDeviceState() == 1) {
            setPowerParam(baseView.getDeviceSn(), "usbOutEnSingle", String.valueOf(pUsbPressValue));
        }
    }

    /**
     * As with USB, the target is computed before the state check, so it is updated even when
     * nothing is sent.
     */
    public void switchDcCaravan(int pCurrValue) {
        pDcCaravanPressFlags = true;
        pDcCaravanPressValue = pCurrValue == 0 ? 1 : 0;

        if (baseView.getDeviceState() == 1) {
            setPowerParam(baseView.getDeviceSn(), "carCaravanOutEn", String.valueOf(pDcCaravanPressValue));
        }
    }

    /**
     * The argument is the current state, so passing true sends "0" and passing false sends "1".
     */
    public void switchWattPlus(boolean wattPlus) {
        pWattPlusPressFlags = true;
        pWattPlusPressValue = wattPlus ? 0 : 1;  //和实际状态反着
        LogUtil.d("sendWattPlus:" + pWattPlusPressValue);

        if (baseView.getDeviceState() == 1) {
            setPowerParam(baseView.getDeviceSn(), "wattPlusEn", String.valueOf(pWattPlusPressValue));
        }
    }
}
