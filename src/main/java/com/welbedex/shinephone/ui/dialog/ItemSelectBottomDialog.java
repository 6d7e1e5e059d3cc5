/*
 * Shows a title and a list of strings in an AlertDialog hosted by a DialogFragment. show creates
 * the fragment, stores title, items and listener in fields and shows it under the class name tag.
 * A tap passes the item text and its index to the listener, and the AlertDialog list closes
 * itself. Because these are fields rather than arguments, a dialog restored by the system has null
 * title, items and listener.
 */
package com.welbedex.shinephone.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A titled list of items; tapping one closes the dialog and hands the item and its position on.
 */
public class ItemSelectBottomDialog extends DialogFragment {
    private String title;
    private String[] items;
    private OnSelectItemListener listener;

    public interface OnSelectItemListener {
        void onSelect(String name, int position);
    }

    public static ItemSelectBottomDialog show(FragmentManager fragmentManager, String title, String[] items, OnSelectItemListener listener) {
        ItemSelectBottomDialog dialog = new ItemSelectBottomDialog();
        dialog.title = title;
        dialog.items = items;
        dialog.listener = listener;
        dialog.show(fragmentManager, ItemSelectBottomDialog.class.getName());
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(items, (dialog, which) -> {
                    // With a null listener a tap still closes the dialog.
                    if (listener != null) {
                        listener.onSelect(items[which], which);
                    }
                })
                .create();
    }
}
