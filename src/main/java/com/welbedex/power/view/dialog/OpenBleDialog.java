package com.welbedex.power.view.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import com.welbedex.power.R;

public class OpenBleDialog extends BaseDialogFragment {

    /**
     * One instance is shared for the whole process, and newInstance always returns it.
     */
    private static OpenBleDialog mDialog = new OpenBleDialog();

    public static OpenBleDialog newInstance() {
        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full width at the bottom, applied once the window exists in onResume.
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
            // Both buttons dismiss through the shared instance, which is this same fragment.
            mDialog.dismiss();
        });
        holder.setOnClickListener(R.id.tv_sure, v -> {
            if (commonCallBack != null) {
                commonCallBack.confirm();
            }
            mDialog.dismiss();
        });
    }
}
