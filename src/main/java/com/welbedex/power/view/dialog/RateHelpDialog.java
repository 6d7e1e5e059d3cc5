/*
 * Shows a help text chosen by device type and closes when the confirm button is tapped.
 */
package com.welbedex.power.view.dialog;

import android.os.Bundle;

import com.welbedex.power.R;

/**
 * 倍率帮助对话框
 */
public class RateHelpDialog extends BaseDialogFragment {


    public static RateHelpDialog newInstance(int plantList) {
        RateHelpDialog wifiListDialog = new RateHelpDialog();
        Bundle bundle = new Bundle();
        // The parameter is a device type despite its name, and it is stored under devType.
        bundle.putInt("devType", plantList);

        wifiListDialog.setArguments(bundle);
        return wifiListDialog;
    }

    private int mType = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( getArguments() != null ) {
            mType = getArguments().getInt("devType");
        }
    }


    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_power_rate_help;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        // Types 1 and 2 put different strings into tv_tips; any other type, including the -1
        // default, keeps the text from the layout.
        if (mType == 1) {
            holder.setText(R.id.tv_tips, mContext.getString(R.string.power_支持快充和慢充));
        } else if (mType == 2) {
            holder.setText(R.id.tv_tips, getString(R.string.power_充电功率可设置));
        }
        holder.setOnClickListener(R.id.tv_confirm, v -> dismiss());

    }


}
