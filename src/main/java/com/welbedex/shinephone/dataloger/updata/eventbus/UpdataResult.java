package com.welbedex.shinephone.dataloger.updata.eventbus;

/**
 * How a datalogger firmware upgrade ended, for the screen before it.
 */
public class UpdataResult {
    private final boolean success;

    public UpdataResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
