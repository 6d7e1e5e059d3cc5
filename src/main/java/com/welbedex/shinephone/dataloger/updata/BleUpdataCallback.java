/*
 * Events an upgrade reports: start, sending and upgrade progress, send completion, and the final
 * outcome of success, failure or wrong file type.
 */
package com.welbedex.shinephone.dataloger.updata;

public interface BleUpdataCallback {
    /**
     * 开始升级
     */
    void start(boolean isPartialUpdata);

    /**
     * 升级进度
     */
    void updataProgress(int progress);

    /**
     * 发送进度
     */
    void sendProgress(int current,int max);

    /**
     * 发送完成
     */
    void sendFinish();

    /**
     * 升级成功
     */
    void updataSuccess();

    /**
     * 升级失败
     */
    void updataError();

    /**
     * 升级或差分文件类型不对
     */
    void sendFileTypeFail();

}
