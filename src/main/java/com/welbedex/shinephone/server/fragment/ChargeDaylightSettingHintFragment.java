/*
 * Passes the charger id through fragment arguments and shows it as the title of a one-button alert
 * that carries the daylight saving reminder.
 */
package com.welbedex.shinephone.server.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.welbedex.shinephone.R;

/**
 * The energy tab's reminder that a charger (its chargeId) still needs its daylight saving time
 * set; the charger's basic settings set it.
 */
public class ChargeDaylightSettingHintFragment extends DialogFragment {

    public static void showDialog(FragmentManager fragmentManager, String chargeId) {
        ChargeDaylightSettingHintFragment fragment = new ChargeDaylightSettingHintFragment();
        Bundle args = new Bundle();
        // Arguments, unlike a field, are kept when the fragment is recreated, so onCreateDialog
        // can still read the id.
        args.putString("chargeId", chargeId);
        fragment.setArguments(args);
        // The tag is fixed, but each call still adds a new dialog.
        fragment.show(fragmentManager, "ChargeDaylightSettingHintFragment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments() throws if the fragment was not made through showDialog(); if the key
        // is missing, the title is null.
        String chargeId = requireArguments().getString("chargeId");
        return new AlertDialog.Builder(requireContext())
                .setTitle(chargeId)
                .setMessage(R.string.charge_daylight_setting_time_tip)
                .setPositiveButton(R.string.all_ok, null)
                .create();
    }
}
