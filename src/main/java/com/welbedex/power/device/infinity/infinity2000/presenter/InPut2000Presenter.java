/*
 * Builds short warning text from the host's temperature and charge level and shows it only when a
 * reading first enters a warning band. It also schedules hiding of that text and shows an offline
 * dialog that leads to device network setup. Boolean flags remember which warnings are already
 * shown, so repeated readings in the same band add no new text. The text is built in a buffer and
 * cleared after each display.
 */
package com.welbedex.power.device.infinity.infinity2000.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.common.base.BasePresenter;
import com.welbedex.power.R;
import com.welbedex.power.add.AddInfinityDeviceActivity;
import com.welbedex.power.device.infinity.infinity2000.view.IInPut2000View;
import com.welbedex.power.view.dialog.BaseDialogFragment;
import com.welbedex.power.view.dialog.DeviceOffLineDialog;

public class InPut2000Presenter extends BasePresenter<IInPut2000View> {
    /**
     * Scratch buffer for one call's message; emptied after each display.
     */
    private StringBuffer strTips = new StringBuffer();
    private FragmentActivity activity;
    private DeviceOffLineDialog mDeviceOffLineDialog;
    /**
     * Each pair of flags (low and high temperature, low and lower charge) has at most one member
     * set. A flag is cleared when the reading leaves its band, so re-entering that band shows the
     * warning again.
     */
    private boolean isTemperatureLow = false;
    private boolean isTemperatureHigh = false;
    private boolean isElectricLow = false;
    private boolean isElectricHigh = false;
    public int currEbmPackQuantity = 0;


    public InPut2000Presenter(Context context, IInPut2000View baseView) {
        super(context, baseView);
        initHandler(context);

        activity = (FragmentActivity) context;
        activity.getFragmentManager();
    }


    /**
     * Temperature at or below 10 is low and at or above 45 is high. Charge at or below 10 is
     * critically low and from 11 to 30 is low. For example, dcTemp 5 and soc 8 on a first call
     * produce the temperature text, a comma and the charge text. A second identical call shows
     * nothing because both flags are already set.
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

        // With nothing new to say the view is left as it is.
        if (strTips.toString().isEmpty()) {
            return;
        }

        baseView.showKindTips(strTips.toString());
        // Clearing the buffer lets the next call start from an empty message.
        strTips.setLength(0);
    }

    public void hideKindTips() {
        // Each call posts another hide 5000 ms later without cancelling earlier ones.
        handler.postDelayed(() -> baseView.hideKindTips(), 5000);
    }

    public void showOfflineDialog() {
        // One dialog instance is reused. The confirm callback is set again on every call and opens
        // the network-setup flow. showAllowingStateLoss lets it appear even after the Activity has
        // saved its state.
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

}
