/*
 * Holds one work order or customer-service question as read from the server's JSON: ids, state
 * codes, customer and engineer details, times, the raw service report and its approvers. It
 * crosses Android components as a Parcelable. Instead of writing fields one by one, it writes its
 * whole Gson JSON as one string and reads it back with Gson. Any field Gson can map is therefore
 * carried with no parcel code. setApprover turns a single approver into a one-element list.
 */
package com.welbedex.shinephone.oss.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A work order (工单) as the OSS and server lists and details read it. status: 1 to be allocated,
 * 2 to be received, 3 in service, 4 waiting for a return visit, 5 completed, 6 business-trip
 * approval, 7 comment. type 2 marks rows of the work-order list.
 */
public class OssGDQuestionListBean implements Parcelable {
    /**
     * createFromParcel must read exactly the one string that writeToParcel wrote; a new field
     * needs no change here as long as Gson can map it.
     */
    public static final Creator<OssGDQuestionListBean> CREATOR = new Creator<OssGDQuestionListBean>() {
        @Override
        public OssGDQuestionListBean createFromParcel(Parcel in) {
            // A new Gson is built on each read; serviceReport, declared as Object, comes back as
            // Gson's generic maps and lists, not as any specific report type.
            return new Gson().fromJson(in.readString(), OssGDQuestionListBean.class);
        }

        @Override
        public OssGDQuestionListBean[] newArray(int size) {
            // Only allocates the array; its slots stay null.
            return new OssGDQuestionListBean[size];
        }
    };
    private int id;
    /** 1: a customer-service question (opened by questionId) rather than a work order. */
    private int serverType;
    private int questionId;
    private String lastTime;
    private String content;
    private int status;
    private int type;
    private int serviceType;
    private int groupId;
    private int deviceType;
    private int completeState;
    private int score;
    private String title;
    private String jobId;
    private String accountName;
    private String customerName;
    private String contact;
    private String address;
    private String province;
    private String city;
    private String longitude;
    private String latitude;
    private String applicationTime;
    private String appointment;
    private String doorTime;
    private String receiveTime;
    private String completeTime;
    private String lastUpdateTime;
    private String remarks;
    private String engineerJobId;
    private String engineerName;
    private String engineerphone;
    private String authorizedServiceProviderName;
    private String deviseSerialNumber;
    private String workOrder;
    private String proposal;
    /** The service report as the server sends it (a JSON object). */
    private Object serviceReport;
    /**
     * Gson fills this field directly by reflection, not through setApprover, so an array of
     * approvers in the JSON arrives here whole.
     */
    private List<Approver> approver;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getCompleteState() {
        return completeState;
    }

    public int getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJobId() {
        return jobId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public String getAppointment() {
        return appointment;
    }

    public String getDoorTime() {
        return doorTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getEngineerJobId() {
        return engineerJobId;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public String getEngineerphone() {
        return engineerphone;
    }

    public String getAuthorizedServiceProviderName() {
        return authorizedServiceProviderName;
    }

    public String getDeviseSerialNumber() {
        return deviseSerialNumber;
    }

    public String getWorkOrder() {
        return workOrder;
    }

    public String getProposal() {
        return proposal;
    }

    public Object getServiceReport() {
        return serviceReport;
    }

    public List<Approver> getApprover() {
        return approver;
    }

    /** The approver parsed on its own from the reply replaces the list (null clears it). */
    public void setApprover(Approver approver) {
        // Cleared first so that a null argument leaves no old list behind.
        this.approver = null;
        if (approver != null) {
            // A fresh list on each call; for example, after a list of three, a call with one
            // approver leaves a list of exactly one, and the old list object is not modified.
            this.approver = new ArrayList<>();
            this.approver.add(approver);
        }
    }

    public int getServerType() {
        return serverType;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public String getLastTime() {
        return lastTime;
    }

    @Override
    public int describeContents() {
        // Only a string is written and no file descriptors, so no content flags are needed.
        return 0;
    }

    /** Parcelled as its JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The JSON string is the whole parcel; the CREATOR read expects exactly this single
        // string, so anything written before or after it would break the read.
        dest.writeString(new Gson().toJson(this));
    }
}
