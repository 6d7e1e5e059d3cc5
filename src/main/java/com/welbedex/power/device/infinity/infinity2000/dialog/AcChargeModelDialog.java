/*
 * Bottom-sheet dialog that lets the user pick an AC charge level on a seek bar whose positions
 * used here run from 0 to 14, with two shortcut rows that jump to the lowest and the highest
 * position. The starting value arrives as a fragment argument and onCreate turns it into a bar
 * position. convertView then applies that position, relying on the view fields that initViews has
 * already looked up. Tapping a shortcut moves the bar and marks that row, while releasing a drag
 * clears both marks. Confirming hands the seek bar's progress text to positionCallBack and closes
 * the dialog.
 */
package com.welbedex.power.device.infinity.infinity2000.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.power.R;
import com.welbedex.power.view.TextThumbSeekBarV2;
import com.welbedex.power.view.dialog.BaseDialogFragmentV2;
import com.welbedex.power.view.dialog.ViewHolder;

/**
 * AC设置弹窗
 */
public class AcChargeModelDialog extends BaseDialogFragmentV2 {
    TextThumbSeekBarV2 mSeekBar;
    private int mProgress = 0;
    RelativeLayout rlMute;
    RelativeLayout rlFast;
    TextView tvMute;
    TextView tvFast;
    ImageView ivMuteHook;
    ImageView ivFastHook;

    /**
     * Stores the raw value under the "progress" key; onCreate converts it to a bar position, so
     * callers pass the unconverted value.
     */
    public static AcChargeModelDialog newInstance(int value) {
        AcChargeModelDialog fragment = new AcChargeModelDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("progress", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View mView) {
        mSeekBar = mView.findViewById(R.id.seekBar);
        rlMute = mView.findViewById(R.id.rl_mute);
        rlFast = mView.findViewById(R.id.rl_fast);
        tvMute = mView.findViewById(R.id.tv_mute);
        tvFast = mView.findViewById(R.id.tv_fast);
        ivMuteHook = mView.findViewById(R.id.iv_mute_hook);
        ivFastHook = mView.findViewById(R.id.iv_fast_hook);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mProgress = bundle.getInt("progress");
        }
        // Maps 500 to 1800 in steps of 100 onto positions 1 to 14, that is (value - 400) / 100, so
        // 1200 becomes 8. Every other value falls to position 0, including 0, 400, values between
        // steps such as 1250, and a missing argument.
        if (mProgress == 1800) {
            mProgress = 14;
        } else if (1700 == mProgress) {
            mProgress = 13;
        } else if (1600 == mProgress) {
            mProgress = 12;
        } else if (1500 == mProgress) {
            mProgress = 11;
        } else if (1400 == mProgress) {
            mProgress = 10;
        } else if (1300 == mProgress) {
            mProgress = 9;
        } else if (1200 == mProgress) {
            mProgress = 8;
        } else if (1100 == mProgress) {
            mProgress = 7;
        } else if (1000 == mProgress) {
            mProgress = 6;
        } else if (900 == mProgress) {
            mProgress = 5;
        } else if (800 == mProgress) {
            mProgress = 4;
        } else if (700 == mProgress) {
            mProgress = 3;
        } else if (600 == mProgress) {
            mProgress = 2;
        } else if (500 == mProgress) {
            mProgress = 1;
        } else {
            mProgress = 0;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, stretching the dialog window to full width and pinning it to the
        // bottom; getDialog() must already be non-null here.
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(wl);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_ac_charge_model;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragmentV2 dialog) {
        // Only the bar position is restored here. Neither shortcut row is marked when the dialog
        // opens, even at position 0 or 14, until a row is tapped.
        mSeekBar.setProgress(mProgress);
        // 400 is the same base that the onCreate mapping subtracts from the incoming value.
        mSeekBar.setAddValue(400);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // SeekBar also reports programmatic setProgress changes here, so the shortcut taps
                // vibrate too, not only drags.
                seekBar.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular_press));

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular));
                // Any manual release clears both shortcut marks, even when the thumb lands on 0 or
                // 14.
                switchModel(3);
            }
        });
        holder.setOnClickListener(R.id.rl_mute, view -> {
            // A second tap on an already marked row only shows a toast and leaves the bar
            // untouched.
            if(rlMute.isSelected()){
                AppToastUtils.toast(getString(R.string.power_已是静音充电模式));
                return;
            }
            mSeekBar.setProgress(0);
            switchModel(1);
        });
        holder.setOnClickListener(R.id.rl_fast, view -> {
            if(rlFast.isSelected()){
                AppToastUtils.toast(getString(R.string.power_已是快速充电模式));
                return;
            }
           mSeekBar.setProgress(14);
            switchModel(2);

        });
        // Reports the bar's progress text rather than mProgress, so the returned value follows the
        // current thumb; with no callback set the dialog just closes.
        holder.setOnClickListener(R.id.tv_ok, view -> {
            if (positionCallBack != null) {
                positionCallBack.selectPosition(mSeekBar.getProgressText());
            }
            dismiss();
        });
        holder.setOnClickListener(R.id.tv_cancel, view -> dismiss());
    }

    /**
     * Status 1 marks the mute row, 2 marks the fast row, and any other value (3 at its one call
     * site) unmarks both. Each branch sets the row, its label and its hook icon together so they
     * never disagree.
     */
    private void switchModel(int status) {
        if (status == 1) {
            tvMute.setSelected(true);
            rlMute.setSelected(true);
            ivMuteHook.setVisibility(View.VISIBLE);
            rlFast.setSelected(false);
            tvFast.setSelected(false);
            ivFastHook.setVisibility(View.GONE);
        } else if (status == 2) {
            tvMute.setSelected(false);
            rlMute.setSelected(false);
            ivMuteHook.setVisibility(View.GONE);
            rlFast.setSelected(true);
            tvFast.setSelected(true);
            ivFastHook.setVisibility(View.VISIBLE);
        } else {
            rlMute.setSelected(false);
            rlFast.setSelected(false);
            tvMute.setSelected(false);
            tvFast.setSelected(false);
            ivMuteHook.setVisibility(View.GONE);
            ivFastHook.setVisibility(View.GONE);

        }
    }
}
