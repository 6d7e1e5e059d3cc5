/*
 * Bottom sheet that shows a string array on a number picker wheel and returns the chosen string
 * and its index. show stores the title, values, start index, wrap flag and listener on a new
 * instance before showing it. onCreateDialog inflates the layout, and initView fills the wheel
 * from those fields. When confirm is tapped, onClick reads the wheel. The inputs live only in
 * fields, not in fragment arguments.
 */
package com.welbedex.shinephone.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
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
import com.welbedex.shinephone.util.ViewUtils;

public class PickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private OnSelectItemListener listener;
    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private View view_center;
    private NumberPickerView picker_view;

    private String title;
    private String[] values;
    private int selectPos;
    /**
     * Whether the wheel loops from the last item back to the first; only the six-argument show
     * changes it.
     */
    private boolean wrap = true;


    /**
     * @param fragmentManager FragmentManager
     * @param title           标题
     * @param values          选择项目
     * @param selectPos       选中项目
     * @param listener        监听器
     */
    public static void show(FragmentManager fragmentManager, String title, String[] values, int selectPos, OnSelectItemListener listener) {
        PickerDialog dialog = new PickerDialog();
        dialog.title = title;
        dialog.values = values;
        dialog.listener = listener;
        dialog.selectPos = selectPos;
        dialog.show(fragmentManager, PickerDialog.class.getName());
    }

    /**
     * Same as the shorter show, with wrap choosing whether the wheel loops past its ends.
     */
    public static void show(FragmentManager fragmentManager, String title, String[] values, int selectPos, boolean wrap, OnSelectItemListener listener) {
        PickerDialog dialog = new PickerDialog();
        dialog.title = title;
        dialog.values = values;
        dialog.listener = listener;
        dialog.selectPos = selectPos;
        dialog.wrap = wrap;
        dialog.show(fragmentManager, PickerDialog.class.getName());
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
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_picker, null, false);
        initView(view);
        dialog.setContentView(view);
        // Dragging the sheet down does not hide it.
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

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        tv_title.setText(title);

        root.setBackground(ViewUtils.createShape(requireContext(),
                Color.WHITE,
                20));

        view_center.setBackground(ViewUtils.createShape(requireContext(),
                Color.parseColor("#14000000"),
                6));

        tv_cancel.setBackground(ViewUtils.createShape(requireContext(),
                getResources().getColor(R.color.color_F6F7F8),
                40));

        tv_confirm.setBackground(ViewUtils.createShape(requireContext(),
                getResources().getColor(R.color.color_378FFA),
                40));

        // The wheel indexes values directly. For three values the range is 0 to 2, and on confirm
        // getValue is used as an index into values.
        picker_view.setDisplayedValues(values);
        picker_view.setMinValue(0);
        picker_view.setMaxValue(values.length - 1);
        picker_view.setWrapSelectorWheel(wrap);
        // A negative selectPos leaves the wheel at its own initial value.
        if (selectPos >= 0) {
            picker_view.setValue(selectPos);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            // Without a listener, confirm neither reports nor dismisses, so the sheet stays open.
            if (listener != null) {
                int valueIndex = picker_view.getValue();
                String value = values[valueIndex];
                listener.onSelect(value, valueIndex);
                dismissAllowingStateLoss();
            }
        }
    }

    public interface OnSelectItemListener {
        void onSelect(String value, int pos);
    }
}
