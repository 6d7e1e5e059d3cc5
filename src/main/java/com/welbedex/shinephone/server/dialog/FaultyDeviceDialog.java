/*
 * Shows a fixed, non-draggable bottom sheet listing the faulty devices in a FaultyDeviceMsg, with
 * a title and hint chosen by its remind type. showIfNeedToCheck shows it only when the list is
 * non-empty; otherwise it calls the listener straight away. onCreateDialog builds the sheet's
 * content through view binding, and initView fills the rows and starts a 30-second countdown on
 * the deal-later button. Each of the three buttons ends in detach, which stops the timer,
 * dismisses the sheet and calls onFinish. The two return buttons also open the submit screen with
 * the message and a flag telling which one was chosen.
 */
package com.welbedex.shinephone.server.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.DialogFaultyDeviceBinding;
import com.welbedex.shinephone.message.serverpush.msgbean.FaultyDeviceMsg;
import com.welbedex.shinephone.server.activity.faultydevice.FaultyDeviceSubmitActivity;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 故障设备弹窗
 */
public class FaultyDeviceDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private DialogFaultyDeviceBinding binding;
    private FaultyDeviceMsg faultyDeviceMsg;
    private OnFinishListener listener;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds for the deal-later button; the timer multiplies it by 1000L,
     * giving 30,000 ms.
     */
    private static final int DURATION_SECOND = 30;

    public static void showIfNeedToCheck(FragmentManager fragmentManager, FaultyDeviceMsg faultyDeviceMsg, OnFinishListener listener) {
        FaultyDeviceMsg.Data[] faultyDeviceList = faultyDeviceMsg.getFaultyDeviceList();
        // A null or empty list counts as nothing to show, so the listener's onFinish runs at once.
        if (faultyDeviceList != null && faultyDeviceList.length > 0) {
            FaultyDeviceDialog dialog = new FaultyDeviceDialog();
            dialog.listener = listener;
            dialog.faultyDeviceMsg = faultyDeviceMsg;
            dialog.show(fragmentManager, FaultyDeviceDialog.class.getName());
        } else {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (faultyDeviceMsg == null) {
            // Recreated without its data; onCreateDialog closes it.
            return null;
        }
        binding = DialogFaultyDeviceBinding.inflate(inflater);
        setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        initView();
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The content view is set here so the sheet's behavior can be configured: not hideable,
        // not draggable and fully expanded, so only the buttons close it.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (faultyDeviceMsg == null) {
            // Recreated by the system without its data, so there is nothing to show.
            dismissAllowingStateLoss();
            return dialog;
        }
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_faulty_device, null, false);
        binding = DialogFaultyDeviceBinding.bind(view);
        initView();
        dialog.setContentView(view);
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView() {
        binding.root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24));
        binding.tvBacked.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        binding.tvBackImmediately.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));
        binding.root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24));
        binding.tvBacked.setOnClickListener(this);
        binding.tvBackImmediately.setOnClickListener(this);
        binding.tvDealLater.setOnClickListener(this);

        // Remind types "0" and "1" pick different title and hint strings; any other value keeps
        // the texts from the layout.
        if ("0".equals(faultyDeviceMsg.getRemindType())) {
            binding.tvTitle.setText(R.string.stop_reminder);
            binding.tvHint.setText(R.string.faulty_device_back_hint_4);
        } else if ("1".equals(faultyDeviceMsg.getRemindType())) {
            binding.tvTitle.setText(R.string.faulty_device_back_hint);
            binding.tvHint.setText(R.string.faulty_device_back_hint_2);
        }

        binding.llHeadView.llBackground.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F3F6F9), 4, 4, 0,0));

        FaultyDeviceMsg.Data[] faultyDeviceList = faultyDeviceMsg.getFaultyDeviceList();
        // Rows are appended in list order; generateModelView receives the index and the total
        // count so it can number and shade each row.
        for (int i = 0; i < faultyDeviceList.length; i++) {
            FaultyDeviceMsg.Data faultyDevice = faultyDeviceList[i];
            binding.llList.addView(generateModelView(faultyDevice, i, faultyDeviceList.length));
        }

        // initView is called from both onCreateDialog and onCreateView, so any timer already
        // running is cancelled before a new one starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(DURATION_SECOND * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isAdded()) {
                    // Shows the seconds left rounded up: at 29,990 ms left, integer division gives
                    // 29, plus 1 gives "(30s)". The isAdded checks skip UI updates once the
                    // fragment is no longer attached.
                    binding.tvDealLater.setText(String.format("%s(%ds)", getString(R.string.deal_later), millisUntilFinished / 1000 + 1));
                }
            }

            @Override
            public void onFinish() {
                if (isAdded()) {
                    binding.tvDealLater.setText(R.string.deal_later);
                    binding.tvDealLater.setEnabled(true);
                    binding.tvDealLater.setTextColor(getResources().getColor(R.color.text_33));
                }
            }
        }.start();
    }

    /**
     * Rows alternate backgrounds by index: even positions use white, odd ones the color_F3F6F9
     * resource. With three devices, positions 0, 1 and 2 get white, color_F3F6F9 and white, and
     * are numbered 1 to 3. The third row, being last, gets a shape with corner arguments 0, 0, 4,
     * 4 instead of a plain resource, mirroring the 4, 4, 0, 0 used for the header.
     */
    private View generateModelView(FaultyDeviceMsg.Data faultyDevice, int position, int itemCount) {
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.item_faulty_device, binding.llList, false);
        TextView tv_no = v.findViewById(R.id.tv_no);
        TextView tv_model = v.findViewById(R.id.tv_model);
        TextView tv_sn = v.findViewById(R.id.tv_sn);
        TextView tv_date = v.findViewById(R.id.tv_date);

        tv_no.setTypeface(Typeface.DEFAULT);
        tv_model.setTypeface(Typeface.DEFAULT);
        tv_sn.setTypeface(Typeface.DEFAULT);
        tv_date.setTypeface(Typeface.DEFAULT);

        tv_no.setText(String.valueOf(position + 1));
        tv_model.setText(faultyDevice.getModelName());
        tv_sn.setText(faultyDevice.getDeviceSn());
        tv_date.setText(faultyDevice.getShouldReturnTime());

        int bgColor;
        if (position % 2 == 0) {
            bgColor = android.R.color.white;
        } else {
            bgColor = R.color.color_F3F6F9;
        }
        if ((position + 1) == itemCount) {
            // getColor turns the resource id into a color value for createShape, while
            // setBackgroundResource below takes the id itself.
            v.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(bgColor), 0,0, 4, 4));
        } else {
            v.setBackgroundResource(bgColor);
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvBacked) {
            // tvBacked passes true to the submit screen and tvBackImmediately passes false; the
            // deal-later button opens nothing. Every click that reaches this method closes the
            // sheet through detach.
            FaultyDeviceSubmitActivity.start(v.getContext(), faultyDeviceMsg, true);
        } else if (v == binding.tvBackImmediately) {
            FaultyDeviceSubmitActivity.start(v.getContext(), faultyDeviceMsg, false);
        }
        detach();
    }

    private void detach() {
        countDownTimer.cancel();
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onFinish();
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
