/*
 * Drops down a full-width filter panel under an anchor view, where the user picks one datalogger
 * and then any of its inverters. The selection lives in a single SelectSn. Every chip click edits
 * it and calls refreshUI, which clears both flexbox rows and rebuilds every chip from the models,
 * so each chip's captured isSelect matches the current state. The finish button hands the SelectSn
 * to the callback and closes the popup, reset swaps in an empty one, and a tap on the root view
 * closes without reporting. Outside this class the popup can only be created through show, which
 * runs init before displaying it.
 */
package com.welbedex.shinephone.server.activity.welink.panel;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelViewFilterModel;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PanelViewFilterPopup extends PopupWindow implements View.OnClickListener {
    private FlexboxLayout fb_dataloggers;
    private FlexboxLayout fb_inverters;
    private ConstraintLayout root_view;
    private TextView tv_finish;
    private TextView tv_inverter_title;
    private TextView tv_reset;
    private List<PanelViewFilterModel> panelViewFilterModels;
    private PanelViewFilterModel.SelectSn selectSn;
    private Context context;
    private int height;
    private IPanelViewFilterCallback callback;

    private PanelViewFilterPopup(Context context, int height, List<PanelViewFilterModel> panelViewFilterModels, PanelViewFilterModel.SelectSn selectSn, IPanelViewFilterCallback callback) {
        this.context = context;
        this.height = height;
        this.panelViewFilterModels = panelViewFilterModels;
        // A null selection starts empty. A non-null one is edited in place, so the caller's object
        // changes as chips are clicked, until reset replaces it.
        this.selectSn = selectSn == null ? new PanelViewFilterModel.SelectSn() : selectSn;
        this.callback = callback;
    }

    public static void show(Context context, int height, View view, List<PanelViewFilterModel> panelViewFilterModels, PanelViewFilterModel.SelectSn selectSn, IPanelViewFilterCallback callback, OnDismissListener onDismissListener) {
        PanelViewFilterPopup popup = new PanelViewFilterPopup(context, height, panelViewFilterModels, selectSn, callback);
        popup.init();
        popup.showAsDropDown(view);
        // The listener is attached after showing and fires on any later dismiss, including finish
        // and a root-view tap.
        popup.setOnDismissListener(onDismissListener);
    }

    private void init() {
        setWidth(ViewUtils.getScreenWidth(context));
        setHeight(height);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_panel_view_filter, null, false);
        initView(contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        // initView has to run first, because refreshUI writes into the flexboxes that initView
        // binds.
        refreshUI();
    }

    /**
     * Example: models A with inverters i1 and i2 and B with i3, with A and [i1] selected. The
     * datalogger row shows A highlighted and B plain, the inverter row shows i1 highlighted and i2
     * plain, and the inverter section is visible. If the selected datalogger matches no model, as
     * after a deselect sets it to empty, no inverter chips are added and the section is hidden.
     */
    private void refreshUI() {
        fb_dataloggers.removeAllViews();
        fb_inverters.removeAllViews();
        boolean isNeedShowInverterLayout = false;
        for (PanelViewFilterModel panelViewFilterModel : panelViewFilterModels) {
            // equals is called on the model's serial number, so each model needs a non-null
            // datalogger sn; matching is exact string equality.
            boolean isDataloggerSelect = panelViewFilterModel.getDataloggerSn().equals(selectSn.getSelectDataloggerSn());
            fb_dataloggers.addView(generateDataloggerView(panelViewFilterModel.getDataloggerSn(), isDataloggerSelect, panelViewFilterModel.getInverterSns()));
            if (isDataloggerSelect) {
                isNeedShowInverterLayout = true;
                for (String inverterSn : panelViewFilterModel.getInverterSns()) {
                    boolean isInverterSnSelected = selectSn.getSelectInverterSns().contains(inverterSn);
                    fb_inverters.addView(generateInverterView(inverterSn, isInverterSnSelected));
                }
            }
        }
        if (isNeedShowInverterLayout) {
            tv_inverter_title.setVisibility(View.VISIBLE);
            fb_inverters.setVisibility(View.VISIBLE);
        } else {
            tv_inverter_title.setVisibility(View.GONE);
            fb_inverters.setVisibility(View.GONE);
        }
    }

    private View generateDataloggerView(String sn, boolean isSelect, List<String> allDeviceSns) {
        TextView view = new TextView(context);
        view.setTextColor(context.getResources().getColor(isSelect ? R.color.color_991E6ECE : R.color.color_99000000));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.setPadding(ViewUtils.dp2px(context, 16), ViewUtils.dp2px(context, 8), ViewUtils.dp2px(context, 16), ViewUtils.dp2px(context, 8));
        view.setBackground(ViewUtils.createShape(context, context.getResources().getColor(isSelect ? R.color.color_1F378FFA : R.color.color_FFE8E8E8), 20));
        view.setText(sn);
        // Tapping the selected datalogger clears the whole selection. Tapping another one selects
        // it, drops any inverter picks made under the previous one, and records that model's
        // inverter list as allDeviceSns.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect) {
                    selectSn.setSelectDataloggerSn("");
                    selectSn.setSelectInverterSns(new ArrayList<>());
                    selectSn.setAllDeviceSns(new ArrayList<>());
                } else {
                    selectSn.setSelectDataloggerSn(sn);
                    selectSn.setSelectInverterSns(new ArrayList<>());
                    selectSn.setAllDeviceSns(allDeviceSns);
                }
                refreshUI();
            }
        });
        return view;
    }

    private View generateInverterView(String sn, boolean isSelect) {
        TextView view = new TextView(context);
        view.setTextColor(context.getResources().getColor(isSelect ? R.color.color_991E6ECE : R.color.color_99000000));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.setPadding(ViewUtils.dp2px(context, 16), ViewUtils.dp2px(context, 8), ViewUtils.dp2px(context, 16), ViewUtils.dp2px(context, 8));
        view.setBackground(ViewUtils.createShape(context, context.getResources().getColor(isSelect ? R.color.color_1F378FFA : R.color.color_FFE8E8E8), 20));
        view.setText(sn);
        view.setTag(isSelect);
        // Toggles the serial number in the selection list in place, so that list must accept add
        // and remove; the lists set by a datalogger click are ArrayLists.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect) {
                    selectSn.getSelectInverterSns().remove(sn);
                } else {
                    selectSn.getSelectInverterSns().add(sn);
                }
                refreshUI();
            }
        });
        return view;
    }

    private void initView(View contentView) {
        fb_dataloggers = contentView.findViewById(R.id.fb_dataloggers);
        // The inverter row is bound to the fb_devices id.
        fb_inverters = contentView.findViewById(R.id.fb_devices);
        root_view = contentView.findViewById(R.id.root_view);
        tv_finish = contentView.findViewById(R.id.tv_finish);
        tv_inverter_title = contentView.findViewById(R.id.tv_inverter_title);
        tv_reset = contentView.findViewById(R.id.tv_reset);

        root_view.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        tv_reset.setOnClickListener(this);

        tv_finish.setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_079CFB), 8));
        tv_reset.setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_0A000000), 8));
    }

    @Override
    public void onClick(View v) {
        if (v == root_view) {
            dismiss();
        } else if (v == tv_finish) {
            // With no callback, a finish tap does nothing and the popup stays open.
            if (callback != null) {
                callback.select(selectSn);
                dismiss();
            }
        } else if (v == tv_reset) {
            // The caller's object keeps whatever edits it had before the reset, and the object
            // reported on finish is this new one.
            selectSn = new PanelViewFilterModel.SelectSn();
            refreshUI();
        }
    }

    public interface IPanelViewFilterCallback {
        void select(PanelViewFilterModel.SelectSn selectSn);
    }
}
