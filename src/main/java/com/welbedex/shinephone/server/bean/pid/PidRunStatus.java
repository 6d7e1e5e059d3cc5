package com.welbedex.shinephone.server.bean.pid;

import com.welbedex.shinephone.R;

/**
 * Run status of a PID box as the server reports it (status code), with its text and colour.
 */
public enum PidRunStatus {
    OFFLINE(-1, R.string.all_Lost, R.color.inverter_lost),
    WAITING(0, R.string.all_Waiting, R.color.inverter_wait),
    NORMAL(1, R.string.all_Normal, R.color.oss_status_normal),
    FAULT(2, R.string.all_Fault, R.color.oss_status_fault);

    public final int status;
    public final int statusTextResId;
    public final int colorResId;

    PidRunStatus(int status, int statusTextResId, int colorResId) {
        this.status = status;
        this.statusTextResId = statusTextResId;
        this.colorResId = colorResId;
    }

    /** The status of the code, or null for a code the box does not send. */
    public static PidRunStatus fromStatus(int status) {
        for (PidRunStatus runStatus : values()) {
            if (runStatus.status == status) return runStatus;
        }
        return null;
    }
}
