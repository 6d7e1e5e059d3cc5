/*
 * Bottom sheet with a read-only table of plugs linked to a device: an update-time line, a header
 * row, then one row per plug. Each row shows the plug's serial number, load power and a colored
 * status. show stores the info object and initView reads it, so the object must be non-null when
 * the dialog is created. Rows are inflated from one item layout and added to ll_table in order.
 * generateBatteryView shades every other row and rounds the bottom of the last one, while
 * generateHeadView rounds the top of the header.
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
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.bean.NoahAssociateGroplugInfo;
import com.welbedex.shinephone.util.ViewUtils;

public class GroplugInfoDialog extends BottomSheetDialogFragment {

    private LinearLayout ll_table;
    private TextView tv_update_time;

    private NoahAssociateGroplugInfo noahAssociateGroplugInfo;

    public static void show(FragmentManager fragmentManager, NoahAssociateGroplugInfo noahAssociateGroplugInfo) {
        GroplugInfoDialog showFragment = new GroplugInfoDialog();
        showFragment.noahAssociateGroplugInfo = noahAssociateGroplugInfo;
        showFragment.show(fragmentManager, GroplugInfoDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_groplug_info, null, false);

        initView(rootView);

        bottomSheetDialog.setContentView(rootView);
        // The sheet is locked open: it can't be hidden or dragged and starts fully expanded.
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.getBehavior().setDraggable(false);
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return bottomSheetDialog;
    }

    private void initView(View root) {
        ll_table = root.findViewById(R.id.ll_table);
        tv_update_time = root.findViewById(R.id.tv_update_time);

        root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));

        tv_update_time.setText(noahAssociateGroplugInfo.getUpdateTimeText());

        ll_table.addView(generateHeadView());
        final NoahAssociateGroplugInfo.GroplugInfo[] groplugInfos = noahAssociateGroplugInfo.getGroplugInfos();
        // Each row gets its index and the total, so it can pick its shade and tell whether it is
        // last; an empty array adds only the header.
        for (int i = 0; i < groplugInfos.length; i++) {
            ll_table.addView(generateBatteryView(groplugInfos[i], i, groplugInfos.length));
        }
    }


    private View generateBatteryView(NoahAssociateGroplugInfo.GroplugInfo groplugInfo, int position, int count) {
        // Inflated against ll_table without attaching, so the row gets LinearLayout params; the
        // caller adds it.
        View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_noah_groplug, ll_table, false);
        TextView tv_sn = itemView.findViewById(R.id.tv_sn);
        TextView tv_plug_load_power = itemView.findViewById(R.id.tv_plug_load_power);
        TextView tv_status = itemView.findViewById(R.id.tv_status);


        tv_sn.setText(groplugInfo.getDeviceSn());
        // Data rows switch to the default typeface; the header keeps whatever the item layout
        // sets.
        tv_sn.setTypeface(Typeface.DEFAULT);

        tv_plug_load_power.setText(groplugInfo.getPower());
        tv_plug_load_power.setTypeface(Typeface.DEFAULT);

        // Both values are resource ids: first a string for the text, second a color resolved with
        // getColor.
        Pair<Integer, Integer> statusTextAndColor = groplugInfo.getStatusTextAndColor();
        tv_status.setText(statusTextAndColor.first);
        tv_status.setTextColor(getResources().getColor(statusTextAndColor.second));
        tv_status.setTypeface(Typeface.DEFAULT);

        int bgColor = android.R.color.white;
        // Rows alternate: even positions are white, odd positions light grey.
        if (position % 2 != 0) {
            bgColor = R.color.color_F3F6F9;
        }

        // The last row gets a shape with radii 0,0,4,4, the mirror of the header's 4,4,0,0, to
        // close the table's corners; other rows use a plain color. With 3 plugs, row 0 is white,
        // row 1 grey, and row 2 white on a shape.
        if (position + 1 == count) {
            itemView.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(bgColor), 0, 0, 4, 4));
        } else {
            itemView.setBackgroundResource(bgColor);
        }
        return itemView;
    }

    private View generateHeadView() {
        View itemView = LayoutInflater.from(requireContext()).inflate(R.layout.item_noah_groplug, ll_table, false);

        TextView tv_sn = itemView.findViewById(R.id.tv_sn);
        TextView tv_plug_load_power = itemView.findViewById(R.id.tv_plug_load_power);
        TextView tv_status = itemView.findViewById(R.id.tv_status);

        tv_sn.setText(R.string.dataloggers_list_serial);
        // The power column header is the localized label with the unit W appended.
        tv_plug_load_power.setText(String.format("%s(W)", getString(R.string.plug_load_power)));
        tv_status.setText(R.string.mSVG工作状态);

        itemView.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_F3F6F9), 4, 4, 0, 0));
        return itemView;
    }

}
