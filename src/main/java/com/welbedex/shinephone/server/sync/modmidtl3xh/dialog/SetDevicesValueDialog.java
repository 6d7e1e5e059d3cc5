/*
 * A bottom sheet that writes one parameter value to every device in a given list and shows a
 * status row per device. show copies its arguments into fields on a fresh instance. onCreateDialog
 * builds the view, starts the write through SetDevicesValueViewModel and draws every row as
 * SETTING with a spinning icon. The observer turns the reply into per-device success or failure;
 * setStatus holds the overall state. While setting, the sheet cannot be dismissed and the button
 * is hidden. Afterwards the button becomes retry, which resends to every device, or complete,
 * which closes the sheet.
 */
package com.welbedex.shinephone.server.sync.modmidtl3xh.dialog;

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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.sync.modmidtl3xh.viewmodel.SetDevicesValueViewModel;
import com.welbedex.shinephone.util.ViewUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SetDevicesValueDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private SetDevicesValueViewModel setDevicesValueViewModel;
    private TextView tv_title, tv_ok_or_retry;
    private LinearLayout ll_devices_result;

    private String title;
    private String datalogerSn;
    private String paramType;
    private String value;
    private String[] devices;

    /**
     * Overall state of the whole sheet, separate from each row's status. refreshUI uses it to
     * choose the button and cancel behaviour, and onClick uses it to choose retry or dismiss.
     */
    private int setStatus = SetStatus.SETTING;

    /**
     * Holds the infinite rotation animators started by generateView, so they can be cancelled when
     * rows are rebuilt or the view is destroyed.
     */
    private final List<ObjectAnimator> rotateAnims = new ArrayList<>();

    /**
     * The same three values mark both the overall setStatus and each row's status in the Pair
     * lists passed to refreshUI.
     */
    @IntDef({SetStatus.SETTING, SetStatus.SET_FAILURE, SetStatus.SET_SUCCESS})
    public @interface SetStatus {
        int SETTING = 0;
        int SET_FAILURE = 1;
        int SET_SUCCESS = 2;
    }

    public SetDevicesValueDialog() {

    }


    public static void show(FragmentManager fragmentManager, String dataloggerSn, String title, String paramType, String value, String[] devices) {
        SetDevicesValueDialog dialog = new SetDevicesValueDialog();
        // Arguments are assigned straight to fields on the new instance; onCreateDialog and the
        // later callbacks read them from there.
        dialog.title = title;
        dialog.datalogerSn = dataloggerSn;
        dialog.paramType = paramType;
        dialog.value = value;
        dialog.devices = devices;
        dialog.show(fragmentManager, SetDevicesValueDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_set_divices_value, null, false);
        initView(view);
        dialog.setContentView(view);
        // Hideable false and no cancel on outside touch keep the sheet from being swiped or tapped
        // away while the write is in progress.
        dialog.getBehavior().setHideable(false);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialog.setCanceledOnTouchOutside(false);
        // The request starts here, and showSettingUI then draws every device as SETTING.
        initViewModel();
        showSettingUI();
        return dialog;
    }

    private void initViewModel() {
        setDevicesValueViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(SetDevicesValueViewModel.class);
        setDevicesValueViewModel.getSetDevicesValueLiveData().observe(this, new Observer<Pair<List<String>, String>>() {
            @Override
            public void onChanged(Pair<List<String>, String> pair) {
                // A null second element means the call succeeded and first lists the devices that
                // accepted the value. Any error marks every device as failed.
                if (pair.second == null) {
                    showResult(pair.first);
                } else {
                    showAllFailureUI();
                }
            }
        });
        setDevicesValueViewModel.setDevicesValue(datalogerSn, paramType, value);
    }


    private void showResult(List<String> successDevices) {
        List<Pair<String, Integer>> result = new ArrayList<>();
        boolean isAllSuccess = true;
        // Each requested device is checked against the success list. With devices [A, B] and
        // successes [A], A becomes SET_SUCCESS, B becomes SET_FAILURE, and the overall state is
        // SET_FAILURE. An empty devices array leaves isAllSuccess true, giving SET_SUCCESS with no
        // rows.
        for (String device : devices) {
            if (successDevices.contains(device)) {
                result.add(Pair.create(device, SetStatus.SET_SUCCESS));
            } else {
                result.add(Pair.create(device, SetStatus.SET_FAILURE));
                isAllSuccess = false;
            }
        }
        // setStatus must be set before refreshUI, which reads it to pick the button text and
        // cancel behaviour.
        setStatus = isAllSuccess ? SetStatus.SET_SUCCESS : SetStatus.SET_FAILURE;
        refreshUI(result);
    }

    private void showAllFailureUI() {
        setStatus = SetStatus.SET_FAILURE;
        List<Pair<String, Integer>> result = new ArrayList<>();
        for (String device : devices) {
            result.add(Pair.create(device, SetStatus.SET_FAILURE));
        }
        refreshUI(result);
    }

    private void initView(View rootView) {
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_ok_or_retry = rootView.findViewById(R.id.tv_ok_or_retry);
        ll_devices_result = rootView.findViewById(R.id.ll_devices_result);
        tv_ok_or_retry.setOnClickListener(this);
        tv_title.setText(title);
        // Corner radii 20 and 40 are passed to ViewUtils for the sheet background and the button.
        rootView.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 20));
        tv_ok_or_retry.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 40));
    }

    private void showSettingUI() {
        setStatus = SetStatus.SETTING;
        List<Pair<String, Integer>> result = new ArrayList<>();
        for (String device : devices) {
            result.add(Pair.create(device, SetStatus.SETTING));
        }
        refreshUI(result);
    }

    private void refreshUI(List<Pair<String, Integer>> devicesStatus) {
        // getDialog can still be null on the first call, made from inside onCreateDialog, where
        // the outside-touch flag was already set directly.
        Dialog dialog = getDialog();
        switch (setStatus) {
            case SetStatus.SETTING:
                tv_ok_or_retry.setVisibility(View.INVISIBLE);
                // setCancelable(false) also blocks the back key, so the sheet stays until a result
                // arrives.
                setCancelable(false);
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(false);
                }
                break;
            case SetStatus.SET_FAILURE:
                tv_ok_or_retry.setVisibility(View.VISIBLE);
                tv_ok_or_retry.setText(R.string.retry_set);
                setCancelable(true);
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(true);
                }
                break;
            case SetStatus.SET_SUCCESS:
                tv_ok_or_retry.setVisibility(View.VISIBLE);
                tv_ok_or_retry.setText(R.string.complete);
                setCancelable(true);
                if (dialog != null) {
                    dialog.setCanceledOnTouchOutside(true);
                }
                break;
        }
        // Rows are rebuilt from scratch each time. Running rotation animations are cancelled first.
        cancelRotateAnims();
        ll_devices_result.removeAllViews();
        for (Pair<String, Integer> deviceStatus : devicesStatus) {
            ll_devices_result.addView(generateView(deviceStatus));
        }
    }

    private View generateView(Pair<String, Integer> deviceStatus) {
        // Inflating against ll_devices_result without attaching gives the row that parent's layout
        // params; refreshUI adds it itself.
        View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_set_value_status, ll_devices_result, false);
        ImageView iv_status = itemView.findViewById(R.id.iv_status);
        TextView tv_device = itemView.findViewById(R.id.tv_device);
        TextView tv_device_status = itemView.findViewById(R.id.tv_device_status);
        tv_device.setText(deviceStatus.first);
        switch (deviceStatus.second) {
            case SetStatus.SETTING:
                iv_status.setImageResource(R.drawable.ic_setting);
                // One full turn every 500 ms, repeated without end at constant speed. It keeps
                // running until cancelRotateAnims stops it.
                ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(iv_status, "rotation", 0f, 360f);
                rotateAnim.setDuration(500);
                rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnim.setInterpolator(new LinearInterpolator());
                rotateAnim.start();
                rotateAnims.add(rotateAnim);
                tv_device_status.setText(MessageFormat.format("{0}...", getString(R.string.setting)));
                break;
            case SetStatus.SET_FAILURE:
                iv_status.setImageResource(R.drawable.ic_set_failure);
                tv_device_status.setText(R.string.m363设置失败);
                break;
            case SetStatus.SET_SUCCESS:
                iv_status.setImageResource(R.drawable.ic_set_success);
                tv_device_status.setText(R.string.m设置成功);
                break;
        }
        return itemView;
    }

    /**
     * Cancelling before clearing stops every running spin; clearing keeps the list holding only
     * animators of rows currently shown.
     */
    private void cancelRotateAnims() {
        for (ObjectAnimator anim : rotateAnims) {
            anim.cancel();
        }
        rotateAnims.clear();
    }

    @Override
    public void onDestroyView() {
        // The SETTING animators repeat forever, so they are stopped before the views they rotate
        // are torn down.
        cancelRotateAnims();
        super.onDestroyView();
    }


    @Override
    public void onClick(View view) {
        if (view == tv_ok_or_retry) {
            // The button is invisible while SETTING, so a click arrives only in the failure or
            // success state. A retry resends the same value to every device in the list, including
            // those that succeeded, and returns all rows to SETTING.
            if (setStatus == SetStatus.SET_FAILURE) {
                setDevicesValueViewModel.setDevicesValue(datalogerSn, paramType, value);
                showSettingUI();
            } else {
                // The state-loss variant lets the sheet close even after the host's state has been
                // saved.
                dismissAllowingStateLoss();
            }
        }
    }
}
