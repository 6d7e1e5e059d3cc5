package com.welbedex.power.bean;

/**
 * How far a running firmware upgrade is (uploadInfo); code 0: progress in %, -1 a failed step.
 */
public class UploadInfo {
    private int code;
    private int progress;

    public int getCode() {
        return code;
    }

    public int getProgress() {
        return progress;
    }
}
