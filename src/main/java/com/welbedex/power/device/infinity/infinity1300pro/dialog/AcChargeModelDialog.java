/*
 * A bottom-anchored dialog for choosing an AC charge level on a nine-step seek bar (steps 0 to 8),
 * with two shortcut rows that jump to the lowest and highest step. onCreate turns the value given
 * to newInstance into a step index. convertView then seeds the seek bar with that step and
 * highlights the matching row through switchModelWithProgress. convertView reads the view fields
 * that initViews assigns, so it relies on initViews having run first.
 */
package com.welbedex.power.device.infinity.infinity1300pro.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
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

public class AcChargeModelDialog extends BaseDialogFragmentV2 {

    /**
     * Holds the raw argument until onCreate replaces it with a step index from 0 to 8.
     */
    private int mProgress = 0;

    /**
     * The value is stored under "progress"; onCreate only recognises the hundreds from 500 to
     * 1200, and any other value becomes step 0.
     */
    public static AcChargeModelDialog newInstance(int times) {

        Bundle bundle = new Bundle();
        bundle.putInt("progress", times);
        AcChargeModelDialog chargeDialog = new AcChargeModelDialog();
        chargeDialog.setArguments(bundle);
        return chargeDialog;
    }

    @Override
    protected void initViews(View view) {
        mSeekBar = view.findViewById(R.id.seekBar);
        rlMute = view.findViewById(R.id.rl_mute);
        rlFast = view.findViewById(R.id.rl_fast);
        tvMute = view.findViewById(R.id.tv_mute);
        tvFast = view.findViewById(R.id.tv_fast);
        ivMuteHook = view.findViewById(R.id.iv_mute_hook);
        ivFastHook = view.findViewById(R.id.iv_fast_hook);
    }

    TextThumbSeekBarV2 mSeekBar;
    RelativeLayout rlMute;
    RelativeLayout rlFast;
    TextView tvMute;
    TextView tvFast;
    ImageView ivMuteHook;
    ImageView ivFastHook;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProgress = getArguments().getInt("progress");
        }

        // Each recognised value maps to value / 100 - 4, for example 900 gives step 5 and 1200
        // gives step 8; a value such as 950, 400 or 0 falls through to step 0, the same step as
        // the mute shortcut.
        if (1200 == mProgress) {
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
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_1300pro_ac_charge_model;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialogFragmentV2 dialog) {
        // The listener is attached only after this, so seeding the bar here fires no haptic
        // feedback, and the next call highlights the row to match, e.g. input 500 gives step 1 and
        // no row selected.
        mSeekBar.setProgress(mProgress);
        mSeekBar.setAddValue(400);
        switchModelWithProgress(mProgress);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so feedback also runs when a shortcut row moves the bar
                // with setProgress.
                seekBar.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular_press));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular));
                // Rows are re-highlighted only when the drag ends, not on each intermediate step.
                switchModelWithProgress(seekBar.getProgress());
            }
        });

        holder.setOnClickListener(R.id.rl_mute, view -> {
            // The row's selected state stands for the current mode, so tapping an already selected
            // row only shows a toast and changes nothing.
            if (rlMute.isSelected()) {
                AppToastUtils.toast(getString(R.string.power_已是静音充电模式));
                return;
            }
            // Step 0 with type 1 gives the same state that switchModelWithProgress(0) would
            // produce.
            mSeekBar.setProgress(0);
            switchModel(1);
        });
        holder.setOnClickListener(R.id.rl_fast, view -> {
            if (rlFast.isSelected()) {
                AppToastUtils.toast(getString(R.string.power_已是快速充电模式));
                return;
            }
            mSeekBar.setProgress(8);
            switchModel(2);
        });
        holder.setOnClickListener(R.id.tv_ok, view -> {
            if (positionCallBack != null) {
                // The seek bar's progress text is reported, not the step index; with no callback
                // set, confirm simply closes the dialog.
                positionCallBack.selectPosition(mSeekBar.getProgressText());
            }
            this.dismiss();
        });
        holder.setOnClickListener(R.id.tv_cancel, view -> {
            this.dismiss();
        });
    }

    private void switchModelWithProgress(int progress) {
        // Step 0 maps to mute (1), step 8 to fast (2) and any step between to 3, which clears both
        // rows; e.g. step 4 yields 3.
        int model = progress == 0 ? 1 : (progress == 8 ? 2 : 3);
        switchModel(model);
    }

    /**
     * Type 1 selects the mute row, its text and hook, type 2 the fast ones, and any other value
     * clears both, so at most one row is shown selected.
     */
    private void switchModel(int type) {
        if (type == 1) {
            tvMute.setSelected(true);
            rlMute.setSelected(true);
            ivMuteHook.setVisibility(View.VISIBLE);

            rlFast.setSelected(false);
            tvFast.setSelected(false);
            ivFastHook.setVisibility(View.GONE);
        } else if (type == 2) {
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
