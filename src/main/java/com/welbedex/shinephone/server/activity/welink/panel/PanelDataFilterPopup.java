/*
 * Shows a full-width drop-down below an anchor view for filtering by inverter serial number and
 * data level, and reports the result through IPanelDataFilterCallback. The popup has two modes,
 * tracked by preSelectListContent. When it is null the two filter rows are shown; when it is set,
 * a list of options replaces the rows and holds a pending choice. In list mode, confirm copies the
 * pending choice into selectContent and cancel discards it, and both return to the rows. In row
 * mode, cancel closes the popup and confirm reports selectContent. Choices are written through the
 * setters of the SelectContent passed to show, or of a new one if null was passed.
 */
package com.welbedex.shinephone.server.activity.welink.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.welink.panel.bean.PanelDataFilterModel;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

/**
 * 面板数据筛选 Popup
 */
public class PanelDataFilterPopup extends PopupWindow implements View.OnClickListener {

    /**
     * init must run before showAsDropDown because it sets the size and creates the content view.
     */
    public static void show(Context context, int height, View anchorView, PanelDataFilterModel panelDataFilterModel
            , PanelDataFilterModel.SelectContent selectContent, IPanelDataFilterCallback callback
            , OnDismissListener onDismissListener) {
        PanelDataFilterPopup panelDataFilterPopup =
                new PanelDataFilterPopup(context, height, panelDataFilterModel, selectContent, callback);
        panelDataFilterPopup.init();
        panelDataFilterPopup.showAsDropDown(anchorView);
        panelDataFilterPopup.setOnDismissListener(onDismissListener);
    }

    private Context context;
    private int height;
    private IPanelDataFilterCallback callback;
    private PanelDataFilterModel panelDataFilterModel;
    private PanelDataFilterModel.SelectContent selectContent;

    private PanelDataFilterPopup(Context context, int height, PanelDataFilterModel panelDataFilterModel
            , PanelDataFilterModel.SelectContent selectContent, IPanelDataFilterCallback callback) {
        this.context = context;
        this.height = height;
        this.panelDataFilterModel = panelDataFilterModel;
        // A null selection becomes an empty SelectContent, so later reads of its fields need no
        // null check on the object.
        if (selectContent == null) {
            selectContent = new PanelDataFilterModel.SelectContent();
        }
        this.selectContent = selectContent;
        this.callback = callback;
    }

    private void init() {
        // The width is the full screen width; the height comes from the caller.
        setWidth(ViewUtils.getScreenWidth(context));
        setHeight(height);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_panel_data_filter, null, false);
        initView(view);
        setContentView(view);
        setOutsideTouchable(true);

        refreshSelectUI();
    }

    /**
     * An empty serial number or level shows as blank text. A non-empty level goes through
     * getDataLevelText, which also returns blank for unknown codes.
     */
    private void refreshSelectUI() {
        tv_inverter_sn.setText(TextUtils.isEmpty(selectContent.getInverterSn()) ? "" : selectContent.getInverterSn());
        tv_data_level.setText(TextUtils.isEmpty(selectContent.getDataLevel()) ? "" : getDataLevelText(selectContent.getDataLevel()));
    }

    private View root_view;
    private LinearLayout ll_inverter_sn;
    private LinearLayout ll_data_level;
    private LinearLayout ll_list;
    private TextView tv_inverter_sn_title;
    private TextView tv_inverter_sn;
    private TextView tv_data_level_title;
    private TextView tv_data_level;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private LinearLayout ll_bottom;
    private void initView(View view) {
        ll_inverter_sn = view.findViewById(R.id.ll_inverter_sn);
        ll_data_level = view.findViewById(R.id.ll_data_level);
        root_view = view.findViewById(R.id.root_view);
        ll_list = view.findViewById(R.id.ll_list);
        tv_inverter_sn_title = view.findViewById(R.id.tv_inverter_sn_title);
        tv_inverter_sn = view.findViewById(R.id.tv_inverter_sn);
        tv_data_level_title = view.findViewById(R.id.tv_data_level_title);
        tv_data_level = view.findViewById(R.id.tv_data_level);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        ll_bottom = view.findViewById(R.id.ll_bottom);

        // A tap on root_view dismisses the popup; the rows and the two buttons each get their own
        // branch in onClick.
        root_view.setOnClickListener(this);
        ll_inverter_sn.setOnClickListener(this);
        ll_data_level.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_cancel.setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_CECECE), 4));
        tv_confirm.setOnClickListener(this);
        tv_confirm.setBackground(ViewUtils.createShape(context, context.getResources().getColor(R.color.color_079CFB), 4));

        int whiteColor = context.getResources().getColor(android.R.color.white);
        ll_bottom.setBackground(ViewUtils.createShape(context, whiteColor, 0, 0, 8, 8));

        tv_inverter_sn_title.setText(context.getString(R.string.inverter_serial_number) + ":");
        tv_data_level_title.setText(context.getString(R.string.data_level) + ":");
    }

    /**
     * Null while the filter rows are shown. While the list is shown it holds the pending choice,
     * and either button resets it to null when leaving the list.
     */
    private PreSelectListContent preSelectListContent = null;

    @Override
    public void onClick(View v) {
        if (v == root_view) {
            dismiss();
        } else if (v == ll_inverter_sn) {
            showList(false);
        } else if (v == ll_data_level) {
            showList(true);
        } else if (v == tv_cancel) {
            if (preSelectListContent == null) {
                dismiss();
            } else {
                ll_inverter_sn.setVisibility(View.VISIBLE);
                ll_data_level.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                preSelectListContent = null;
            }
        } else if (v == tv_confirm) {
            if (preSelectListContent == null) {
                // If there is no callback or isInputAvailable is false, nothing happens and the
                // popup stays open.
                if (callback != null && selectContent.isInputAvailable()) {
                    callback.select(selectContent);
                    dismiss();
                }
            } else {
                // The pending value goes only into the field the list was opened for; the other
                // field is left as it was.
                if (preSelectListContent.isSelectInverterSn) {
                    selectContent.setInverterSn(preSelectListContent.inverterSn);
                } else {
                    selectContent.setDataLevel(preSelectListContent.dataLevel);
                }
                refreshSelectUI();
                ll_inverter_sn.setVisibility(View.VISIBLE);
                ll_data_level.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                preSelectListContent = null;
            }
        }
    }

    /**
     * Replaces the rows with a freshly built list for one field. The pending choice starts at the
     * field's current value when that value appears in the list, so confirming without tapping
     * keeps it. Items are added in model order, which refreshList relies on.
     */
    private void showList(boolean isDataLevel) {
        ll_inverter_sn.setVisibility(View.GONE);
        ll_data_level.setVisibility(View.GONE);
        ll_list.setVisibility(View.VISIBLE);

        ll_list.removeAllViews();
        preSelectListContent = new PreSelectListContent();
        preSelectListContent.isSelectInverterSn = !isDataLevel;

        if (isDataLevel) {
            List<String> dataLevels = panelDataFilterModel.getDataLevels();
            for (String dataLevel : dataLevels) {
                boolean isSelect = false;
                // A null data level matches no item. The serial branch needs no such check because
                // equals returns false for a null argument.
                if (selectContent.getDataLevel() != null) {
                    isSelect = dataLevel.equals(selectContent.getDataLevel());
                }
                if (isSelect) {
                    preSelectListContent.dataLevel = dataLevel;
                }
                View item = generateDataLevelItem(dataLevel, isSelect);
                ll_list.addView(item);
            }
        } else {
            List<String> inverterSns = panelDataFilterModel.getInverterSns();
            for (String inverterSn : inverterSns) {
                boolean isSelect = inverterSn.equals(selectContent.getInverterSn());
                if (isSelect) {
                    preSelectListContent.inverterSn = inverterSn;
                }
                View item = generateInverterItem(inverterSn, isSelect);
                ll_list.addView(item);
            }
        }
    }

    private void refreshList() {
        int position;
        // Finds the pending value's index in the model list, which equals the child index because
        // showList adds items in that order. A pending value that is null or not in the list gives
        // -1, so every item turns grey.
        if (preSelectListContent.isSelectInverterSn) {
            position = panelDataFilterModel.getInverterSns().indexOf(preSelectListContent.inverterSn);
        } else {
            position = panelDataFilterModel.getDataLevels().indexOf(preSelectListContent.dataLevel);
        }

        int count = ll_list.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView child_item = (TextView) ll_list.getChildAt(i);
            boolean isSelect = i == position;
            child_item.setTextColor(context.getResources().getColor(isSelect ? R.color.color_079CFB : R.color.color_99000000));
        }
    }

    /**
     * Both wrappers feed generateItem and fill the argument they don't use with an empty string or
     * null.
     */
    private View generateDataLevelItem(final String dataLevel, boolean isSelect) {
        return generateItem("", dataLevel, true, isSelect);
    }

    private View generateInverterItem(final String inverterSn, boolean isSelect) {
        return generateItem(inverterSn, null, false, isSelect);
    }

    private View generateItem(final String inverterSn, final String dataLevel, final boolean isDataLevel, boolean isSelect) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(isSelect ? R.color.color_079CFB : R.color.color_99000000));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setPadding(ViewUtils.dp2px(context, 0), ViewUtils.dp2px(context, 12), ViewUtils.dp2px(context, 0), ViewUtils.dp2px(context, 12));
        textView.setGravity(Gravity.CENTER);
        textView.setText(isDataLevel ? getDataLevelText(dataLevel) : inverterSn);
        textView.setTag(isSelect);
        // A tap only updates the pending choice and recolours the list; nothing reaches
        // selectContent until confirm.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDataLevel) {
                    preSelectListContent.dataLevel = dataLevel;
                } else {
                    preSelectListContent.inverterSn = inverterSn;
                }
                refreshList();
            }
        });
        return textView;
    }

    /**
     * Maps the level codes "0" to "5" to display text: the first two come from string resources
     * and the rest are PV1 to PV4. Any other code gives an empty string.
     */
    private String getDataLevelText(String dataLevel) {
        switch (dataLevel) {
            case "0":
                return context.getString(R.string.全部);
            case "1":
                return context.getString(R.string.output);
            case "2":
                return "PV1";
            case "3":
                return "PV2";
            case "4":
                return "PV3";
            case "5":
                return "PV4";
        }
        return "";
    }

    public interface IPanelDataFilterCallback {
        void select(PanelDataFilterModel.SelectContent selectContent);
    }

    /**
     * isSelectInverterSn decides which of the other two fields confirm commits.
     */
    public static class PreSelectListContent {
        boolean isSelectInverterSn;
        String inverterSn;
        String dataLevel;
    }

}
