/*
 * Shows a drop-down popup with one row per battery entry: serial, charge power, discharge power
 * and state-of-charge text, all taken from an IShowText. The static show builds the popup. init
 * then inflates and styles the frame, and refreshUI inflates the item rows into ll_list before the
 * popup is anchored below the given view. The list is read only once, during init.
 */
package com.welbedex.shinephone.server.fragment.home.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

public class SystemBatInfoPopup extends PopupWindow {
    private Context context;
    private List<IShowText> showTexts;
    private LinearLayout ll_list;
    private ScrollView root_view;

    private SystemBatInfoPopup(Context context, List<IShowText> showTexts) {
        this.context = context;

        this.showTexts = showTexts;
    }


    /**
     * The constructor is private, so this is the only way in. init must run before showAsDropDown
     * so the content view exists when the window appears.
     */
    public static void show(Context context, List<IShowText> showTexts, View anchorView) {
        SystemBatInfoPopup popup = new SystemBatInfoPopup(context, showTexts);
        popup.init();
        popup.showAsDropDown(anchorView);
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent drops the root's XML layout params, which is why the width
        // and height are set in code above.
        View view = LayoutInflater.from(context).inflate(R.layout.system_bat_info_popup, null, false);
        initView(view);
        setContentView(view);
        setOutsideTouchable(true);

        refreshUI();
    }

    private void refreshUI() {
        // Rows start at position 2, so the first two entries get no row and a list of two or fewer
        // entries adds nothing. The position is handed to getSocText2; for example, the third
        // entry is asked for getSocText2(2).
        for (int i = 2; i < showTexts.size(); i++) {
            IShowText showText = showTexts.get(i);
            View view = generateView(showText,i);
            ll_list.addView(view);
        }
    }

    private View generateView(IShowText showText,int index) {
        // Using ll_list as parent with attach set to false keeps the item's XML layout params for
        // the addView that follows.
        View view = LayoutInflater.from(context).inflate(R.layout.system_bat_info_item, ll_list, false);
        TextView tv_inverter_sn = view.findViewById(R.id.tv_inverter_sn);
        TextView tv_charge_power = view.findViewById(R.id.tv_charge_power);
        TextView tv_discharge_power = view.findViewById(R.id.tv_discharge_power);
        TextView tv_soc = view.findViewById(R.id.tv_soc);
        tv_inverter_sn.setText(showText.getBatSnText());
        tv_charge_power.setText(showText.getChargePowerText());
        tv_discharge_power.setText(showText.getDisChargePowerText());
        tv_soc.setText(showText.getSocText2(index));
        return view;
    }

    private void initView(View view) {
        ll_list = view.findViewById(R.id.ll_list);
        root_view = view.findViewById(R.id.root_view);
        root_view.setBackground(ViewUtils.createStrokeShapeWithBackground(
                context,
                context.getResources().getColor(android.R.color.white),
                context.getResources().getColor(R.color.color_CCCCD0)
                , 1, 4)
        );
    }

    public interface IShowText {

        String getBatSnText();

        String getChargePowerText();

        String getDisChargePowerText();

        String getSocText();

        String getSocText2(int index);
    }
}
