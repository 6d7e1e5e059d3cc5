/*
 * Lists the permission kinds the app explains to the user. Each constant pairs a drawable icon
 * with a name and an explanation string, fetched through ShineApplication.getAppString.
 */
package com.welbedex.shinephone.util.permission;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

public enum PermissionEnum {
    /**
     * The strings are read once, when the enum is first used. The application must already be able
     * to supply strings, and a later language change does not update them.
     */
    CAMER(R.drawable.permission_camera, ShineApplication.getAppString(R.string.camera_perrmission_name), ShineApplication.getAppString(R.string.camera_perrmission_use)),
    ALBUM(R.drawable.permission_storage, ShineApplication.getAppString(R.string.storage_perrmission_name), ShineApplication.getAppString(R.string.storage_perrmission_use)),
    NOTIFICATIONS(R.drawable.permission_notify, ShineApplication.getAppString(R.string.notification_perrmission_name), ShineApplication.getAppString(R.string.notification_perrmission_use)),
    LOCATION(R.drawable.permission_location, ShineApplication.getAppString(R.string.location_perrmission_name), ShineApplication.getAppString(R.string.location_perrmission_use)),
    BLUETOOTH(R.drawable.permission_bluetooth, ShineApplication.getAppString(R.string.bluetooth_perrmission_name), ShineApplication.getAppString(R.string.bluetooth_perrmission_use));

    /**
     * These fields are public and not final, so code that changes them affects every user of the
     * constant.
     */
    public int perSrc;
    public String perName;
    public String perExplain;

    PermissionEnum(int perSrc, String perName, String perExplain) {
        this.perSrc = perSrc;
        this.perName = perName;
        this.perExplain = perExplain;
    }

}
