/*
 * Shows a wrap-content popup whose top-left corner sits at the bottom-left of an anchor view's
 * visible rect, and shows the battery count as "label:count". It can only be created through show,
 * which builds it, inflates its layout and then displays it. Once the popup has been laid out, a
 * posted task moves the indicator view sideways so it lines up with the anchor's horizontal
 * centre.
 */
package com.welbedex.shinephone.server.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

public class BatteryInfoPopup extends PopupWindow {

    private final Context context;
    private final BatteryInfoPopupData data;
    private TextView tv_battery_energy;
    private TextView tv_battery_num;
    private LinearLayout ll_bg;
    private View anchorView;
    private View view_indicator;


    private BatteryInfoPopup(Context context, BatteryInfoPopupData data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The anchorView field is set after init but before the posted task runs, and the task reads
     * it. Setting it any later could leave it null when the task runs.
     */
    public static void show(Context context, View anchorView, BatteryInfoPopupData data) {
        final BatteryInfoPopup popup = new BatteryInfoPopup(context, data);
        popup.init();
        popup.anchorView = anchorView;
        Rect rect = new Rect();
        anchorView.getGlobalVisibleRect(rect);
        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, rect.left, rect.bottom);

    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_battery_info, null, false);
        initView(contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
    }

    private void initView(View contentView) {
        tv_battery_energy = contentView.findViewById(R.id.tv_battery_energy);
        tv_battery_num = contentView.findViewById(R.id.tv_battery_num);
        ll_bg = contentView.findViewById(R.id.ll_bg);
        view_indicator = contentView.findViewById(R.id.view_indicator);

        ll_bg.setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_333333), 4.0F));

        tv_battery_num.setText(String.format("%s:%s", context.getString(R.string.battery_num), data.getBatteryNum()));

        // The task runs after layout, when the popup's screen position and the indicator's width
        // are known. Both are needed for the margin below.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                final int[] layoutLocation = new int[2];
                contentView.getLocationOnScreen(layoutLocation);

                final Rect rect = new Rect();
                anchorView.getGlobalVisibleRect(rect);

                // For example, anchor from x=100 to x=300, popup at x=100 and indicator 20 wide:
                // the margin is 300-100-100-10 = 90, so the indicator spans 190 to 210 and is
                // centred on the anchor's midpoint at 200.
                int leftMargin = rect.right - layoutLocation[0] - (rect.right - rect.left) / 2 - (view_indicator.getWidth() / 2);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view_indicator.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                view_indicator.setLayoutParams(layoutParams);
                view_indicator.setVisibility(View.VISIBLE);
            }
        });

    }


    public interface BatteryInfoPopupData {
        String getBatteryEnergy();

        int getBatteryNum();
    }

}
