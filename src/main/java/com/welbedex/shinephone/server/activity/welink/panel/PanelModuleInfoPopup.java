/*
 * Builds a text view on the spot and shows it in a focusable popup anchored below the touched
 * view. No reference is kept, so each touch creates a new popup.
 */
package com.welbedex.shinephone.server.activity.welink.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelModuleModel;
import com.welbedex.shinephone.util.ValueUtils;

/**
 * A small popup over a touched panel module: its name and its value (power in W, or energy in
 * kWh).
 */
public class PanelModuleInfoPopup {

    public static void show(Context context, View anchor, PanelModuleModel model, String plantId, int valueType) {
        TextView text = new TextView(context);
        // The padding is 8dp converted to pixels: at density 2.0 that is 16 px on every side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.parseColor("#CC333333"));
        // The name and the value go on two lines; valueType 0 appends W and any other value
        // appends kWh.
        text.setText(String.format("%s\n%s%s", model.getPanelName(), ValueUtils.formatDouble(model.getModuleValue()), valueType == 0 ? "W" : "kWh"));
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.showAsDropDown(anchor);
    }
}
