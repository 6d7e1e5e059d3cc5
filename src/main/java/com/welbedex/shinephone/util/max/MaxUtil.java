package com.welbedex.shinephone.util.max;

import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;

/**
 * Helpers of the on-site tools.
 */
public class MaxUtil {

    /**
     * Asks (with the message) to open the phone's Wi-Fi settings; Cancel closes the prompt.
     */
    public static void showJumpWifiSetCancel(FragmentActivity act, String message) {
        new CircleDialog.Builder()
                .setTitle(act.getString(R.string.温馨提示))
                .setText(message)
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setNegative(act.getString(R.string.all_no), null)
                .setPositive(act.getString(R.string.all_ok), v -> act.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                .show(act.getSupportFragmentManager());
    }

    /**
     * Asks (with the message) to open the phone's Wi-Fi settings; OK opens them.
     */
    public static void showJumpWifiSet(FragmentActivity act, String message) {
        new CircleDialog.Builder()
                .setTitle(act.getString(R.string.温馨提示))
                .setText(message)
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setPositive(act.getString(R.string.all_ok), v -> act.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)))
                .show(act.getSupportFragmentManager());
    }
}
