/*
 * Holds the text fields of that report as a mutable bean; all five fields are free-text Strings,
 * so nothing is parsed or checked. It is Serializable with no declared serialVersionUID, so
 * renaming or retyping a field can make copies serialized earlier unreadable.
 */
package com.welbedex.shinephone.oss.bean.ossv2;

/**
 * The service report of an "other" work order (serviceType 5).
 */
public class OssGDReportOtherBean implements java.io.Serializable {
    private String other_projectName;
    private String other_model;
    /**
     * Quantity is text, not a number; an empty or non-numeric value is stored as is.
     */
    private String other_quantity;
    private String other_description;
    /**
     * Completion is also plain text, not a flag.
     */
    private String other_completion;

    public String getOther_projectName() {
        return other_projectName;
    }

    public void setOther_projectName(String other_projectName) {
        this.other_projectName = other_projectName;
    }

    public String getOther_model() {
        return other_model;
    }

    public void setOther_model(String other_model) {
        this.other_model = other_model;
    }

    public String getOther_quantity() {
        return other_quantity;
    }

    public void setOther_quantity(String other_quantity) {
        this.other_quantity = other_quantity;
    }

    public String getOther_description() {
        return other_description;
    }

    public void setOther_description(String other_description) {
        this.other_description = other_description;
    }

    public String getOther_completion() {
        return other_completion;
    }

    public void setOther_completion(String other_completion) {
        this.other_completion = other_completion;
    }
}
