/*
 * Bottom-sheet dialog that switches between automatic and manual screen setting, with a seek bar
 * shown only in manual mode. The current value comes in as a fragment argument: 0 means automatic,
 * and a positive number means manual at that seek bar position. convertView looks up the row
 * views, applies the starting mode through switchModel and wires the rows and buttons. The mode
 * lives only in the rows' selected state, which the confirm button reads to save either 0 or the
 * seek bar's progress text through settingCallBack.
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

import com.welbedex.power.R;
import com.welbedex.power.utils.ViewUtils;
import com.welbedex.power.view.TextThumbSeekBarV2;
import com.welbedex.power.view.dialog.BaseDialogFragmentV2;
import com.welbedex.power.view.dialog.ViewHolder;

/**
 * 屏幕自动/手动设置弹窗
 */
public class ScreenSchedulingDialog extends BaseDialogFragmentV2 {
    TextThumbSeekBarV2 mSeekBar;
    private ImageView ivAutoHook;
    private ImageView ivManualHook;
    private RelativeLayout rlAuto;
    private RelativeLayout rlManual;
    private TextView tvAuto;
    private TextView tvManual;
    /**
     * Defaults to 0, automatic, when no arguments are given.
     */
    private int currValue = 0;

    public static ScreenSchedulingDialog newInstance(int currValue) {
        ScreenSchedulingDialog fragment = new ScreenSchedulingDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("currValue", currValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            currValue = bundle.getInt("currValue");
        }
    }

    @Override
    protected void initViews(View mView) {
        mSeekBar = mView.findViewById(R.id.seekBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(wl);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_screen_scheduling;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragmentV2 dialog) {
        // These views are found here rather than in initViews, so switchModel must not run before
        // this point.
        tvAuto = holder.getView(R.id.tv_auto);
        tvManual = holder.getView(R.id.tv_manual);
        rlAuto = holder.getView(R.id.rl_auto);
        rlManual = holder.getView(R.id.rl_manual);
        ivAutoHook = holder.getView(R.id.iv_auto_hook);
        ivManualHook = holder.getView(R.id.iv_manual_hook);
        // Value 3 needs its position set here because the status-3 branch of switchModel does not
        // touch the progress, unlike the branch for other positive values.
        if (currValue == 3) {
            mSeekBar.setProgress(currValue);
        }
        switchModel(currValue);
        holder.setOnClickListener(R.id.rl_auto, view -> {
            switchModel(0);
        });
        holder.setOnClickListener(R.id.rl_manual, view -> {
            // Switching to manual keeps whatever position the bar already has.
            switchModel(3);

        });
        holder.setOnClickListener(R.id.tv_ok, view -> {
            if (settingCallBack != null) {
                // The rows' selected state decides the saved value. If neither row is marked, as
                // after a negative starting value, nothing is saved and the dialog still closes.
                if (rlAuto.isSelected()) {
                    settingCallBack.save(0);
                } else if (rlManual.isSelected()) {
                    settingCallBack.save(mSeekBar.getProgressText());
                }
            }
            dismiss();
        });
        holder.setOnClickListener(R.id.tv_cancel, view -> dismiss());
        // The listener only gives haptic feedback and swaps the thumb drawable; a drag does not
        // change which row is marked.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular_press));

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular));
            }
        });
    }

    /**
     * 0 selects automatic and hides the bar with INVISIBLE, which keeps its layout space, and 3
     * selects manual without moving the bar. Any other positive value selects manual and moves the
     * bar to currValue rather than to status; the two are equal only when called from convertView.
     * Negative values change nothing.
     */
    private void switchModel(int status) {
        if (status == 0) {
            ViewUtils.showView(ivAutoHook);
            ViewUtils.hideView(View.GONE, ivManualHook);
            mSeekBar.setVisibility(View.INVISIBLE);
            rlAuto.setSelected(true);
            tvAuto.setSelected(true);
            tvManual.setSelected(false);
            rlManual.setSelected(false);
        } else if (status == 3) {
            ViewUtils.showView(ivManualHook);
            ViewUtils.hideView(View.GONE, ivAutoHook);
            mSeekBar.setVisibility(View.VISIBLE);
            tvAuto.setSelected(false);
            rlAuto.setSelected(false);
            tvManual.setSelected(true);
            rlManual.setSelected(true);
        } else {
           if(status>0){
               ViewUtils.showView(ivManualHook);
               ViewUtils.hideView(View.GONE, ivAutoHook);
               mSeekBar.setVisibility(View.VISIBLE);
               mSeekBar.setProgress(currValue);
               tvAuto.setSelected(false);
               rlAuto.setSelected(false);
               tvManual.setSelected(true);
               rlManual.setSelected(true);
           }
        }
    }

}
