/*
 * Shows the outcome of a charge/discharge read as three text lines: overall status, charge result
 * and discharge result, each mapped from a small integer code. show() packs the codes into
 * fragment arguments, and onCreateView unpacks them before initView maps them to strings. onStart
 * sizes the window once the dialog exists. A status of 1 also reveals an extra block, and the
 * confirm button closes the dialog.
 */
package com.welbedex.shinephone.server.activity.mix.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class OneKeyChargeDischargeResultDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The values go through fragment arguments so the fragment manager can restore them if the
     * dialog is recreated. These keys must match the ones read in onCreateView.
     */
    public static void show(FragmentManager fragmentManager, int status, int chargeResult, int dischargeResult) {
        OneKeyChargeDischargeResultDialog oneKeyChargeDischargeResultDialog = new OneKeyChargeDischargeResultDialog();
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("chargeResult", chargeResult);
        args.putInt("dischargeResult", dischargeResult);
        oneKeyChargeDischargeResultDialog.setArguments(args);
        oneKeyChargeDischargeResultDialog.show(fragmentManager, OneKeyChargeDischargeResultDialog.class.getName());
    }

    private TextView tv_one_key_charge_discharge_status;
    private TextView tv_charge_result;
    private TextView tv_discharge_result;
    private LinearLayout ll_content;
    private TextView tv_confirm;
    private LinearLayout ll_over_view;

    private int status;
    private int chargeResult;
    private int dischargeResult;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's own layout params are not
        // applied; onStart sets the window size instead.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_one_key_charge_discharge_result, null, false);
        Bundle args = getArguments();
        // Without arguments all three codes stay at 0, which shows not finished and both checks as
        // not checked.
        if (args != null) {
            status = args.getInt("status");
            chargeResult = args.getInt("chargeResult");
            dischargeResult = args.getInt("dischargeResult");
        }
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the window background lets the rounded white shape set on the root view in
        // initView show instead of the default dialog frame.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is the screen width minus 56dp. On a 1080-pixel screen where 56dp converts to
        // 168 pixels, the dialog is 912 pixels wide, and its height follows the content.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 56);
        requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View view) {
        tv_one_key_charge_discharge_status = view.findViewById(R.id.tv_one_key_charge_discharge_status);
        tv_charge_result = view.findViewById(R.id.tv_charge_result);
        tv_discharge_result = view.findViewById(R.id.tv_discharge_result);
        ll_content = view.findViewById(R.id.ll_content);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        ll_over_view = view.findViewById(R.id.ll_over_view);

        tv_confirm.setOnClickListener(this);
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));
        ll_content.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F2F4F6), 8));
        tv_one_key_charge_discharge_status.setText(getStatusText(status));
        tv_charge_result.setText(getChargeStatusText(chargeResult));
        tv_discharge_result.setText(getDischargeStatusText(dischargeResult));
        if (isOver(status)) {
            ll_over_view.setVisibility(View.VISIBLE);
        } else {
            ll_over_view.setVisibility(View.GONE);
        }
    }

    /**
     * Codes other than 0 and 1 give an empty string, which leaves the status line blank instead of
     * failing.
     */
    private String getStatusText(int status) {
        if (status == 0) {
            return getString(R.string.not_finished);
        } else if (status == 1) {
            return getString(R.string.finished);
        } else {
            return "";
        }
    }

    /**
     * Codes 0 to 3 map to text, so 2 shows the low-temperature abnormal message. Any other code
     * leaves the line empty.
     */
    private String getChargeStatusText(int chargeResult) {
        if (chargeResult == 0) {
            return getString(R.string.battery_charge_not_checked);
        } else if (chargeResult == 1) {
            return getString(R.string.battery_charge_normal);
        } else if (chargeResult == 2) {
            return getString(R.string.battery_charge_abnormal_low_temperature);
        } else if (chargeResult == 3) {
            return getString(R.string.battery_charge_abnormal_other);
        } else {
            return "";
        }
    }

    /**
     * Uses the same 0 to 3 scheme as the charge mapping, with discharge wording.
     */
    private String getDischargeStatusText(int dischargeResult) {
        if (dischargeResult == 0) {
            return getString(R.string.battery_discharge_not_checked);
        } else if (dischargeResult == 1) {
            return getString(R.string.battery_discharge_normal);
        } else if (dischargeResult == 2) {
            return getString(R.string.battery_discharge_abnormal_low_temperature);
        } else if (dischargeResult == 3) {
            return getString(R.string.battery_discharge_abnormal_other);
        } else {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_confirm) {
            // dismissAllowingStateLoss avoids an IllegalStateException if the host's state has
            // already been saved when the button is tapped.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Only a finished status shows ll_over_view; getStatusText uses the same value 1 to mean
     * finished.
     */
    private boolean isOver(int status) {
        return status == 1;
    }
}
