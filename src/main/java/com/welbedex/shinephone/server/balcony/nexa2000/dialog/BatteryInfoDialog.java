/*
 * Shows a bottom sheet that lists batteries as a table: a header row, then one row per battery
 * with serial number, SOC and temperature, above the update time. The static show method stores
 * the BatteryInfo on the new fragment before showing it. onCreateDialog builds the view, and that
 * fills the table from the stored data, so the data must be set first.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.dialog;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.nexa2000.bean.BatteryInfo;
import com.welbedex.shinephone.util.ViewUtils;

/**
 * 电池信息
 */
public class BatteryInfoDialog extends BottomSheetDialogFragment {

    private TextView tv_update_time;

    private LinearLayout ll_table;

    private BatteryInfo batteryInfo;

    /**
     * The data is only passed through this field, so the fragment must be created through this
     * method for initView to find it.
     */
    public static void show(FragmentManager fm, BatteryInfo batteryInfo) {
        BatteryInfoDialog dialog = new BatteryInfoDialog();
        dialog.batteryInfo = batteryInfo;
        dialog.show(fm, BatteryInfoDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(requireContext()).inflate(
                R.layout.dialog_nexa2000_battery_info, null, false);
        initView(view);
        dialog.setContentView(view);
        // Keeps the sheet fully expanded and stops the user from swiping it away or dragging it.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(STATE_EXPANDED);
        // The parent is the sheet container that setContentView added. Clearing it to transparent
        // leaves only the white shape set in initView as the background.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View view) {
        ll_table = view.findViewById(R.id.ll_table);
        tv_update_time = view.findViewById(R.id.tv_update_time);

        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));

        tv_update_time.setText(getString(R.string.update_time_format, batteryInfo.getTime()));

        // The header goes in first so the battery rows appear below it, in array order.
        ll_table.addView(generateHeadView());
        BatteryInfo.Battery[] battery = batteryInfo.getBatter();
        // An empty array leaves only the header.
        for (int i = 0; i < battery.length; i++) {
            ll_table.addView(generateBatteryView(battery[i], i, battery.length));
        }
    }

    private View generateBatteryView(BatteryInfo.Battery battery, int position, int count) {
        View tableItemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_noah_battery,
                ll_table, false);

        TextView tv_sn = tableItemView.findViewById(R.id.tv_sn);
        TextView tv_soc = tableItemView.findViewById(R.id.tv_soc);
        TextView tv_temperature = tableItemView.findViewById(R.id.tv_temperature);
        tv_sn.setText(battery.getSerialNum());
        tv_sn.setTypeface(Typeface.DEFAULT);
        tv_soc.setText(battery.getSoc());
        tv_soc.setTypeface(Typeface.DEFAULT);
        tv_temperature.setText(battery.getTemp());
        tv_temperature.setTypeface(Typeface.DEFAULT);

        // 设置颜色背景
        int colorId;
        // Stripes the rows by index. With three batteries, rows 0 and 2 are white and row 1 is
        // F3F6F9.
        if (position % 2 == 0) {
            colorId = android.R.color.white;
        } else {
            colorId = R.color.color_F3F6F9;
        }

        // Only the last row gets a drawn shape in its stripe colour. The other rows use the plain
        // colour resource.
        if (position + 1 == count) {
            tableItemView.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(colorId), 0, 0, 4, 4));
        } else {
            tableItemView.setBackgroundResource(colorId);
        }

        return tableItemView;
    }

    private View generateHeadView() {
        View tableHeaderView = LayoutInflater.from(requireContext()).inflate(R.layout.item_noah_battery,
                ll_table, false);
        TextView tv_sn = tableHeaderView.findViewById(R.id.tv_sn);
        TextView tv_soc = tableHeaderView.findViewById(R.id.tv_soc);
        TextView tv_temperature = tableHeaderView.findViewById(R.id.tv_temperature);
        tv_sn.setText(R.string.dataloggers_list_serial);
        //noinspection StringFormatInvalid
        tv_soc.setText(String.format("%s(%s)", getString(R.string.bat_soc), "%"));

        //noinspection StringFormatInvalid
        tv_temperature.setText(String.format("%s(%s)", getString(R.string.m1216温度_ios), batteryInfo.getTempType()));
        tableHeaderView.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F3F6F9), 4, 4, 0, 0));
        return tableHeaderView;
    }

}
