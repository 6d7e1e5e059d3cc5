package com.welbedex.shinephone.oss.bean;

import java.util.List;

/**
 * A business-trip application of a work order: destination, dates, transport (an index of the
 * form's list), companions, its state ("1" passed, "2" rejected, else to be reviewed), the reason
 * of a rejection and its approvers.
 */
public class ApplicationBean {
    private String workOrderId;
    private String title;
    private String time;
    private String businessTrip;
    private String travelDate;
    private String returnDate;
    private String transportation;
    private String companion;
    private String status;
    private String theReason;
    private List<Approver> approvers;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getBusinessTrip() {
        return businessTrip;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public String getTransportation() {
        return transportation;
    }

    public String getCompanion() {
        return companion;
    }

    public String getStatus() {
        return status;
    }

    public String getTheReason() {
        return theReason;
    }

    public List<Approver> getApprovers() {
        return approvers;
    }

    public void setApprovers(List<Approver> approvers) {
        this.approvers = approvers;
    }
}
