/*
 * Shows a single- or multi-choice AlertDialog inside a DialogFragment. Companion fills the
 * dialog's fields directly and shows it, and onCreateDialog picks the mode by whether checked was
 * set. While the dialog is open, taps only update index or checked. The listener hears the result
 * only when OK is pressed; the cancel button just dismisses.
 */
package com.welbedex.shinephone.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one entry, or several, of a list of names. Callers reach it through Companion, as the
 * screens that use it expect.
 */
public class PickerDialog2 extends DialogFragment {

    /**
     * A shared static instance, so Java code can write PickerDialog2.Companion.show(...) the way
     * Kotlin calls a companion object.
     */
    public static final Companion Companion = new Companion();

    public interface OnSelectItemListener {
        void onSelect(String item, int index);
    }

    public interface OnMultipleSelectListener {
        void onSelect(List<Integer> checkedIndexes);
    }

    private String title;
    private String[] items;
    private int index;
    /**
     * Null in single mode. In multiple mode it holds one flag per item, changed in place as the
     * user taps.
     */
    private boolean[] checked;
    private OnSelectItemListener listener;
    private OnMultipleSelectListener multipleListener;

    /** One entry, called on the class itself (as the Kotlin rows do). */
    public static void show(FragmentManager fragmentManager, String title, String[] items, int index, OnSelectItemListener listener) {
        Companion.show(fragmentManager, title, items, index, listener);
    }

    public static class Companion {
        /** One entry; index is the entry selected when the dialog opens (-1: none). */
        public void show(FragmentManager fragmentManager, String title, String[] items, int index, OnSelectItemListener listener) {
            PickerDialog2 dialog = new PickerDialog2();
            dialog.title = title;
            dialog.items = items;
            dialog.index = index;
            dialog.listener = listener;
            dialog.show(fragmentManager, PickerDialog2.class.getName());
        }

        /** Several entries; checkedIndexes are checked when the dialog opens. */
        public void showMultiple(FragmentManager fragmentManager, String title, String[] items, int[] checkedIndexes, OnMultipleSelectListener listener) {
            PickerDialog2 dialog = new PickerDialog2();
            dialog.title = title;
            dialog.items = items;
            dialog.checked = new boolean[items.length];
            // Indexes outside the list are skipped: with three items, {1, 5, -1} checks only item
            // 1.
            for (int i : checkedIndexes) {
                if (i >= 0 && i < items.length) dialog.checked[i] = true;
            }
            dialog.multipleListener = listener;
            dialog.show(fragmentManager, PickerDialog2.class.getName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title)
                .setNegativeButton(R.string.all_no, null);
        if (checked != null) {
            builder.setMultiChoiceItems(items, checked, (d, which, isChecked) -> checked[which] = isChecked)
                    .setPositiveButton(R.string.all_ok, (d, which) -> {
                        // Indexes are collected in ascending order; with nothing checked the
                        // listener is still called, with an empty list.
                        List<Integer> indexes = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) indexes.add(i);
                        }
                        multipleListener.onSelect(indexes);
                    });
        } else {
            // index -1 shows no entry selected; each tap records the new position.
            builder.setSingleChoiceItems(items, index, (d, which) -> index = which)
                    .setPositiveButton(R.string.all_ok, (d, which) -> {
                        // If nothing was tapped and no valid index was given, OK closes the dialog
                        // without calling the listener.
                        if (index >= 0 && index < items.length) listener.onSelect(items[index], index);
                    });
        }
        return builder.create();
    }
}
