/*
 * Turns each PowerBean snapshot into view updates for the battery screen. An online snapshot first
 * pushes the system-wide totals, the host unit's own readings, its heating flag and the extra-pack
 * count. It then reads the one pack whose order number the snapshot carries and stores it in slot
 * 1 or slot 2. Because a snapshot holds only one pack's Ebm fields, the two slots fill over
 * successive calls and each keeps its last data until a snapshot for that slot arrives. An offline
 * snapshot, or a count of zero packs, finishes the host Activity, so the context must be an
 * Activity.
 */
package com.welbedex.power.device.infinity.infinity2000.presenter;

import android.app.Activity;
import android.content.Context;

import com.welbedex.common.base.BasePresenter;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.eventbus.bean.PowerBean;
import com.welbedex.power.R;
import com.welbedex.power.bean.BatteryInfo;
import com.welbedex.power.device.infinity.infinity2000.view.IBatteryQuantity2000View;

public class BatteryQuantity2000Presenter extends BasePresenter<IBatteryQuantity2000View> {
    public int pDeviceState = 0;
    public String pDeviceName;
    public String pDeviceSn;

    public PowerBean pNetData;
    /**
     * Each slot holds the last BatteryInfo built for that order number. It stays null until such a
     * snapshot arrives and is replaced whole, never merged.
     */
    public BatteryInfo batteryInfo1;
    public BatteryInfo batteryInfo2;

    public boolean battery1IsCharge;
    public boolean battery2IsCharge;
    public boolean powerIsCharge;

    public BatteryQuantity2000Presenter(Context context, IBatteryQuantity2000View baseView) {
        super(context, baseView);
        initHandler(context);
    }


    private boolean checkKey(String key) {
        return key.equals("04_1") || key.equals("04_2");
    }

    public void handleNetData(PowerBean powerBean) {
        // Stored before the online check, so it still holds the last bean even when the screen is
        // then closed.
        pNetData = powerBean;

        // An offline bean skips every view update and finishes the Activity instead of showing
        // stale values.
        if (pNetData.isOnline()) {
            // The (int) casts narrow the combined input and output wattages, so a fractional
            // reading such as 1234.7 would be shown as 1234.
            baseView.handleParallelData(
                    pNetData.getTotalBatterySOC(),
                    pNetData.getStatus(),
                    pNetData.getwTotalReleaseChgMin(),
                    pNetData.getwTotalReleaseDisChgMin(),
                    (int) pNetData.getwIpWattAll(),
                    (int) pNetData.getwOpWattAll());

            // The same wattage totals are sent again together with the host's own temperature, SOC
            // and charge and discharge times.
            baseView.handlePowerHeadValue(
                    (int) pNetData.getwIpWattAll(),
                    (int) pNetData.getwOpWattAll(),
                    (int) pNetData.getDcTemp(),
                    (int) pNetData.getSoc(),
                    pNetData.getWreleaseChgMin(),
                    pNetData.getWreleaseDisChgMin(),
                    pNetData.getStatus());

            baseView.handlePowerHeatState(pNetData.getBatAutoHeatEn());

            // The count is sent to the view even when it is 0, before the check that closes the
            // screen.
            int ebmPackQuantity = pNetData.getEbmPackQuantity();
            baseView.handleEbmPackQuantity(ebmPackQuantity);

            // Selects the slot to update. Any value other than 1 or 2 updates no pack data,
            // although the totals above have already been sent.
            int batteryIndex = pNetData.getEbmOrderNum();

            if (ebmPackQuantity > 0) {

                if (batteryIndex == 1) {

                    // Both slots are built from the same Ebm getters; only the field they are
                    // stored in and the view methods called afterwards differ.
                    batteryInfo1 = new BatteryInfo(
                            pNetData.getEbmCarOutEn(),
                            pNetData.getEbmUsbOutEn(),
                            pNetData.getEbmPackQuantity(),
                            pNetData.getEbmOrderNum(),
                            pNetData.getEbmSoc(),
                            pNetData.getEbmInputPwr(),
                            pNetData.getEbmOutputPwr(),
                            pNetData.getEbmCellTempMax(),
                            pNetData.getEbmInputAdapterChgPwr(),
                            pNetData.getEbmCarOutputPwr(),
                            pNetData.getEbmUsbFastChg1OutputPwr(),
                            pNetData.getEbmUsbFastChg2OutputPwr(),
                            pNetData.getEbmUsbFastChg3OutputPwr(),
                            pNetData.getEbmUsbFastChg4OutputPwr(),
                            pNetData.getEbmUsbC1OutputPwr(),
                            pNetData.getEbmUsbC2OutputPwr(),
                            pNetData.getEbmBatAutoHeatRemainTime(),
                            pNetData.getEbmChgRemainTime(),
                            pNetData.getEbmDisChgRemainTime(),
                            pNetData.getEbmWarnStatus(),
                            pNetData.getEbmFaultStatus());

                    baseView.handleBattery1HeadValue(
                            pNetData.getEbmInputPwr(),
                            pNetData.getEbmOutputPwr(),
                            pNetData.getEbmCellTempMax(),
                            pNetData.getEbmSoc(),
                            pNetData.getEbmChgRemainTime(),
                            pNetData.getEbmDisChgRemainTime());

                    // The slot number tells the view which pack the heating state belongs to.
                    baseView.handleBatteryHeatState(pNetData.getEbmBatAutoHeatStatus(), 1);
                } else if (batteryIndex == 2) {

                    batteryInfo2 = new BatteryInfo(
                            pNetData.getEbmCarOutEn(),
                            pNetData.getEbmUsbOutEn(),
                            pNetData.getEbmPackQuantity(),
                            pNetData.getEbmOrderNum(),
                            pNetData.getEbmSoc(),
                            pNetData.getEbmInputPwr(),
                            pNetData.getEbmOutputPwr(),
                            pNetData.getEbmCellTempMax(),
                            pNetData.getEbmInputAdapterChgPwr(),
                            pNetData.getEbmCarOutputPwr(),
                            pNetData.getEbmUsbFastChg1OutputPwr(),
                            pNetData.getEbmUsbFastChg2OutputPwr(),
                            pNetData.getEbmUsbFastChg3OutputPwr(),
                            pNetData.getEbmUsbFastChg4OutputPwr(),
                            pNetData.getEbmUsbC1OutputPwr(),
                            pNetData.getEbmUsbC2OutputPwr(),
                            pNetData.getEbmBatAutoHeatRemainTime(),
                            pNetData.getEbmChgRemainTime(),
                            pNetData.getEbmDisChgRemainTime(),
                            pNetData.getEbmWarnStatus(),
                            pNetData.getEbmFaultStatus());

                    baseView.handleBattery2HeadValue(
                            pNetData.getEbmInputPwr(),
                            pNetData.getEbmOutputPwr(),
                            pNetData.getEbmCellTempMax(),
                            pNetData.getEbmSoc(),
                            pNetData.getEbmChgRemainTime(),
                            pNetData.getEbmDisChgRemainTime());

                    baseView.handleBatteryHeatState(pNetData.getEbmBatAutoHeatStatus(), 2);
                }
            } else {
                // With no pack attached, the user sees a toast and the screen closes.
                AppToastUtils.toast(context.getString(R.string.power_未连接任何电池));
                ((Activity) context).finish();
            }
        } else {
            ((Activity) context).finish();
        }
    }
}
