/*
 * Builds warning tip text from temperature and battery readings and passes it to the view, adding
 * each tip only on the call that enters a new band. It also schedules the tip to be hidden and
 * shows a reusable offline dialog whose confirm action opens AddInfinityDeviceActivity through
 * startActivityDistributionNet.
 */
package com.welbedex.power.device.infinity.infinity1300pro.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.common.base.BasePresenter;
import com.welbedex.power.R;
import com.welbedex.power.add.AddInfinityDeviceActivity;
import com.welbedex.power.device.infinity.infinity1300pro.view.IInPut1300ProView;
import com.welbedex.power.view.dialog.BaseDialogFragment;
import com.welbedex.power.view.dialog.DeviceOffLineDialog;

public class InPut1300ProPresenter extends BasePresenter<IInPut1300ProView> {
    /**
     * Holds the tip text for one handleKindTips call and is emptied after each display, so no text
     * carries into the next call.
     */
    private StringBuffer strTips = new StringBuffer();
    /**
     * The four flags record the last reported temperature and battery band, so a tip is added on
     * the call that enters a band, not on every reading inside it.
     */
    private boolean isTemperatureLow = false;
    private boolean isTemperatureHigh = false;
    private boolean isElectricLow = false;
    private boolean isElectricHigh = false;
    private DeviceOffLineDialog mDeviceOffLineDialog;
    private FragmentActivity activity;
    public InPut1300ProPresenter(Context context, IInPut1300ProView baseView) {
        super(context, baseView);
        initHandler(context);
        // The context must be a FragmentActivity or this cast throws; the activity supplies the
        // fragment manager for the offline dialog.
        activity = (FragmentActivity) context;
        activity.getFragmentManager();
    }

    /**
     * 处理提示信息
     *
     * @param pTemperature 机内温度
     * @param pElectric    剩余电量
     */
    public void handleKindTips(int pTemperature, int pElectric) {
        // At or below 10 gives one temperature tip and 45 or above the other; any value in between
        // clears both flags, so the next entry into either band reports again.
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
                // The comma goes in only when a temperature tip was already added in this call.
                // Example: temperature 50 and battery 8 on a first call give the 45-or-above tip,
                // a comma, then the at-or-below-10 battery tip; a second identical call adds
                // nothing and returns early.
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
        if (strTips.toString().isEmpty()) {
            return;
        }
        baseView.showKindTips(strTips.toString());
        strTips.setLength(0);
    }

    public void hideKindTips() {
        // Each call posts its own hide after 5000 ms on the handler set up in the constructor;
        // earlier posts are not cancelled.
        handler.postDelayed(() -> {
            baseView.hideKindTips();
        }, 5000);
    }

    /**
     * 显示离线弹框
     */
    public void showOfflineDialog() {
        // The dialog is created once and reused, and its confirm callback is set again before
        // every show.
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

}
