/*
 * Toggles a device's AC, USB and WattPlus outputs by sending device-set requests to a remote
 * endpoint, and handles the reply by updating the view and showing a success or failure toast. A
 * switch call raises a press flag and records the value it sends, and handleSetParamResponse
 * lowers that flag when the reply or error comes back. Requests go out only when the view reports
 * device state 1. It also builds temperature and battery tips and shows a reusable offline dialog.
 */
package com.welbedex.power.device.infinity.infinity1300pro.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.common.base.BaseObserver;
import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.power.R;
import com.welbedex.power.add.AddInfinityDeviceActivity;
import com.welbedex.power.device.infinity.infinity1300pro.view.IOutPut1300ProView;
import com.welbedex.power.utils.CommUtils;
import com.welbedex.power.view.dialog.BaseDialogFragment;
import com.welbedex.power.view.dialog.DeviceOffLineDialog;

import org.json.JSONObject;

public class OutPut1300ProPresenter extends BasePresenter<IOutPut1300ProView> {
    /**
     * Band flags for handleKindTips: a tip is added only on the call that enters a temperature or
     * battery band.
     */
    boolean isTemperatureLow;
    boolean isTemperatureHigh;
    boolean isElectricLow;
    boolean isElectricHigh;
    public int pCurrWattPlusState = 0;// 1为开，0为关
    public int pCurrAcState = 0;// 1为开，0为关
    public int pCurrUsbState = 0;// 1为开，0为关
    /**
     * Each press flag is true from its switch call until handleSetParamResponse handles a reply
     * for that key, whether it succeeded or failed.
     */
    public boolean pUsbPressFlags = false;
    public boolean pAcPressFlags = false;
    public boolean pWattPlusPressFlags = false;
    public int pElectric;//电量
    public DeviceOffLineDialog mDeviceOffLineDialog;
    StringBuffer strTips = new StringBuffer();
    /**
     * The value last requested for each switch, 1 to turn on and 0 to turn off; -1 until the first
     * press.
     */
    public int pAcPressValue = -1;
    public int pUsbPressValue = -1;
    public int pWattPlusPressValue = -1;
    FragmentActivity activity;

    public OutPut1300ProPresenter(Context context, IOutPut1300ProView baseView) {
        super(context, baseView);
        initHandler(context);
        activity = (FragmentActivity) context;
        activity.getFragmentManager();
    }

    /**
     * 设置设备属性
     *
     * @param key   属性key
     * @param value 更改后的值
     */
    public void setPowerParam(final String serialNum, final String key, final String value) {
        // The endpoint is the stored base URL with the device-set path appended; the request also
        // carries the serial number, key, value, the time from CommUtils.getTime and the stored
        // account name.
        String cesUrl = AppPrefsUtils.getCesUrl() + "smartDeviceApi/imqtt/app/deviceSet";
        addDisposable(apiServer.setPowerParam(cesUrl, serialNum, key, value, CommUtils.getTime(), AppPrefsUtils.getAccountName()), new BaseObserver<String>(baseView, false) {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Success needs code 1 and a result of exactly "true". Any other code or
                    // result counts as failure. A missing result ends in the catch, which
                    // handles it as a failure too.
                    if (json.optInt("code") == 1) {
                        if (json.getString("result").equals("true")) {
                            handleSetParamResponse(key, Integer.parseInt(value), true);
                        } else {
                            handleSetParamResponse(key, Integer.parseInt(value), false);
                        }
                    } else {
                        handleSetParamResponse(key, Integer.parseInt(value), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handleSetParamResponse(key, Integer.parseInt(value), false);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A request error is reported as a failure, so the press flag for this key is
                // cleared here as well.
                handleSetParamResponse(key, Integer.parseInt(value), false);
            }
        });
    }

    /**
     * 设置属性回来处理
     *
     * @param key        属性key
     * @param value      属性value
     * @param isResponse true为成功，false为失败
     */
    public void handleSetParamResponse(String key, int value, boolean isResponse) {
        LogUtil.d("handleSetParamResponse type:" + key + "value :" + value + " isSuccess:" + isResponse);
        // Keys are matched exactly; only the three switch keys reset a flag, and any other key
        // still produces the toast below.
        if (key.equals("usbOutEnSingle")) {
            if (isResponse) {
                baseView.switchUsbState(value);
            }
            pUsbPressFlags = false;
        } else if (key.equals("acSwitch")) {
            if (isResponse) {
                baseView.switchAcState(value);
            }
            pAcPressFlags = false;
        } else if (key.equals("wattPlusEn")) {
            if (isResponse) {
                // Only the WattPlus result is stored in the presenter; AC and USB results go only
                // to the view.
                pCurrWattPlusState = value;
                baseView.switchWattPlus(value);
            }
            pWattPlusPressFlags = false;
        }
        if (isResponse) {
            AppToastUtils.toast(context.getString(R.string.power_成功));
        } else {
            AppToastUtils.toast(context.getString(R.string.power_失败));
        }
    }

    /**
     * 处理提示信息
     *
     * @param pTemperature 机内温度
     * @param pElectric    剩余电量
     */
    public void handleKindTips(int pTemperature, int pElectric) {
        // Temperature at or below 10 or at 45 and above, and battery at or below 10 or from 11 to
        // 30, each add a tip only on entering the band. Example: battery 25 then 5 shows the
        // 11-to-30 tip, then the at-or-below-10 tip, while a second reading of 5 shows nothing.
        if (pTemperature <= 10) {
            if (!isTemperatureLow) {
                isTemperatureLow = true;
                strTips.append(context.getString(R.string.power_温度过低));
                isTemperatureHigh = false;
            }
        } else if (pTemperature >= 45) {
            if (!isTemperatureHigh) {
                isTemperatureHigh = true;
                strTips.append(context.getString(R.string.power_温度过高));
                isTemperatureLow = false;
            }
        } else {
            isTemperatureLow = false;
            isTemperatureHigh = false;
        }

        if (pElectric <= 10) {
            if (!isElectricLow) {
                isElectricLow = true;
                if (!strTips.toString().isEmpty()) {
                    strTips.append(",");
                }
                strTips.append(context.getString(R.string.power_电量过低));
                isElectricHigh = false;
            }
        } else if (pElectric <= 30) {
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
        // Nothing reaches the view when no band was newly entered; otherwise the buffer is cleared
        // after display so the next call starts empty.
        if (strTips.toString().isEmpty()) {
            return;
        }
        baseView.showKindTips(strTips.toString());
        strTips.setLength(0);
    }

    public void hideKindTips() {
        // Each call schedules a separate hide after 5000 ms, and none is cancelled.
        handler.postDelayed(() -> {
            baseView.hideKindTips();
        }, 5000);
    }

    /**
     * 显示离线弹框
     */
    public void showOfflineDialog() {
        // Created once and reused; confirming opens AddInfinityDeviceActivity through
        // startActivityDistributionNet.
        if (mDeviceOffLineDialog == null) {
            mDeviceOffLineDialog = DeviceOffLineDialog.newInstance();
        }
        mDeviceOffLineDialog.setConfirmCallBack(new BaseDialogFragment.CommonCallBack() {
            @Override
            public void confirm() {
                AddInfinityDeviceActivity.startActivityDistributionNet(context);
            }
        }).showAllowingStateLoss(activity.getSupportFragmentManager(), "");
    }

    /**
     * 打开或关闭ac
     *
     * @param pOtherAc 当前ac状态 ,1为开，0为关
     */
    public void switchAc(int pOtherAc) {
        // The flag is raised even when the device state is not 1 and no request is sent; only
        // handleSetParamResponse lowers it.
        pAcPressFlags = true;
        //1为在线，0离线
        if (baseView.getDeviceState() == 1) {
            // The sent value inverts the current state: 0 sends 1, and any other value, such as 1,
            // sends 0. Here pAcPressValue changes only when the device is online.
            pAcPressValue = pOtherAc == 0 ? 1 : 0;
            setPowerParam(baseView.getDeviceSn(), "acSwitch", String.valueOf(pAcPressValue));
        }
    }

    /**
     * 打开或关闭Usb
     *
     * @param pUsb USB状态 ,1为开，0为关
     */
    public void switchUsb(int pUsb) {
        pUsbPressFlags = true;
        // Inverted as in switchAc, but computed before the online check, so the value is recorded
        // even when nothing is sent.
        pUsbPressValue = pUsb == 0 ? 1 : 0;
        //1为在线，0离线
        if (baseView.getDeviceState() == 1) {
            setPowerParam(baseView.getDeviceSn(), "usbOutEnSingle", String.valueOf(pUsbPressValue));
        }
    }

    /**
     * 打开或关闭WattPlus
     *
     * @param pSmartPlug 当前WattPlus状态 ,true为开，false为关
     */
    public void switchWattPlus(boolean pSmartPlug) {
        pWattPlusPressFlags = true;
        // The current state comes in as a boolean: true sends 0 to turn WattPlus off, false sends
        // 1 to turn it on.
        pWattPlusPressValue = pSmartPlug ? 0 : 1;
        LogUtil.d("sendWattPlus:" + pWattPlusPressValue);
        //1为在线，0离线
        if (baseView.getDeviceState() == 1) {
            setPowerParam(baseView.getDeviceSn(), "wattPlusEn", String.valueOf(pWattPlusPressValue));
        }
    }
}
