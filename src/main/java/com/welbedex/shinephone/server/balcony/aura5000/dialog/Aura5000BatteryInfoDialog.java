/*
 * Shows a fixed bottom sheet with a battery table: a header row, then one row per Battery in the
 * Aura5000BatteryInfo passed to show(). onCreateDialog inflates the layout, and initView fills the
 * update time and builds every row at once. Rows alternate white and light-grey backgrounds, and
 * the last row gets rounded bottom corners. The battery flagged as master shows a coloured badge.
 */
package com.welbedex.shinephone.server.balcony.aura5000.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000BatteryInfo;
import com.welbedex.shinephone.server.balcony.aura5000.bean.Aura5000BatteryInfo.Battery;
import com.welbedex.shinephone.util.ViewUtils;

public class Aura5000BatteryInfoDialog extends BottomSheetDialogFragment {

    private Aura5000BatteryInfo aura5000BatteryInfo;
    private LinearLayout ll_table;
    private TextView tv_update_time;

    /**
     * The info is stored in a plain field, not fragment arguments, and initView dereferences it,
     * so it must be set before onCreateDialog runs.
     */
    public static void show(FragmentManager fm, Aura5000BatteryInfo info) {
        Aura5000BatteryInfoDialog dialog = new Aura5000BatteryInfoDialog();
        dialog.aura5000BatteryInfo = info;
        dialog.show(fm, Aura5000BatteryInfoDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_battery_info, null, false);
        initView(view);
        dialog.setContentView(view);
        // Not hideable, not draggable and opened expanded, so the sheet shows in full and can't be
        // swiped away.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View view) {
        ll_table = view.findViewById(R.id.ll_table);
        tv_update_time = view.findViewById(R.id.tv_update_time);
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));
        tv_update_time.setText(aura5000BatteryInfo.getUpdateTimeText());
        // The header is added first so it stays the table's first child above the battery rows.
        ll_table.addView(generateHeadView());
        Battery[] batters = aura5000BatteryInfo.getBatter();
        for (int i = 0; i < batters.length; i++) {
            Battery battery = batters[i];
            // Passes the index and count so each row can pick its stripe colour and detect that it
            // is last.
            ll_table.addView(generateBatteryView(battery, i, batters.length));
        }
    }

    private View generateBatteryView(Battery battery, int index, int length) {
        View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_aura5000_battery, ll_table, false);
        TextView tv_sn = itemView.findViewById(R.id.tv_sn);
        TextView tv_soc = itemView.findViewById(R.id.tv_soc);
        TextView tv_master = itemView.findViewById(R.id.tv_master);
        TextView tv_temperature = itemView.findViewById(R.id.tv_temperature);
        tv_sn.setText(battery.getSerialNum());
        tv_sn.setTypeface(Typeface.DEFAULT);
        tv_soc.setText(battery.getSoc());
        tv_soc.setTypeface(Typeface.DEFAULT);
        tv_temperature.setText(battery.getTemp());
        tv_temperature.setTypeface(Typeface.DEFAULT);
        // Alternate row colors; the last row gets rounded bottom corners
        int defColor;
        // With three batteries, index 0 is white, index 1 is grey, and index 2 is white with
        // rounded bottom corners.
        if (index % 2 == 0) {
            defColor = android.R.color.white;
        } else {
            defColor = R.color.color_F3F6F9;
        }
        // Only the last row needs a drawn shape for its corner radius; the others take the plain
        // colour resource.
        if (index + 1 == length) {
            itemView.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(defColor), 0, 0, 4, 4));
        } else {
            itemView.setBackgroundResource(defColor);
        }
        if (battery.isMaster()) {
            tv_master.setVisibility(View.VISIBLE);
            tv_master.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 4));
        } else {
            tv_master.setVisibility(View.GONE);
        }
        return itemView;
    }

    /**
     * Reuses the battery row layout so the header columns line up with the data. The badge is
     * hidden and the temperature unit comes from getTempType.
     */
    private View generateHeadView() {
        View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_aura5000_battery, ll_table, false);
        TextView tv_sn = itemView.findViewById(R.id.tv_sn);
        TextView tv_soc = itemView.findViewById(R.id.tv_soc);
        TextView tv_temperature = itemView.findViewById(R.id.tv_temperature);
        itemView.findViewById(R.id.tv_master).setVisibility(View.GONE);
        tv_sn.setText(R.string.dataloggers_list_serial);
        tv_soc.setText(String.format("%s(%s)", getString(R.string.bat_soc), "%"));
        tv_temperature.setText(String.format("%s(%s)", getString(R.string.m1216温度_ios), aura5000BatteryInfo.getTempType()));
        itemView.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F3F6F9), 4, 4, 0, 0));
        return itemView;
    }
}
