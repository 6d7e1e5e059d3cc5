package com.welbedex.shinephone.util.v2;

import android.Manifest;

/**
 * Permission groups the screens ask for together.
 */
public class PermissionCodeUtil {
    public static final String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
