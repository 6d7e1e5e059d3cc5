/*
 * Lets the user choose which values a work mode repeats on, where the tag "0" means every day and
 * excludes every other value. show() copies the caller's list into selectValues. Each row's click
 * toggles values in that list under the exclusivity and empty-selection rules and then calls
 * refreshUi(). refreshUi() redraws each row's icon from the list. Confirm hands the list to the
 * listener, and cancel discards the changes.
 */
package com.welbedex.shinephone.server.balcony.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkModeRepeatSelectDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Tag of the every-day row. Choosing it clears every other value, and choosing any other value
     * removes it.
     */
    private static final String EVERY_DAY_EXECUTE = "0";

    private LinearLayout ll_content;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private List<String> selectValues;
    private OnSelectRepeatValuesListener listener;
    /**
     * When true, an empty or null starting list becomes ["0"] in show().
     */
    private boolean defaultEveryDayWhenEmpty = true;
    /**
     * When false, a click never removes the last selected value.
     */
    private boolean allowEmptySelection;

    /**
     * Shorthand for every day by default, with no empty selection allowed.
     */
    public static void show(FragmentManager fragmentManager, List<String> oldSelectValues, OnSelectRepeatValuesListener listener) {
        show(fragmentManager, oldSelectValues, true, false, listener);
    }

    public static void show(FragmentManager fragmentManager, List<String> oldSelectValues, boolean defaultEveryDayWhenEmpty, OnSelectRepeatValuesListener listener) {
        show(fragmentManager, oldSelectValues, defaultEveryDayWhenEmpty, false, listener);
    }

    public static void show(FragmentManager fragmentManager, List<String> oldSelectValues, boolean defaultEveryDayWhenEmpty, boolean allowEmptySelection, OnSelectRepeatValuesListener listener) {
        WorkModeRepeatSelectDialog workModeRepeatSelectDialog = new WorkModeRepeatSelectDialog();
        workModeRepeatSelectDialog.defaultEveryDayWhenEmpty = defaultEveryDayWhenEmpty;
        workModeRepeatSelectDialog.allowEmptySelection = allowEmptySelection;
        // Example: with a null list and defaultEveryDayWhenEmpty false, the list starts empty, and
        // confirm sends it empty unless the user taps a row.
        if (oldSelectValues == null || oldSelectValues.isEmpty()) {
            workModeRepeatSelectDialog.selectValues = new ArrayList<>();
            if (defaultEveryDayWhenEmpty) {
                workModeRepeatSelectDialog.selectValues.add(EVERY_DAY_EXECUTE);
            }
        } else {
            // A copy, so toggling never changes the caller's list.
            workModeRepeatSelectDialog.selectValues = new ArrayList<>(oldSelectValues);
        }
        workModeRepeatSelectDialog.listener = listener;
        workModeRepeatSelectDialog.show(fragmentManager, WorkModeRepeatSelectDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Only show() sets the list, so a re-created sheet starts with nothing selected.
        if (selectValues == null) {
            selectValues = new ArrayList<>();
        }
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_work_mode_repeat_select, null, false);
        initView(contentView);
        dialog.setContentView(contentView);
        dialog.getBehavior().setHideable(false);
        dialog.getBehavior().setDraggable(false);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        return dialog;
    }

    private void initView(View contentView) {
        ll_content = contentView.findViewById(R.id.ll_content);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        contentView.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 24.0F, 24.0F, 0.0F, 0.0F));
        tv_cancel.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12.0F));
        tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_1A378FFA), 12.0F));

        setListener();
        refreshUi();
    }

    /**
     * Every row's ImageView must follow selectValues after each change. A row's tag is its value,
     * and the first ImageView child in a row gets the selected or unselected icon.
     */
    private void refreshUi() {
        int childCount = ll_content.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup childView;
            // The second row holds its selectable item as its own second child
            if (i == 1) {
                childView = (ViewGroup) ((ViewGroup) ll_content.getChildAt(i)).getChildAt(1);
            } else {
                childView = (ViewGroup) ll_content.getChildAt(i);
            }
            int childCount1 = childView.getChildCount();
            String tag = (String) childView.getTag();
            for (int j = 0; j < childCount1; j++) {
                View childAt = childView.getChildAt(j);
                if (childAt instanceof ImageView) {
                    ((ImageView) childAt).setImageResource(selectValues.contains(tag) ? R.drawable.ic_select_4 : R.drawable.ic_unselect_4);
                    break;
                }
            }
        }
    }

    private void setListener() {
        int childCount = ll_content.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView;
            // Uses the same nesting as refreshUi(), so the click listener sits on the view that
            // holds the tag.
            if (i == 1) {
                childView = ((ViewGroup) ll_content.getChildAt(i)).getChildAt(1);
            } else {
                childView = ll_content.getChildAt(i);
            }
            // Each lambda captures its own row's tag when it is created.
            String tag = (String) childView.getTag();
            childView.setOnClickListener(v -> {
                // Tapping every day when it is off selects it alone. Tapping it when it is on
                // clears it only if empty selection is allowed.
                if (EVERY_DAY_EXECUTE.equals(tag)) {
                    if (!selectValues.contains(EVERY_DAY_EXECUTE)) {
                        selectValues.clear();
                        selectValues.add(EVERY_DAY_EXECUTE);
                        refreshUi();
                    } else if (allowEmptySelection) {
                        selectValues.remove(EVERY_DAY_EXECUTE);
                        refreshUi();
                    }
                } else if (!selectValues.contains(tag)) {
                    selectValues.add(tag);
                    selectValues.remove(EVERY_DAY_EXECUTE);
                    refreshUi();
                } else if (allowEmptySelection || selectValues.size() > 1) {
                    selectValues.remove(tag);
                    refreshUi();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            dismissAllowingStateLoss();
        } else if (v == tv_confirm) {
            if (listener != null) {
                // The listener gets the dialog's own list, not a copy.
                listener.onSelect(selectValues);
            }
            dismissAllowingStateLoss();
        }
    }

    public interface OnSelectRepeatValuesListener {
        void onSelect(List<String> selectValues);
    }
}
