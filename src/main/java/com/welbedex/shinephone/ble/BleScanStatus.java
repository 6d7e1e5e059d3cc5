/*
 * Three scan states: initial, started, and scanning in progress.
 */
package com.welbedex.shinephone.ble;

public enum BleScanStatus {
    SCAN_INIT,
    SCAN_START,
    SCANNIND

}
