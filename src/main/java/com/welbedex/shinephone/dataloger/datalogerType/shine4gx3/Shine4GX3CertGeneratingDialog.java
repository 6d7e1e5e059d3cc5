/*
 * Shows a progress dialog whose title comes from the mode stored in its arguments, and whose bar
 * and percentage text follow the last value passed to setProgress. The value is kept in a field,
 * so a call made before the views exist is applied once onCreateDialog builds them.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shine4gx3;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welbedex.shinephone.R;

/**
 * Progress of a certificate step: mode 0 generate, 1 upload, 2 download. Not cancelable; the
 * screen dismisses it when the step ends.
 */
public class Shine4GX3CertGeneratingDialog extends DialogFragment {
    private static final String KEY_MODE = "mode";
    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * Last progress received. It is 0 until setProgress is called, and onCreateDialog applies it
     * to views created later.
     */
    private int progress;

    public static Shine4GX3CertGeneratingDialog newInstance(int mode) {
        Shine4GX3CertGeneratingDialog dialog = new Shine4GX3CertGeneratingDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_MODE, mode);
        dialog.setArguments(args);
        // On a DialogFragment this stops back presses and outside touches from closing it, so only
        // the caller's dismiss ends it.
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        int mode = requireArguments().getInt(KEY_MODE);
        // Any mode other than 1 or 2 takes the generate title, so mode 0 and unknown modes look
        // the same.
        int title = mode == 1 ? R.string.shine4g_x3_cert_upload : mode == 2 ? R.string.shine4g_x3_cert_download : R.string.shine4g_x3_cert_generate;
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 20dp converted to pixels: at density 2.0 this is 40px on each side.
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        tvProgress = new TextView(requireContext());
        content.addView(progressBar);
        content.addView(tvProgress);
        // Applies any progress that was set before the views existed.
        setProgress(progress);
        return new AlertDialog.Builder(requireContext()).setTitle(title).setView(content).create();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Before onCreateDialog runs the views are still null, so the value is only stored.
        if (progressBar == null) return;
        progressBar.setProgress(progress);
        tvProgress.setText(progress + "%");
    }
}
