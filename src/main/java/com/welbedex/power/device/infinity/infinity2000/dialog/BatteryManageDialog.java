/*
 * Bottom-sheet dialog for picking a discharge lower limit and a charge upper limit on two seek
 * bars, plus a best preset row and a default preset row. The limits arrive as fragment arguments
 * and are read in onCreate. convertView applies them, driving the right bar at raw positions 70
 * below the stored upper limit. Tapping a preset moves both bars and marks that row, while
 * releasing a drag re-checks whether the bars still match the best preset. Confirming hands both
 * bars' progress texts to chargeLowTopCallBack and closes the dialog.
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
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.power.R;
import com.welbedex.power.view.TextThumbSeekBarV2;
import com.welbedex.power.view.dialog.BaseDialogFragmentV2;
import com.welbedex.power.view.dialog.ViewHolder;

/**
 * 电池管理弹窗
 */
public class BatteryManageDialog extends BaseDialogFragmentV2 {
    TextThumbSeekBarV2 seekBarLeft;
    TextThumbSeekBarV2 seekBarRight;
    /**
     * Used only when there are no arguments; when arguments exist, a missing key reads as 0
     * instead.
     */
    private int mLowProgress = 10;//默认下限
    private int mTopProgress = 90;//默认上限
    RelativeLayout rlBest;
    RelativeLayout rlDefault;
    TextView tvBest;
    TextView tvDefault;
    ImageView ivBestHook;
    ImageView ivDefaultHook;

    /**
     * Both limits are stored unconverted; the right bar's offset is applied later in convertView.
     */
    public static BatteryManageDialog newInstance(int low, int top) {
        BatteryManageDialog fragment = new BatteryManageDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("low", low);
        bundle.putInt("top", top);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLowProgress = bundle.getInt("low");
            mTopProgress = bundle.getInt("top");
        }
    }

    @Override
    protected void initViews(View mView) {
        seekBarLeft = mView.findViewById(R.id.seekBarLeft);
        seekBarRight = mView.findViewById(R.id.seekBarRight);
        rlBest = mView.findViewById(R.id.rl_best);
        rlDefault = mView.findViewById(R.id.rl_default);
        tvBest = mView.findViewById(R.id.tv_best);
        tvDefault = mView.findViewById(R.id.tv_default);
        ivBestHook = mView.findViewById(R.id.iv_best_hook);
        ivDefaultHook = mView.findViewById(R.id.iv_default_hook);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume: a full-width window anchored to the bottom; getDialog() must
        // be non-null by now.
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(wl);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_battery_manage;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragmentV2 dialog) {
        seekBarLeft.setProgress(mLowProgress);
        // The right bar works in raw positions 70 below the stored limit, so a top of 90 becomes
        // raw 20.
        seekBarRight.setAddValue(70);
        seekBarRight.setProgress(mTopProgress - 70);

        // Only the exact pair 10 and 90 marks the best row at open. Every other pair, including
        // the positions the default preset produces, opens with no row marked.
        if (mLowProgress == 10 && mTopProgress == 90) {
            switchModel(1);
        }
        holder.setOnClickListener(R.id.rl_best, v -> {
            if (rlBest.isSelected()) {
                AppToastUtils.toast(getString(R.string.power_已是最佳推荐));
                return;
            }
            // Raw 20 on the right is the upper limit of 90 under the minus-70 conversion, so this
            // matches the pair checked at open.
            seekBarLeft.setProgress(10);
            seekBarRight.setProgress(20);
            switchModel(1);
        });
        holder.setOnClickListener(R.id.rl_default, v -> {
            if (rlDefault.isSelected()) {
                AppToastUtils.toast(getString(R.string.power_已恢复默认));
                return;
            }
            // The default preset moves the left bar to 0 and the right bar to raw 100.
            seekBarLeft.setProgress(0);
            seekBarRight.setProgress(100);
            switchModel(2);
        });
        seekBarLeft.setTips(getString(R.string.power_放电下限));
        seekBarRight.setTips(getString(R.string.power_充电上限));
        seekBarLeft.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Re-sets the progress the bar just reported and then vibrates; this also fires on
                // the programmatic setProgress calls made by the preset taps.
                seekBarLeft.setProgress(progress);
                seekBar.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular_press));
                // Value tips are drawn on either bar only between touch start and release.
                seekBarLeft.setDrawTips(true);

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setThumb(getActivity().getDrawable(R.drawable.shape_point_circular));
                // Release re-evaluates the mode: 10 on the left together with raw 20 on the right
                // marks best, and anything else clears both marks.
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
                seekBarRight.setProgress(progress);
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
                // Unlike the left bar, releasing at raw 100 leaves the current marks as they are,
                // so an existing default mark survives a drag that returns to 100. Any other value
                // that is not the best pair clears both marks.
                if (seekBarLeft.getProgress() == 10 && seekBar.getProgress() == 20) {
                    switchModel(1);
                } else if (seekBar.getProgress() != 100) {
                    switchModel(3);
                }
                seekBarRight.setDrawTips(false);
            }
        });
        holder.setOnClickListener(R.id.tv_ok, view -> {
            // With no callback set, nothing is reported and the dialog just closes. Both values
            // are read as progress text, so they follow the bars' current positions, not the
            // arguments.
            if (chargeLowTopCallBack != null) {
                LogUtil.d("low:" + seekBarLeft.getProgressText() + "hight:" + seekBarRight.getProgressText());
                chargeLowTopCallBack.low(seekBarLeft.getProgressText(), seekBarRight.getProgressText());
            }
            dismiss();
        });
        holder.setOnClickListener(R.id.tv_cancel, view -> dismiss());

    }

    /**
     * 1 marks best, 2 marks default, and anything else unmarks both. Each branch sets the row, its
     * label and its hook icon for both rows, so no stale mark remains.
     */
    private void switchModel(int modle) {

        if (modle == 1) {
            tvBest.setSelected(true);
            rlBest.setSelected(true);
            ivBestHook.setVisibility(View.VISIBLE);
            rlDefault.setSelected(false);
            tvDefault.setSelected(false);
            ivDefaultHook.setVisibility(View.GONE);
        } else if (modle == 2) {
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
