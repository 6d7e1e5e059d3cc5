/*
 * Shows a list of strings as a drop-down popup under an anchor view, one tappable row per string
 * with thin dividers between rows. The rows are built once in the constructor from the given list,
 * and a tap reports the row index and text to the listener, then closes the popup. show is the
 * only way to create one: it builds the popup, attaches the listener and displays it.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbedex.shinephone.R;

import java.util.List;

/**
 * 通用列表弹窗
 */
public class CommonListPopupWindow extends PopupWindow {

    private final Context mContext;
    private final List<String> mDataList;
    private OnItemClickListener mListener;

    private CommonListPopupWindow(Context context, List<String> dataList) {
        super(context);
        this.mContext = context;
        this.mDataList = dataList;
        initPopup();
    }

    /**
     * 初始化弹窗
     */
    private void initPopup() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_list, null);
        LinearLayout container = contentView.findViewById(R.id.ll_container);

        // Each row keeps its own index in a final local for its click lambda, and the lambda reads
        // mListener at tap time, which is why show can assign the listener after the rows exist.
        // An empty list adds no rows.
        for (int i = 0; i < mDataList.size(); i++) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_list_item, container, false);
            TextView textView = itemView.findViewById(R.id.tv_text);
            textView.setText(mDataList.get(i));

            final int index = i;
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(index, mDataList.get(index));
                }
                dismiss();
            });

            container.addView(itemView);

            // Dividers go only between rows, so n rows get n - 1 dividers and the last row has
            // none.
            if (i != mDataList.size() - 1) {
                View divider = new View(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(0.8f));
                divider.setLayoutParams(params);
                divider.setBackgroundColor(0xFFE0E0E0);
                container.addView(divider);
            }
        }

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup close it; the
        // transparent drawable leaves only the inflated layout visible.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 显示弹窗
     *
     * @param context     上下文
     * @param anchorView  锚点View
     * @param dataList    数据列表
     * @param listener    点击监听
     */
    public static void show(Context context, View anchorView, List<String> dataList, OnItemClickListener listener) {
        CommonListPopupWindow popupWindow = new CommonListPopupWindow(context, dataList);
        popupWindow.mListener = listener;
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * Converts dp to whole pixels, rounding to the nearest: 0.8 dp at density 3.0 gives 2.4 + 0.5
     * = 2.9, truncated to 2 px, and at density 1.0 gives 1 px.
     */
    private int dip2px(float dipValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }
}
