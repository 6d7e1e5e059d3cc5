/*
 * Callback interface that reports a failed write, or a successful one with progress counts and the
 * bytes just written.
 */
package com.welbedex.shinephone.bluetooth;

public interface BleWriteMonitor {

    // 写入失败
    void writeFail();

    // 写入成功
    void writeSuccess(int current, int total, byte[] justWrite);

}
