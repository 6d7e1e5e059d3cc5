/*
 * Full-width bottom notice that the network connection failed, with one OK button that only
 * dismisses it.
 */
package com.welbedex.power.view.dialog;

import android.view.Gravity;
import android.view.WindowManager;

import com.welbedex.power.R;

public class ConnNetFailDialog extends BaseDialogFragment {
    public static ConnNetFailDialog newInstance() {
        ConnNetFailDialog connNetFailDialog = new ConnNetFailDialog();
        return connNetFailDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width and gravity are set in onResume, after the window exists, so the sheet spans the
        // screen and sits at the bottom.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_conn_net_fail;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        holder.setOnClickListener(R.id.tv_ok, v -> dismiss());
    }
}
