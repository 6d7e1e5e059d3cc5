/*
 * Shows a bottom sheet with a title, a list of rows and a confirm button that closes it; each row
 * has a name, a value, and an optional icon and unit. show stores the title and the ItemData list
 * on a new fragment. onCreateDialog inflates the frame, and initView inflates one row per item, in
 * list order, into the container ll_content. A row hides its icon when iconResId holds the marker
 * -1, and hides its unit when the unit is empty.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.List;

/**
 * 显示带图标的列表数据
 */
public class InfoListDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView tv_title;
    private LinearLayout ll_content;
    private TextView tv_confirm;
    private String title;
    /**
     * The list is read only while the view is built, so later changes to it do not show in an open
     * dialog.
     */
    private List<ItemData> datas;

    public static void show(FragmentManager fragmentManager, String title, List<ItemData> datas) {
        InfoListDialog infoListDialog = new InfoListDialog();
        infoListDialog.title = title;
        infoListDialog.datas = datas;
        infoListDialog.show(fragmentManager, InfoListDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 创建BottomSheetDialog
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // 设置BottomSheet的内容视图
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_info_list, null, false);
        initView(view);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.getBehavior().setDraggable(false);
        // Expanded, not hideable and not draggable, so the sheet cannot be swiped away.
        bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return bottomSheetDialog;
    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        ll_content = view.findViewById(R.id.ll_content);
        tv_confirm = view.findViewById(R.id.tv_confirm);

        tv_confirm.setOnClickListener(this);
        //背景
        view.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24, 24, 0, 0));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12));

        //set title
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        //data
        for (ItemData itemData : datas) {
            // Each ItemData becomes one inflated row, appended below the row before it.
            ll_content.addView(generateItemView(itemData));
        }
    }

    private View generateItemView(ItemData itemData) {
        // Inflating against ll_content without attaching gives the row layout params for that
        // container; initView attaches it afterwards with addView.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.item_info_list, ll_content, false);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_value = view.findViewById(R.id.tv_value);
        TextView tv_unit = view.findViewById(R.id.tv_unit);
        //数据展示
        if (itemData.iconResId == -1) {
            iv_icon.setVisibility(View.GONE);
        } else {
            iv_icon.setVisibility(View.VISIBLE);
            iv_icon.setImageResource(itemData.iconResId);
        }
        tv_name.setText(itemData.name);
        tv_value.setText(itemData.value);
        // An empty or null unit hides the unit view.
        if (TextUtils.isEmpty(itemData.unit)) {
            tv_unit.setVisibility(View.GONE);
        } else {
            tv_unit.setVisibility(View.VISIBLE);
            tv_unit.setText(itemData.unit);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_confirm) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * 数据dto
     */
    public static class ItemData {
        /**
         * Package-private fields that generateItemView reads directly.
         */
        String name;
        int iconResId;
        String value;
        String unit;

        public ItemData(String name, int iconResId, String value, String unit) {
            this.name = name;
            this.iconResId = iconResId;
            this.value = value;
            this.unit = unit;
        }

        /**
         * A row with no icon and no unit: it passes -1 and "" so both of those views are hidden.
         */
        public ItemData(String name, String value) {
            this(name, -1, value, "");
        }
    }
}
