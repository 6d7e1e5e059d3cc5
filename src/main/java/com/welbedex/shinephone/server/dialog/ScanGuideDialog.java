/*
 * Shows a one-button alert that says where to find the QR code to scan. show() adds a new instance
 * under the class name as tag, and onCreateDialog builds the alert from string resources.
 */
package com.welbedex.shinephone.server.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;

/**
 * Tells where the QR code to scan is: on the label of the device.
 */
public class ScanGuideDialog extends DialogFragment {

    public static void show(FragmentManager fragmentManager) {
        new ScanGuideDialog().show(fragmentManager, ScanGuideDialog.class.getName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The alert is built here rather than in show(), so DialogFragment can build it again when
        // the fragment is recreated; the OK button has no listener and only dismisses.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.m扫码)
                .setMessage(R.string.smarthome_scan_guide)
                .setPositiveButton(R.string.all_ok, null)
                .create();
    }
}
