/*
 * The nested Builder writes the message and listener straight into a new dialog's fields, and
 * onCreateDialog reads them into a platform AlertDialog.
 */
package com.welbedex.shinephone.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.R;

/**
 * Asks the user to confirm a setting that has no value of its own: OK hands "1" to the listener,
 * Cancel closes the dialog.
 */
public class ComfirDialog extends DialogFragment {
    /**
     * Set only through the Builder, and held in a field rather than in fragment arguments.
     */
    private String text;
    /**
     * May stay null, in which case OK only closes the dialog.
     */
    private InputDialog.OnPositiveListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(text)
                .setPositiveButton(R.string.all_ok, (d, w) -> {
                    if (listener != null) listener.onPositive("1");
                })
                .setNegativeButton(R.string.all_no, null)
                .create();
    }

    public static class Builder {
        /**
         * Each Builder wraps a single dialog, so calling create twice returns the same instance.
         */
        private final ComfirDialog dialog = new ComfirDialog();

        public Builder setText_2(String text) {
            dialog.text = text;
            return this;
        }

        public Builder setPositiveLisener(InputDialog.OnPositiveListener listener) {
            dialog.listener = listener;
            return this;
        }

        public ComfirDialog create() {
            return dialog;
        }
    }
}
