package com.welbedex.shinephone.server.activity;

/**
 * The parameters of a Sacolar storage: the same cells as the SP storage's.
 */
public class StorageSkDeviceDataActivity extends StoragedevicedataActivity {
}
