/*
 * Shows a bottom sheet with one row for BLE connection and one for LAN connection. It reports the
 * tapped choice to the OnConnectTypeSelectListener passed to show(), then dismisses itself. The
 * sheet is expanded, not hideable and not draggable. Its container background is cleared so the
 * shape drawn on ll_background is what shows.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class SelectConnectTypeDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Must be set through show(), since onClick calls it for either row.
     */
    private OnConnectTypeSelectListener listener;

    private LinearLayout ll_background;
    private LinearLayout ll_ble_connect;
    private LinearLayout ll_lan_connect;


    public static void show(FragmentManager fragmentManager, OnConnectTypeSelectListener listener) {
        SelectConnectTypeDialog next = new SelectConnectTypeDialog();
        next.listener = listener;
        next.show(fragmentManager, SelectConnectTypeDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_select_connect_type, null, false);
        initView(view);
        dialog.setContentView(view);
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // 设置完全透明
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View view) {
        ll_background = view.findViewById(R.id.ll_background);
        ll_ble_connect = view.findViewById(R.id.ll_ble_connect);
        ll_lan_connect = view.findViewById(R.id.ll_lan_connect);

        ll_ble_connect.setOnClickListener(this);
        ll_lan_connect.setOnClickListener(this);

        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white, the same value as Color.WHITE.
        ll_background.setBackground(ViewUtils.createShape(requireContext(), -1, 24, 24, 0, 0));
    }

    @Override
    public void onClick(View v) {
        if (v == ll_ble_connect) {
            // true means BLE was chosen and false means LAN.
            listener.onConnectTypeSelect(true);
        } else if (v == ll_lan_connect) {
            listener.onConnectTypeSelect(false);
        }
        // Dismissal follows the listener call for every click routed here, so the listener runs
        // while the sheet is still attached.
        dismissAllowingStateLoss();
    }

    public interface OnConnectTypeSelectListener {
        void onConnectTypeSelect(boolean isBleConnect);
    }
}
