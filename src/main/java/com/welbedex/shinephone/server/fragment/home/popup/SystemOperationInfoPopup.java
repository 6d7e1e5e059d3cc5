/*
 * Shows a drop-down popup listing a heading text and an info text for each IShowText, with an
 * optional title above them. A static show builds the popup, init inflates and styles the frame,
 * and refreshUI fills ll_list. The overload without a title returns the popup so the caller can
 * later push fresh values through updateData, which rewrites only the info text of rows already
 * built. Resource is a fixed pair for callers that have no IShowText of their own.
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

public class SystemOperationInfoPopup extends PopupWindow {
    private Context context;
    private List<IShowText> showTexts;
    private LinearLayout ll_list;
    private ScrollView root_view;
    private String title;
    private TextView tvTitle;

    private SystemOperationInfoPopup(Context context, List<IShowText> showTexts) {
        this.context = context;

        this.showTexts = showTexts;
    }

    public static SystemOperationInfoPopup show(Context context, List<IShowText> showTexts, View anchorView) {
        SystemOperationInfoPopup popup = new SystemOperationInfoPopup(context, showTexts);
        popup.init();
        popup.showAsDropDown(anchorView);
        return popup;
    }

    /**
     * title is assigned before init because refreshUI reads it there. This overload returns
     * nothing, so its popup cannot be updated afterwards.
     */
    public static void show(Context context, String title, List<IShowText> showTexts, View anchorView) {
        SystemOperationInfoPopup popup = new SystemOperationInfoPopup(context, showTexts);
        popup.title = title;
        popup.init();
        popup.showAsDropDown(anchorView);
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.system_operation_info_popup, null, false);
        initView(view);
        setContentView(view);
        setOutsideTouchable(true);

        refreshUI();
    }

    private void refreshUI() {
        // Without a title the header is set to GONE, so it takes no space rather than showing
        // empty.
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // Clearing first keeps rows from doubling if refreshUI runs more than once.
        ll_list.removeAllViews();
        for (IShowText showText : showTexts) {
            View view = generateView(showText);
            ll_list.addView(view);
        }
    }

    /**
     * Rows are matched by position, and only the first min(row count, list size) rows change. For
     * example, with 3 rows and a 5-entry list, entries 3 and 4 are dropped; with a 2-entry list,
     * the third row keeps its old text. Heading texts are never rewritten, and no row is added or
     * removed.
     */
    public void updateData(List<IShowText> showTexts) {
        this.showTexts = showTexts;
        for (int i = 0; i < ll_list.getChildCount(); i++) {
            if (i < showTexts.size()) {
                View view = ll_list.getChildAt(i);
                TextView tvInfo = view.findViewById(R.id.tv_info);
                tvInfo.setText(showTexts.get(i).getInfo());
            }
        }
    }

    private View generateView(IShowText showText) {
        View view = LayoutInflater.from(context).inflate(R.layout.system_operation_info_item, ll_list, false);
        TextView tvSn = view.findViewById(R.id.tv_inverter_sn);
        TextView tvInfo = view.findViewById(R.id.tv_info);
        tvSn.setText(showText.getInverterSn());
        tvInfo.setText(showText.getInfo());
        return view;
    }

    private void initView(View view) {
        ll_list = view.findViewById(R.id.ll_list);
        root_view = view.findViewById(R.id.root_view);
        tvTitle = view.findViewById(R.id.tv_title);
        root_view.setBackground(ViewUtils.createStrokeShapeWithBackground(
                context,
                context.getResources().getColor(android.R.color.white),
                context.getResources().getColor(R.color.color_CCCCD0)
                , 1, 4)
        );
    }

    /**
     * Fixed pair: title feeds the heading text and content feeds the info text.
     */
    public static class Resource implements IShowText {
        private String title;
        private String content;

        public Resource(String title, String content) {
            this.title = title;
            this.content = content;
        }

        @Override
        public String getInverterSn() {
            return title;
        }

        @Override
        public String getInfo() {
            return content;
        }
    }

    public interface IShowText {
        String getInverterSn();

        String getInfo();
    }
}
