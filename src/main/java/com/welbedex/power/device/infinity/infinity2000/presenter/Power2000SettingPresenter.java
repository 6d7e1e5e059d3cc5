/*
 * Reuses the 1300 Pro settings presenter for the Infinity 2000 and overrides only what differs:
 * the dialogs it builds, the screen-off choices and the extra screenBrightness setting. Block 03
 * data and successful sets both arrive through the parent's hooks. The overrides here take
 * screenBrightness out and hand it to the 2000 view, and pass everything else to the parent.
 */
package com.welbedex.power.device.infinity.infinity2000.presenter;

import android.content.Context;

import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.R;
import com.welbedex.power.device.infinity.infinity1300pro.presenter.Power1300ProSettingPresenter;
import com.welbedex.power.device.infinity.infinity2000.dialog.AcChargeModelDialog;
import com.welbedex.power.device.infinity.infinity2000.dialog.BatteryManageDialog;
import com.welbedex.power.device.infinity.infinity2000.dialog.ScreenSchedulingDialog;
import com.welbedex.power.device.infinity.infinity2000.dialog.SettingDialog;
import com.welbedex.power.device.infinity.infinity2000.view.IPower2000SettingView;
import com.welbedex.power.view.dialog.BaseDialogFragmentV2;

/**
 * Settings of an Infinity 2000: those of the 1300 Pro with its own dialogs (AC charging up to
 * 1800 W), a shorter screen-off list, and the screen brightness (0 automatic, else manual).
 */
public class Power2000SettingPresenter extends Power1300ProSettingPresenter {
    /**
     * Read only by setScreenScheduling to preselect the dialog; it is public and nothing in this
     * class assigns it, so its value must be set from outside.
     */
    public int currScreenSchedulingValue;
    /**
     * Same object the parent holds as its view, kept here with its 2000 type so
     * handleScreenScheduling can be called without a cast.
     */
    private final IPower2000SettingView view2000;

    public Power2000SettingPresenter(Context context, IPower2000SettingView view) {
        super(context, view);
        view2000 = view;
    }

    @Override
    protected void handleData03(PowerBean.Data03Bean bean) {
        // The parent handles the shared fields first, then brightness goes to the 2000 view.
        super.handleData03(bean);
        view2000.handleScreenScheduling(bean.getScreenBrightness());
    }

    @Override
    protected void handleSetSuccess(String key, String value) {
        // A successful screenBrightness set stops here and never reaches the parent; key must not
        // be null, and value must be decimal integer text or parseInt throws.
        if (key.equals("screenBrightness")) {
            view2000.handleScreenScheduling(Integer.parseInt(value));
        } else {
            super.handleSetSuccess(key, value);
        }
    }

    public void setScreenScheduling() {
        // Opens the dialog on the current value; a chosen value is sent as its decimal text under
        // the key handleSetSuccess catches, so 3 goes out as "3".
        ScreenSchedulingDialog.newInstance(currScreenSchedulingValue)
                .setSettingCallBack(v -> setPowerParam("screenBrightness", String.valueOf(v)))
                .showAllowingStateLoss(fragmentManager(), "");
    }

    @Override
    protected String[] holdingTexts() {
        // Six screen-off choices, from 10 seconds up to never.
        return new String[]{context.getString(R.string.power_10秒), context.getString(R.string.power_30秒),
                context.getString(R.string.power_1分钟), context.getString(R.string.power_5分钟),
                context.getString(R.string.power_30分钟), context.getString(R.string.power_永不关闭)};
    }

    /**
     * Factory hooks called by the parent; each returns the 2000 variant of that dialog instead of
     * the 1300 Pro one.
     */
    @Override
    protected BaseDialogFragmentV2 settingDialog(String title, String value, String[] values) {
        return SettingDialog.newInstance(title, value, values);
    }

    @Override
    protected BaseDialogFragmentV2 acChargeDialog(int watt) {
        return AcChargeModelDialog.newInstance(watt);
    }

    @Override
    protected BaseDialogFragmentV2 batteryDialog(int low, int high) {
        return BatteryManageDialog.newInstance(low, high);
    }
}
