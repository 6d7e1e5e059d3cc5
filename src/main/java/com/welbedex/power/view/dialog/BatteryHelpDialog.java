/*
 * Shows a fixed battery-help layout and closes when its confirm button is tapped; no callback is
 * involved.
 */
package com.welbedex.power.view.dialog;

import com.welbedex.power.R;

public class BatteryHelpDialog extends BaseDialogFragment {
    public static BatteryHelpDialog newInstance() {
        BatteryHelpDialog batteryHelpDialog = new BatteryHelpDialog();
        return batteryHelpDialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_battery_help;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        holder.setOnClickListener(R.id.tv_confirm, v -> dismiss());
    }
}
