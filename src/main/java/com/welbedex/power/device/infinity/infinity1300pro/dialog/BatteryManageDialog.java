/*
 * A bottom-anchored dialog for setting a battery's lower and upper limits with two seek bars, plus
 * two preset rows, "best" and "default". onCreate reads the limits that newInstance puts in the
 * arguments. convertView seeds both bars and wires the presets and drag listeners. On confirm it
 * passes both bars' progress text to the inherited chargeLowTopCallBack. The right bar's progress
 * is kept 70 below the upper limit, so an upper limit of 90 is progress 20, and switchModel keeps
 * at most one preset row highlighted.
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
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.power.R;
import com.welbedex.power.view.TextThumbSeekBarV2;
import com.welbedex.power.view.dialog.BaseDialogFragmentV2;
import com.welbedex.power.view.dialog.ViewHolder;

public class BatteryManageDialog extends BaseDialogFragmentV2 {

     TextThumbSeekBarV2 seekBarLeft;
     TextThumbSeekBarV2 seekBarRight;
     RelativeLayout rlBest;
     RelativeLayout rlDefault;
     TextView tvBest;
     TextView tvDefault;
     ImageView ivBestHook;
     ImageView ivDefaultHook;

    /**
     * These defaults apply only when there are no arguments; when arguments exist but a key is
     * missing, getInt reads it as 0.
     */
    private int mLowProgress = 10;
    private int mTopProgress = 90;

    public static BatteryManageDialog newInstance(int low, int top) {

        Bundle bundle = new Bundle();
        bundle.putInt("low", low);
        bundle.putInt("top", top);
        BatteryManageDialog chargeDialog = new BatteryManageDialog();
        chargeDialog.setArguments(bundle);
        return chargeDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLowProgress = getArguments().getInt("low");
            mTopProgress = getArguments().getInt("top");
        }
    }

    @Override
    protected void initViews(View view) {
        seekBarLeft = view.findViewById(R.id.seekBarLeft);
        seekBarRight = view.findViewById(R.id.seekBarRight);
        rlBest = view.findViewById(R.id.rl_best);
        rlDefault = view.findViewById(R.id.rl_default);
        tvBest = view.findViewById(R.id.tv_best);
        tvDefault = view.findViewById(R.id.tv_default);
        ivBestHook = view.findViewById(R.id.iv_best_hook);
        ivDefaultHook = view.findViewById(R.id.iv_default_hook);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Placement is applied in onResume, so the full-width bottom layout is set again each time
        // the dialog returns to the foreground.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_battery_manage;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialogFragmentV2 dialog) {
        // The left bar takes the lower limit as is, while the right bar is set 70 lower, e.g. a
        // top of 90 gives progress 20, which is the value the best preset and the drag checks
        // compare against.
        seekBarLeft.setProgress(mLowProgress);
        seekBarRight.setAddValue(70);
        seekBarRight.setProgress(mTopProgress - 70);

        // Only the exact pair 10 and 90 highlights a row on open; any other pair leaves both rows
        // in whatever state the layout gives them.
        if (mLowProgress == 10 && mTopProgress == 90) {
            switchModel(1);
        }

        holder.setOnClickListener(R.id.rl_best, view -> {
            if (rlBest.isSelected()) {
                AppToastUtils.toast(getString(R.string.power_已是最佳推荐));
                return;
            }
            // Right progress 20 corresponds to a top of 90 under the offset used when seeding,
            // matching the 10/90 check above.
            seekBarLeft.setProgress(10);
            seekBarRight.setProgress(20);
            switchModel(1);
        });
        holder.setOnClickListener(R.id.rl_default, view -> {
            if (rlDefault.isSelected()) {
                AppToastUtils.toast(getString(R.string.power_已恢复默认));
                return;
            }
            seekBarLeft.setProgress(0);
            seekBarRight.setProgress(100);
            switchModel(2);
        });
        // Each bar's tip text is drawn only while that bar is being dragged, switched on and off
        // by setDrawTips in the listeners.
        seekBarLeft.setTips(getString(R.string.power_放电下限));
        seekBarRight.setTips(getString(R.string.power_充电上限));
        seekBarLeft.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(progress);
                seekBar.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular_press));
                seekBarLeft.setDrawTips(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular));
                // After a left drag, the best row lights only when the left bar is at 10 and the
                // right at 20; every other pair clears both rows, even the default preset's 0 and
                // 100.
                if (seekBar.getProgress() == 10 && seekBarRight.getProgress() == 20) {
                    switchModel(1);
                } else {
                    switchModel(3);
                }
                seekBarLeft.setDrawTips(false);
            }
        });
        seekBarRight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(progress);
                seekBar.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular_press));
                seekBarRight.setDrawTips(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular));
                if (seekBarLeft.getProgress() == 10 && seekBar.getProgress() == 20) {
                    switchModel(1);
                } else if (seekBar.getProgress() != 100) {
                    switchModel(3);
                }
                seekBarRight.setDrawTips(false);
            }
        });
        holder.setOnClickListener(R.id.tv_ok, view -> {
            if (chargeLowTopCallBack != null) {
                LogUtil.d("low:" + seekBarLeft.getProgressText() + "hight:" + seekBarRight.getProgressText());
                // The callback gets each bar's progress text rather than getProgress(); with no
                // callback set, confirm only closes the dialog.
                chargeLowTopCallBack.low(seekBarLeft.getProgressText(), seekBarRight.getProgressText());
            }
            this.dismiss();
        });
        holder.setOnClickListener(R.id.tv_cancel, view -> {
            this.dismiss();
        });
    }

    /**
     * Type 1 highlights best, type 2 default, and any other value clears both rows and hides both
     * hooks.
     */
    private void switchModel(int type) {
        if (type == 1) {
            tvBest.setSelected(true);
            rlBest.setSelected(true);
            ivBestHook.setVisibility(View.VISIBLE);

            rlDefault.setSelected(false);
            tvDefault.setSelected(false);
            ivDefaultHook.setVisibility(View.GONE);
        } else if (type == 2) {
            rlDefault.setSelected(true);
            tvDefault.setSelected(true);
            ivDefaultHook.setVisibility(View.VISIBLE);

            tvBest.setSelected(false);
            rlBest.setSelected(false);
            ivBestHook.setVisibility(View.GONE);
        } else {
            rlDefault.setSelected(false);
            tvDefault.setSelected(false);
            ivDefaultHook.setVisibility(View.GONE);

            tvBest.setSelected(false);
            rlBest.setSelected(false);
            ivBestHook.setVisibility(View.GONE);
        }
    }


}
