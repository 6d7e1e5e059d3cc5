/*
 * Supplies the ShineWiFi-X2E texts, icons, keys and flags that the shared configuration screens
 * read through BaseConfigResource. Most methods return fixed string or drawable resources.
 * getKeyByType chooses between a shared Bluetooth key, the logged-in user's token and a fixed
 * common key. advanceSetting opens WifiX2ProAdvanceActivity for the serial number in configBean.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinewifix2e;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.bluetooth.constant.BluetoothConstant;
import com.welbedex.shinephone.dataloger.bleconfig.WifiX2ProAdvanceActivity;
import com.welbedex.shinephone.dataloger.config.configresourece.BaseConfigResource;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.datalogupdata.FilePathBean;

public class Wifix2eResource extends BaseConfigResource {


    public Wifix2eResource(Context context) {
        super(context);
    }

    @Override
    public String getDatalogerVersion(FilePathBean filePathBean) {
        return filePathBean.getShineX2e_version();
    }

    @Override
    public String getKeyByType(String type) {
        String userKey;
        // Only types that contain an uppercase "G" get a user key: the shared Bluetooth key when
        // it is non-empty, otherwise the user's token. For example, type "G1" with an empty share
        // key yields getCpowerToken(). Every other type gets the fixed common key, and a null type
        // throws NullPointerException.
        if (type.contains("G")) {
            if (TextUtils.isEmpty(BluetoothConstant.BLUETOOTH_SHARE_KEY)) {
                userKey = Cons.userBean.getCpowerToken();
            } else {
                userKey = BluetoothConstant.BLUETOOTH_SHARE_KEY;
            }
        } else {
            userKey = "DEVICE_COMMON_KEY_PLACEHOLDER";
        }
        return userKey;
    }

    @Override
    public String getBindKey() {
        // Reads Cons.userBean directly, so a user bean must already be set by login before
        // binding.
        return Cons.userBean.getCpowerToken();
    }

    @Override
    public String getScanTips() {
        return context.getString(R.string.confirm_ble_open);
    }

    @Override
    public String bleScanFailTips() {
        // Builds a two-line numbered hint, "1.<two_press>\n2.<disconnect_retry>"; string
        // concatenation turns the int prefixes into text.
        return 1 + "." + context.getString(R.string.two_press) + "\n" + 2 + "." + context.getString(R.string.disconnect_retry);
    }


    @Override
    public int bleScanFailIcon() {
        return R.drawable.ble_guide;
    }

    @Override
    public void advanceSetting() {
        // configBean is inherited from BaseConfigResource and must be filled in before this is
        // called, since only its serial number is passed on.
        WifiX2ProAdvanceActivity.start(context, configBean.getSerialNumber());
    }

    @Override
    public String configFinish() {
        return context.getString(R.string.back_immediately);
    }

    @Override
    public String showTitle() {
        return context.getString(R.string.config_network);
    }

    @Override
    public int getIconResByType() {
        return R.drawable.shinewifi_x2;
    }

    @Override
    public int hasStep() {
        return 4;
    }

    @Override
    public boolean isRestart() {
        return false;
    }

    @Override
    public boolean advanceQt() {
        return false;
    }

    @Override
    public boolean isShowBleScanning() {
        return true;
    }


}
