/*
 * Companion.show sets the title, list, preselected index and listener on a new instance and shows
 * it. onCreateDialog combines a single-choice list with a text field, and tapping an entry copies
 * it into the field. On OK the trimmed text is matched back against the list to recover its index.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;

import java.util.Arrays;

/**
 * Picks one entry of a list, or takes a value typed in its own field; a typed value that is no
 * entry comes back with index -1. Callers reach it through Companion.
 */
public class PickerDialog4 extends DialogFragment {

    /**
     * A static instance, so callers write PickerDialog4.Companion.show(...).
     */
    public static final Companion Companion = new Companion();

    public interface OnSelectListener {
        void onSelect(String item, int index);
    }

    private String title;
    private String[] items;
    private int index;
    private OnSelectListener listener;

    public static class Companion {
        public void show(FragmentManager fragmentManager, String title, String[] items, int index, OnSelectListener listener) {
            PickerDialog4 dialog = new PickerDialog4();
            dialog.title = title;
            dialog.items = items;
            dialog.index = index;
            dialog.listener = listener;
            dialog.show(fragmentManager, PickerDialog4.class.getName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setSingleLine();
        // An index out of range, such as -1, leaves the field empty and no entry checked.
        if (index >= 0 && index < items.length) input.setText(items[index]);
        return new AlertDialog.Builder(requireContext()).setTitle(title)
                .setSingleChoiceItems(items, index, (d, which) -> input.setText(items[which]))
                .setView(input)
                .setNegativeButton(R.string.all_no, null)
                .setPositiveButton(R.string.all_ok, (d, which) -> {
                    String value = input.getText().toString().trim();
                    // Empty input sends nothing. The lookup is exact after trimming, so "5 "
                    // matches an entry "5" but "5.0" gives -1.
                    if (!TextUtils.isEmpty(value)) listener.onSelect(value, Arrays.asList(items).indexOf(value));
                })
                .create();
    }
}
