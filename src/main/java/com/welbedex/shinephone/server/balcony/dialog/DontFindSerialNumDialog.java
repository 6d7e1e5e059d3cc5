/*
 * Bottom sheet that shows a device's name and picture: show records an integer device type before
 * showing, and initView fills the views from it. Only type 1 is handled; any other value leaves
 * the text and image that the layout already holds.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;

public class DontFindSerialNumDialog extends BottomSheetDialogFragment {

    private TextView tv_device_name;
    private ImageView iv_device_icon;

    private int deviceType;

    public static void show(FragmentManager fragmentManager, int deviceType) {
        DontFindSerialNumDialog showFragment = new DontFindSerialNumDialog();
        showFragment.deviceType = deviceType;
        showFragment.show(fragmentManager, DontFindSerialNumDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_dont_find_serial_num, null, false);

        initView(rootView);

        bottomSheetDialog.setContentView(rootView);
        // The sheet is locked open: it can't be hidden or dragged and starts fully expanded. Its
        // container is then made transparent, so the layout's own background sets the look.
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return bottomSheetDialog;
    }

    private void initView(View root) {
        tv_device_name = root.findViewById(R.id.tv_device_name);
        iv_device_icon = root.findViewById(R.id.iv_device_icon);

        // deviceType is read during dialog creation, so it must be set by show first.
        if (deviceType == 1) {
            tv_device_name.setText("AURA 5000");
            iv_device_icon.setImageResource(R.drawable.ic_dont_find_serialnum_for_aura5000);
        }

    }

}
