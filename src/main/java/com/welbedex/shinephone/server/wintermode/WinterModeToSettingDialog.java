/*
 * Bottom sheet that sends a winter-mode or maintain-mode setting to the devices of a WinterMode
 * and shows one row per device with its outcome. Each show factory stores the inputs for its own
 * mode. onCreateDialog builds the view; initViewModel subscribes to WinterModeViewModel's result
 * LiveData and fires batchSet, and showSettingUI draws every device as in progress. A result moves
 * setStatus from SETTING to SET_FAILURE or SET_SUCCESS, and refreshStatus maps that status to
 * button visibility and cancelability. Send-again resets to SETTING and repeats the whole batch.
 */
package com.welbedex.shinephone.server.wintermode;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.wintermode.bean.WinterMode;
import com.welbedex.shinephone.server.wintermode.bean.WinterModeSetResult;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 设备设置冬夏模式弹窗
 */
public class WinterModeToSettingDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Phases of one batch request: SETTING while waiting, SET_FAILURE when any device or the whole
     * request failed, and SET_SUCCESS otherwise.
     */
    @IntDef({SetStatus.SETTING, SetStatus.SET_FAILURE, SetStatus.SET_SUCCESS})
    public @interface SetStatus {
        int SETTING = 0;
        int SET_FAILURE = 1;
        int SET_SUCCESS = 2;
    }

    private WinterModeViewModel winterModeViewModel;
    private WinterMode winterMode;

    private LinearLayout ll_devices_result;
    private TextView tv_send_again;
    private TextView tv_confirm;

    /**
     * Starts as SETTING and is changed only by showSettingUI, showAllFailureUI and showResult,
     * each of which then calls refreshStatus.
     */
    private @SetStatus
    int setStatus = SetStatus.SETTING;

    /**
     * Only the fields of the chosen factory are filled. Winter mode leaves startTimeText null,
     * while maintain mode leaves both SOC values and both dates null.
     */
    private String plantId;
    private String syncGridSoc;
    private String offGridSoc;
    private String startDateText;
    private String endDateText;
    private String startTimeText;


    public static void showForWinterMode(FragmentManager manager, String plantId, WinterMode winterMode, String syncGridSoc, String offGridSoc, String startDateText, String endDateText) {
        WinterModeToSettingDialog dialog = new WinterModeToSettingDialog();
        dialog.winterMode = winterMode;
        dialog.syncGridSoc = syncGridSoc;
        dialog.offGridSoc = offGridSoc;
        dialog.startDateText = startDateText;
        dialog.endDateText = endDateText;
        dialog.plantId = plantId;
        dialog.show(manager, WinterModeToSettingDialog.class.getName());
    }

    /**
     * batchSet chooses the request by winterMode.mode, not by which factory opened the dialog.
     */
    public static void showForMaintainMode(FragmentManager manager, String plantId, WinterMode winterMode, String startTimeText) {
        WinterModeToSettingDialog dialog = new WinterModeToSettingDialog();
        dialog.winterMode = winterMode;
        dialog.startTimeText = startTimeText;
        dialog.plantId = plantId;
        dialog.show(manager, WinterModeToSettingDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (winterMode == null) {
            // Recreated by the system without its data, so there is nothing to show.
            dismissAllowingStateLoss();
            return dialog;
        }

        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_winter_mode_to_setting, null, false);
        initView(view);
        dialog.setContentView(view);
        dialog.getBehavior().setHideable(false);

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        dialog.setCanceledOnTouchOutside(false);

        // The request is sent inside initViewModel, before showSettingUI draws the in-progress
        // rows. The observer is bound to this fragment's lifecycle, so a result is delivered only
        // once the fragment is started.
        initViewModel();
        showSettingUI();

        return dialog;
    }

    private void initViewModel() {
        // NewInstanceFactory builds WinterModeViewModel with its no-argument constructor, scoped
        // to this fragment.
        winterModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(WinterModeViewModel.class);
        winterModeViewModel.getWinterModeSetResultModeLiveData().observe(this, new Observer<Pair<WinterModeSetResult[], String>>() {
            @Override
            public void onChanged(Pair<WinterModeSetResult[], String> resultArrayStringPair) {
                Mydialog.Dismiss();
                // A null second element means the per-device results are in first. Any non-null
                // second element counts as the whole request failing, and every device is drawn as
                // failed, whatever first holds.
                if (resultArrayStringPair.second == null) {
                    showResult(resultArrayStringPair.first);
                } else {
                    showAllFailureUI();
                }
            }
        });
        batchSet();
    }

    private void showResult(WinterModeSetResult[] mWinterModeSetResults) {
        boolean canSendAgain = false;
        for (WinterModeSetResult result : mWinterModeSetResults) {
            // Status 2 or 3 on any device marks failure. Example: statuses 1, 3, 1 give
            // SET_FAILURE, and statuses 1, 1 give SET_SUCCESS. An empty array also gives
            // SET_SUCCESS, with no rows.
            if (result.status == 3 || result.status == 2) {
                // 设置失败
                canSendAgain = true;
                break;
            }
        }
        setStatus = canSendAgain ? SetStatus.SET_FAILURE : SetStatus.SET_SUCCESS;
        refreshStatus();
        // Rows are rebuilt from the results in their array order, replacing the in-progress rows.
        ll_devices_result.removeAllViews();
        for (WinterModeSetResult result : mWinterModeSetResults) {
            View deviceView = generateView(result.sn, result.status);
            ll_devices_result.addView(deviceView);
        }
    }

    private void initView(View view) {
        tv_confirm = view.findViewById(R.id.tv_confirm);
        ll_devices_result = view.findViewById(R.id.ll_devices_result);
        tv_send_again = view.findViewById(R.id.tv_send_again);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24f));
        tv_send_again.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12f));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12f));

        tv_confirm.setOnClickListener(this);
        tv_send_again.setOnClickListener(this);
    }

    /**
     * Draws every device with status -1, the spinning in-progress row, and locks the dialog until
     * a result arrives.
     */
    private void showSettingUI() {
        ll_devices_result.removeAllViews();
        setStatus = SetStatus.SETTING;
        for (String sn : winterMode.deviceList) {
            View deviceView = generateView(sn, -1);
            ll_devices_result.addView(deviceView);
        }
        refreshStatus();
    }

    private void showAllFailureUI() {
        ll_devices_result.removeAllViews();
        setStatus = SetStatus.SET_FAILURE;
        for (String sn : winterMode.deviceList) {
            // Status 3 reuses the failure icon and text from generateView.
            View deviceView = generateView(sn, 3);
            ll_devices_result.addView(deviceView);
        }
        refreshStatus();
    }

    private void refreshStatus() {
        // getDialog() can still be null on the first call, made from onCreateDialog before the
        // fragment holds the dialog; for that case onCreateDialog turns off outside-touch cancel
        // itself.
        Dialog dialog = getDialog();
        switch (setStatus) {
            // While a request is pending, both buttons are hidden and neither back nor an outside
            // touch closes the sheet.
            case SetStatus.SETTING:
                tv_send_again.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.GONE);
                setCancelable(false);
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                }
                break;
            // Failure offers send-again and confirm, while success offers only confirm; both turn
            // cancel by back and outside touch back on.
            case SetStatus.SET_FAILURE:
                tv_send_again.setVisibility(View.VISIBLE);
                tv_confirm.setVisibility(View.VISIBLE);
                setCancelable(true);
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(true);
                }
                break;
            case SetStatus.SET_SUCCESS:
                tv_send_again.setVisibility(View.GONE);
                tv_confirm.setVisibility(View.VISIBLE);
                setCancelable(true);
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(true);
                }
                break;
        }
    }

    private View generateView(String sn, int status) {
        // Inflated with ll_devices_result as parent for layout params but not attached; the caller
        // adds it.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_set_value_status, ll_devices_result, false);
        ImageView iv_status = view.findViewById(R.id.iv_status);
        TextView tv_device = view.findViewById(R.id.tv_device);
        TextView tv_device_status = view.findViewById(R.id.tv_device_status);
        tv_device.setText(sn);
        // 1 is success, 2 or 3 is failure, and -1 is in progress with an endlessly rotating icon,
        // one turn per 500 ms at constant speed. Any other code leaves the icon and status text as
        // inflated.
        switch (status) {
            case 1:
                iv_status.setImageResource(R.drawable.ic_set_success);
                tv_device_status.setText(R.string.m设置成功);
                break;
            case 2:
            case 3:
                iv_status.setImageResource(R.drawable.ic_set_failure);
                tv_device_status.setText(R.string.m363设置失败);
                break;
            case -1:
                iv_status.setImageResource(R.drawable.ic_setting);
                ObjectAnimator rotation = ObjectAnimator.ofFloat(iv_status, "rotation", 0f, 360f);
                rotation.setDuration(500);
                rotation.setRepeatCount(ValueAnimator.INFINITE);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.start();
                tv_device_status.setText(String.format("%s...", getString(R.string.setting)));
                break;
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Resets every row to in progress, then resends the full batch, including devices that
        // succeeded.
        if (v == tv_send_again) {
            showSettingUI();
            batchSet();
        } else if (v == tv_confirm) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * winter_mode sends the device list text, plant id, both SOC values, both dates and a fixed
     * "1". maintain_mode sends the device list text, plant id and start time. Any other mode sends
     * no request.
     */
    private void batchSet() {
        if ("winter_mode".equals(winterMode.mode)) {
            winterModeViewModel.batchSetWinterMode(winterMode.getDeviceListText(), plantId, syncGridSoc, offGridSoc, startDateText, endDateText, "1");
        } else if ("maintain_mode".equals(winterMode.mode)) {
            winterModeViewModel.batchSetMaintainMode(winterMode.getDeviceListText(), plantId, startTimeText);
        }
    }

}
