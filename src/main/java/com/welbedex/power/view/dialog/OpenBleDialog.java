/*
 * Full-width bottom prompt about turning on Bluetooth: cancel only dismisses, while sure calls
 * commonCallBack, if set, before dismissing.
 */
package com.welbedex.power.view.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import com.welbedex.power.R;

public class OpenBleDialog extends BaseDialogFragment {

    public static OpenBleDialog newInstance() {
        return new OpenBleDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied in onResume, once the window exists, so the prompt spans the screen width and
        // sits at the bottom.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_open_ble;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        holder.setOnClickListener(R.id.tv_cancel, v -> {
            // Both buttons dismiss this same fragment.
            dismiss();
        });
        holder.setOnClickListener(R.id.tv_sure, v -> {
            // The callback runs before dismiss, while the fragment is still showing.
            if (commonCallBack != null) {
                commonCallBack.confirm();
            }
            dismiss();
        });
    }
}
