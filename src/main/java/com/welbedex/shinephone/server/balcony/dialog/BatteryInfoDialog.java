/*
 * Shows a fixed, expanded bottom sheet holding a table of battery readings from a
 * Noah2000BatteryInfo. show() stores the info, and onCreateDialog inflates the sheet and hands it
 * to initView. initView writes the update time, then adds a header row followed by one row per
 * battery in array order. Every row uses the same item layout, so the header's columns line up
 * with the data columns.
 */
package com.welbedex.shinephone.server.balcony.dialog;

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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.bean.Noah2000BatteryInfo;
import com.welbedex.shinephone.util.ViewUtils;

public class BatteryInfoDialog extends BottomSheetDialogFragment {

    /**
     * Set only by show() and read in initView without a null check, so it must be non-null.
     */
    private Noah2000BatteryInfo noah2000BatteryInfo;
    private LinearLayout ll_table;
    private TextView tv_update_time;

    public static void show(FragmentManager fragmentManager, Noah2000BatteryInfo noah2000BatteryInfo) {
        BatteryInfoDialog dialog = new BatteryInfoDialog();
        dialog.noah2000BatteryInfo = noah2000BatteryInfo;
        dialog.show(fragmentManager, BatteryInfoDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View root = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_battery_info, null, false);
        initView(root);
        dialog.setContentView(root);
        // Not hideable and not draggable, so a swipe cannot close the sheet.
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // Clearing the container's background lets the 24dp rounded top corners set in initView
        // show.
        View parent = (View) root.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View root) {
        ll_table = root.findViewById(R.id.ll_table);
        tv_update_time = root.findViewById(R.id.tv_update_time);
        root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24.0F, 24.0F, 0.0F, 0.0F));
        tv_update_time.setText(noah2000BatteryInfo.getUpdateTimeText());
        // The header goes in first so the battery rows stack below it.
        ll_table.addView(generateHeadView());
        Noah2000BatteryInfo.Battery[] batter = noah2000BatteryInfo.getBatter();
        for (int i = 0; i < batter.length; i++) {
            ll_table.addView(generateBatteryView(batter[i], i, batter.length));
        }
    }

    private View generateBatteryView(Noah2000BatteryInfo.Battery battery, int index, int count) {
        // Inflated against ll_table without attaching, so it gets LinearLayout params and the
        // caller adds it.
        View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_noah_battery, ll_table, false);
        TextView tv_sn = itemView.findViewById(R.id.tv_sn);
        TextView tv_soc = itemView.findViewById(R.id.tv_soc);
        TextView tv_temperature = itemView.findViewById(R.id.tv_temperature);
        tv_sn.setText(battery.getSerialNum());
        // Data cells are reset to Typeface.DEFAULT; the header keeps the layout's typeface.
        tv_sn.setTypeface(Typeface.DEFAULT);
        tv_soc.setText(battery.getSoc());
        tv_soc.setTypeface(Typeface.DEFAULT);
        tv_temperature.setText(battery.getTemp());
        tv_temperature.setTypeface(Typeface.DEFAULT);

        // Alternate row colors; the last row gets rounded bottom corners
        int colorRes;
        // Even rows are white and odd rows light grey. With three batteries, rows 0 and 2 are
        // white and row 1 grey, and row 2, being last, also gets 4dp rounded bottom corners.
        if (index % 2 == 0) {
            colorRes = android.R.color.white;
        } else {
            colorRes = R.color.color_F3F6F9;
        }
        if (index + 1 == count) {
            itemView.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(colorRes), 0.0F, 0.0F, 4.0F, 4.0F));
        } else {
            itemView.setBackgroundResource(colorRes);
        }
        return itemView;
    }

    private View generateHeadView() {
        View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_noah_battery, ll_table, false);
        TextView tv_sn = itemView.findViewById(R.id.tv_sn);
        TextView tv_soc = itemView.findViewById(R.id.tv_soc);
        TextView tv_temperature = itemView.findViewById(R.id.tv_temperature);
        tv_sn.setText(R.string.dataloggers_list_serial);
        // Adds the unit to each label, for example the SOC label followed by "(%)", and the
        // temperature label followed by the unit from getTempType.
        tv_soc.setText(String.format("%s(%s)", getString(R.string.bat_soc), "%"));
        tv_temperature.setText(String.format("%s(%s)", getString(R.string.m1216温度_ios), noah2000BatteryInfo.getTempType()));
        itemView.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F3F6F9), 4.0F, 4.0F, 0.0F, 0.0F));
        return itemView;
    }
}
