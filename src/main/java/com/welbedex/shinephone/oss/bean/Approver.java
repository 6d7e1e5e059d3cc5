package com.welbedex.shinephone.oss.bean;

import java.io.Serializable;

/**
 * One approver of a work order's business trip: job id, name, decision ("1" passed, "2" rejected,
 * "-1" none after a rejection, else to be reviewed) and its time.
 */
public class Approver implements Serializable {
    private String jobid;
    private String name;
    private String status;
    private String time;

    public String getJobid() {
        return jobid;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }
}
