/*
 * Bottom sheet that shows Item objects by their optionName on a non-wrapping number picker and
 * returns the chosen Item on confirm. show stores the title, items, preselected Item, cancel flag
 * and listener in fields. onCreateDialog inflates the layout, and initView finds the preselected
 * position and fills the wheel. selectValue is shared state: the wheel's change listener
 * overwrites it, showOrHideHint reads its hint to show or hide the info icon, and onClick reports
 * it or opens a dialog with its hint.
 */
package com.welbedex.shinephone.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.power.view.NumberPickerView;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.Objects;

public class PickerDialogV3 extends BottomSheetDialogFragment implements View.OnClickListener {
    private OnSelectItemListener listener;
    private View iv_hint;
    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private View view_center;
    private NumberPickerView picker_view;

    private String title;
    private Item[] values;
    private Item selectValue;
    /**
     * False hides the cancel button, leaving only confirm.
     */
    private boolean showCancel = true;

    public static void show(FragmentManager fragmentManager, String title, Item[] values, Item selectValue, OnSelectItemListener listener) {
        PickerDialogV3 dialog = new PickerDialogV3();
        dialog.title = title;
        dialog.values = values;
        dialog.listener = listener;
        dialog.selectValue = selectValue;
        dialog.show(fragmentManager, PickerDialogV3.class.getName());
    }

    /**
     * Like the five-argument show, with showCancel deciding whether the cancel button is visible.
     */
    public static void show(FragmentManager fragmentManager, String title, Item[] values, Item selectValue, boolean showCancel, OnSelectItemListener listener) {
        PickerDialogV3 dialog = new PickerDialogV3();
        dialog.title = title;
        dialog.values = values;
        dialog.listener = listener;
        dialog.selectValue = selectValue;
        dialog.showCancel = showCancel;
        dialog.show(fragmentManager, PickerDialogV3.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (values == null) {
            // Recreated by the system without the values and listener passed to show; close it.
            dismissAllowingStateLoss();
            return dialog;
        }
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_picker_v3, null, false);
        initView(view);
        dialog.setContentView(view);
        dialog.getBehavior().setHideable(false);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View root) {
        tv_title = root.findViewById(R.id.tv_title);
        tv_cancel = root.findViewById(R.id.tv_cancel);
        tv_confirm = root.findViewById(R.id.tv_confirm);
        view_center = root.findViewById(R.id.view_center);
        picker_view = root.findViewById(R.id.picker_view);
        iv_hint = root.findViewById(R.id.iv_hint);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        iv_hint.setOnClickListener(this);

        tv_title.setText(title);

        if (showCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
        root.setBackground(ViewUtils.createShape(requireContext(),
                Color.WHITE,
                20,
                20,
                0,
                0));

        view_center.setBackground(ViewUtils.createShape(requireContext(),
                getResources().getColor(R.color.color_14000000),
                10));

        tv_cancel.setBackground(ViewUtils.createShape(requireContext(),
                getResources().getColor(R.color.color_0A000000),
                12));

        tv_confirm.setBackground(ViewUtils.createShape(requireContext(),
                getResources().getColor(R.color.color_1A378FFA),
                12));
        // Keeps selectValue in step with the wheel, so confirm and the hint icon follow the item
        // now shown rather than the one passed to show.
        picker_view.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                selectValue = values[newVal];
                showOrHideHint();
            }
        });
        // Matching uses Item.equals, which compares only value. If several items match, the last
        // one wins, and with no match the wheel starts at 0. For example, items with values 1, 2,
        // 2 and a selectValue with value 2 start the wheel at index 2.
        int selectValuePosition = 0;
        String[] valueStrings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // Until the wheel moves, selectValue stays the caller's object even when it matches an
            // entry, so confirming straight away reports that object.
            if (values[i].equals(selectValue)) {
                selectValuePosition = i;
            }
            valueStrings[i] = values[i].optionName;
        }
        picker_view.setDisplayedValues(valueStrings);
        picker_view.setMinValue(0);
        picker_view.setMaxValue(values.length - 1);
        picker_view.setValue(selectValuePosition);
        picker_view.setWrapSelectorWheel(false);
        // Sets the hint icon for the starting selection; the change listener above handles later
        // moves.
        showOrHideHint();
    }

    /**
     * The info icon shows only when the current item has a hint that is neither null nor empty.
     */
    private void showOrHideHint() {
        if (TextUtils.isEmpty(selectValue.hint)) {
            iv_hint.setVisibility(View.GONE);
        } else {
            iv_hint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (listener != null) {
                listener.onSelect(selectValue);
                dismissAllowingStateLoss();
            }
        } else if (v == iv_hint) {
            // Opens the hint in a child dialog titled with the item name; the picker is not
            // dismissed.
            IKnowDialog2.show(getChildFragmentManager(),
                    selectValue.optionName,
                    selectValue.hint);
        }
    }

    /**
     * One picker option: optionName is the text on the wheel, hint is the optional text behind the
     * info icon, and value is the payload that equals compares.
     */
    public static class Item {
        public String optionName;
        public String hint;
        public Object value;

        public static Item newInstance(String optionName, String hint, Object value) {
            return new Item(optionName, hint, value);
        }

        public static Item newInstance(String optionName) {
            return new Item(optionName, null, null);
        }

        public static Item newInstance(String optionName, Object value) {
            return new Item(optionName, null, value);
        }

        private Item(String optionName, String hint, Object value) {
            this.optionName = optionName;
            this.hint = hint;
            this.value = value;
        }

        /**
         * Two items are equal when their value fields are equal, whatever their names or hints.
         * Items with a null value, such as those made by newInstance(optionName), all equal each
         * other.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            Item item = (Item) obj;
            return Objects.equals(value, item.value);
        }
    }

    public interface OnSelectItemListener {
        void onSelect(Item item);
    }

}
