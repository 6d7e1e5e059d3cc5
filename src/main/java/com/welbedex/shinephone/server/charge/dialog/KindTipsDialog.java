/*
 * showDialog creates the fragment, puts the tip text and listener on its fields, and shows it.
 * onCreateDialog then builds an AlertDialog with a reminder title, that text, a Cancel button and
 * an OK button. Cancel has no handler, while OK calls the listener.
 */
package com.welbedex.shinephone.server.charge.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;

/**
 * A kind reminder before a charger setting: the tip text and a confirm button that goes on.
 */
public class KindTipsDialog extends DialogFragment {
    private String tips;
    private OnConfirmClickListener listener;

    public static void showDialog(FragmentManager fm, String tips, OnConfirmClickListener listener) {
        KindTipsDialog dialog = new KindTipsDialog();
        dialog.tips = tips;
        dialog.listener = listener;
        // The tag is the class name, so the fragment can be found again with findFragmentByTag
        // using that name.
        dialog.show(fm, KindTipsDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.reminder)
                .setMessage(tips)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The null check lets callers pass no listener, in which case OK only closes
                    // the dialog.
                    if (listener != null) listener.onConfirmClick();
                })
                .create();
    }

    /**
     * onConfirmClick runs once for each OK press, from the button's click callback, after the
     * dialog has started to close.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
