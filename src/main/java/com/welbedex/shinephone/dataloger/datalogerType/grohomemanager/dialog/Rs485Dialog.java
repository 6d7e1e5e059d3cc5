/*
 * Bottom-sheet form for adding one RS485 device. The static show method stores the title and
 * callback on a new instance, and onCreateDialog inflates the binding and fills the three pickers
 * with fixed choices. Tapping confirm reads the selected keys and the typed address into an
 * Rs485Device. The address must be from 1 to 253 before the callback gets the device and the sheet
 * closes; otherwise a toast appears and the sheet stays open. setLock freezes or frees all four
 * inputs, and the form starts unlocked.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.DialogRs485AdddeviceBinding;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model.Rs485Device;
import com.welbedex.shinephone.dataloger.datalogerType.ui.SelectItemView;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class Rs485Dialog extends BottomSheetDialogFragment implements View.OnClickListener {


    /**
     * Header text; it is set only through show, before the dialog is created, because initView
     * reads it.
     */
    private String title;

    private DialogRs485AdddeviceBinding binding;
    /**
     * Receives the built device on confirm; when it is null, tapping confirm does nothing.
     */
    private OnClickLisener listener;


    /**
     * The fields are assigned directly on the fresh instance rather than through arguments, so
     * they are in place before show leads to onCreateDialog. The tag is the class name.
     */
    public static void show(FragmentManager fm,String title,OnClickLisener listener){
        Rs485Dialog rs485Dialog = new Rs485Dialog();
        rs485Dialog.title = title;
        rs485Dialog.listener = listener;
        rs485Dialog.show(fm, Rs485Dialog.class.getName());
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is built here and not in onCreateView, so binding exists only after the dialog
        // is created, and setLock and onClick depend on that.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        binding = DialogRs485AdddeviceBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        initView();
        // The sheet is not hideable, so dragging it down does not dismiss it.
        dialog.getBehavior().setHideable(false);
        ((View) binding.getRoot().getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
         return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    private void initView() {
        binding.tvTitle.setText(title);

        // Each option pairs a label with a key, and only the key goes into the device on confirm.
        // The port defaults to the first entry, RS485_1 with key "1".
        List<SelectItemView.Data> ports = new ArrayList<>();
        ports.add(new SelectItemView.Data("RS485_1", "1"));
        ports.add(new SelectItemView.Data("RS485_2", "2"));
        ports.add(new SelectItemView.Data("RS485_3", "3"));
        binding.sivPort.setDatasAndSelectValue(ports,ports.get(0));

        // Keys do not follow ascending baud order: 19200 has key "5", after 115200 with "4". The
        // default is index 2, which is 9600 with key "2". The first entry, key "0", uses a
        // localized label.
        List<SelectItemView.Data> baudRates = new ArrayList<>();
        baudRates.add(new SelectItemView.Data(getString(R.string.m116无), "0"));
        baudRates.add(new SelectItemView.Data("4800", "1"));
        baudRates.add(new SelectItemView.Data("9600", "2"));
        baudRates.add(new SelectItemView.Data("38400", "3"));
        baudRates.add(new SelectItemView.Data("115200", "4"));
        baudRates.add(new SelectItemView.Data("19200", "5"));
        binding.sivBaudRate.setDatasAndSelectValue(baudRates,baudRates.get(2));

        // Device type defaults to the first entry, key "1".
        List<SelectItemView.Data> dataTypes = new ArrayList<>();
        dataTypes.add(new SelectItemView.Data(getString(R.string.all_interver), "1"));
        dataTypes.add(new SelectItemView.Data(getString(R.string.all_storage), "33"));
        binding.sivDeviceType.setDatasAndSelectValue(dataTypes,dataTypes.get(0));

        binding.getRoot().setBackground(ViewUtils.createShape(requireContext(), Color.WHITE,20f,20f,0f,0f));
        binding.tvConfirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12f));
        binding.tvConfirm.setOnClickListener(this);
        setLock(false);

        // The tip icon on the address field opens a hint dialog through the child fragment
        // manager, so the hint belongs to this sheet.
        binding.iivAddress.setOnTipsClickListener(() ->
                new HintDialogV2.Builder()
                        .title(getString(R.string.dialog_tips))
                        .hint(getString(R.string.addr_tips))
                        .importance(true)
                        .hintGravity(17)
                        .createDialog().show(getChildFragmentManager(), HintDialogV2.class.getName())
        );
    }

    /**
     * Uses binding, so it can only be called after onCreateDialog has run.
     */
    public void setLock(boolean isLock) {
        binding.sivPort.setLock(isLock);
        binding.sivBaudRate.setLock(isLock);
        binding.sivDeviceType.setLock(isLock);
        binding.iivAddress.setLock(isLock);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvConfirm && listener != null) {
            Rs485Device rs485Device = new Rs485Device();
            // This form always sets addAddress to "1".
            rs485Device.addAddress = "1";
            rs485Device.channel485 = binding.sivPort.getSelectValue().getKey();
            rs485Device.devType = binding.sivDeviceType.getSelectValue().getKey();
            rs485Device._485Address = binding.iivAddress.getValue();
            rs485Device.baudrate = binding.sivBaudRate.getSelectValue().getKey();
            // An empty address gets the same range toast as an out-of-range value.
            if (TextUtils.isEmpty(rs485Device._485Address)) {
                AppToastUtils.toast(R.string.range_1to253);
                return;
            }
            // The range check is inclusive: 1 and 253 pass, while 0 or 254 is rejected and the
            // sheet stays open.
            if (Integer.parseInt(rs485Device._485Address) > 253 || Integer.parseInt(rs485Device._485Address) < 1) {
                AppToastUtils.toast(R.string.range_1to253);
                return;
            }
            listener.onAddDevice(rs485Device);
            // The callback runs before the dismiss. dismissAllowingStateLoss lets the sheet close
            // even after its state has been saved.
            dismissAllowingStateLoss();
        }
    }


    /**
     * Implemented by whoever calls show, to receive the confirmed device.
     */
    public interface OnClickLisener {
        void onAddDevice(Rs485Device rs485Device);
    }
}
