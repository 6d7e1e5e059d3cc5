package com.welbedex.shinephone.util.max;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.T;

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

    /**
     * A whole, right write reply (6 or 16) of the tool (ModbusUtil).
     */
    public static boolean checkReceiverFull(byte[] frame) {
        byte[] rtu = ModbusUtil.modbus(frame);
        return rtu != null && rtu.length == 8 && (rtu[1] == 6 || rtu[1] == 16);
    }

    /**
     * A right reply to a 16 (write registers); a wrong one says so.
     */
    public static boolean isCheckFull10(Context context, byte[] frame) {
        byte[] rtu = ModbusUtil.modbus(frame);
        boolean ok = rtu != null && rtu.length == 8 && rtu[1] == 16;
        if (!ok) {
            T.make(R.string.all_failed, context);
        }
        return ok;
    }
}
