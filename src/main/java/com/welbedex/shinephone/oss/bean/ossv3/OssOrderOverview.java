/*
 * Holds five work-order counts and one work order, all read only through getters.
 */
package com.welbedex.shinephone.oss.bean.ossv3;

import com.welbedex.shinephone.oss.bean.OssKForGDMainBean;

/**
 * Work-order counts per status of the OSS home (postOssOrderBrowse) and the latest work order.
 */
public class OssOrderOverview {
    /**
     * Each count is an int that reads 0 when not supplied.
     */
    private int toBeAllocated;
    private int toBeReceived;
    private int inService;
    private int waitForVisit;
    private int completed;
    /**
     * Null when no work order was supplied, so callers must check it before use.
     */
    private OssKForGDMainBean.WorkOrder workOrder;

    public int getToBeAllocated() {
        return toBeAllocated;
    }

    public int getToBeReceived() {
        return toBeReceived;
    }

    public int getInService() {
        return inService;
    }

    public int getWaitForVisit() {
        return waitForVisit;
    }

    public int getCompleted() {
        return completed;
    }

    public OssKForGDMainBean.WorkOrder getWorkOrder() {
        return workOrder;
    }
}
