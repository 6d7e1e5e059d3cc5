/*
 * Dialog with Save and Cancel buttons. Each button reports the user's choice to the Listener given
 * through setListener.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx3;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.R;

/**
 * Asks before the certificate request file is saved to the phone.
 */
public class Shine4GX3CertDownloadConfirmDialog extends DialogFragment {
    /**
     * A plain field that is not kept in the fragment's saved state. After the fragment is
     * recreated it is null until setListener is called again, and then the buttons only close the
     * dialog.
     */
    private Listener listener;

    public interface Listener {
        void onConfirmSave();

        void onCancelSave();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back presses and outside taps do not dismiss the dialog, so the choice comes from one of
        // the two buttons.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.shine4g_x3_cert_download)
                .setMessage(R.string.shine4g_x3_cert_save_confirm)
                .setPositiveButton(R.string.m182保存, (d, w) -> {
                    // The null check lets the dialog close quietly when no listener is set.
                    if (listener != null) listener.onConfirmSave();
                })
                .setNegativeButton(R.string.cancel, (d, w) -> {
                    if (listener != null) listener.onCancelSave();
                })
                .create();
    }
}
