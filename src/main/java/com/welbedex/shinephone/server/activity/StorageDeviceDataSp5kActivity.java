package com.welbedex.shinephone.server.activity;

/**
 * The parameters of an SPF5000 storage: the same cells as the SP storage's.
 */
public class StorageDeviceDataSp5kActivity extends StoragedevicedataActivity {
}
