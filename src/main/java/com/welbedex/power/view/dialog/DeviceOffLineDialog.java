/*
 * Full-width bottom notice that a device is offline: the network button dismisses and then calls
 * commonCallBack if set, and the cancel icon only dismisses.
 */
package com.welbedex.power.view.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import com.welbedex.power.R;

public class DeviceOffLineDialog extends BaseDialogFragment {
    public static DeviceOffLineDialog newInstance() {
        DeviceOffLineDialog deviceOffLineDialog = new DeviceOffLineDialog();
        return deviceOffLineDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after the view is created, so these calls override any cancel settings
        // made during view setup and let back and outside taps close this dialog.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_device_off_line;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        holder.setOnClickListener(R.id.tv_network, v -> {
            // The dialog is dismissed before the callback runs, so the callback fires while it is
            // already closing.
            dismiss();
            if (commonCallBack != null) {
                commonCallBack.confirm();
            }
        });
        holder.setOnClickListener(R.id.iv_cancel, v -> dismiss());
    }
}
