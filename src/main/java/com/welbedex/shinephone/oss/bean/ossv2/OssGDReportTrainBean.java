/*
 * Holds the answers of a training report as eleven String fields, each with a plain getter and
 * setter. There is no validation and no derived value. Contact number and date are free text too,
 * so whatever format is entered is kept unchanged. It is Serializable with no declared
 * serialVersionUID, so its field set defines the serialized form; adding, removing or renaming a
 * field can make previously serialized copies unreadable.
 */
package com.welbedex.shinephone.oss.bean.ossv2;

/**
 * The service report of a training work order (serviceType 3).
 */
public class OssGDReportTrainBean implements java.io.Serializable {
    /**
     * Each field starts null, so the getter returns null for anything never set, not an empty
     * string.
     */
    private String training_name;
    private String training_address;
    private String training_contactPerson;
    /**
     * A phone number kept as text, so leading zeros and symbols such as + are preserved.
     */
    private String training_contactNumber;
    private String training_product;
    private String training_engineer;
    /**
     * Stored as given text; nothing here parses it or checks it against other dates.
     */
    private String training_date;
    private String training_content;
    /**
     * Operating and precautions are separate free-text fields that this bean never joins.
     */
    private String training_operating;
    private String training_precautions;
    /**
     * A catch-all text field, independent of the fields above.
     */
    private String training_other;

    public String getTraining_name() {
        return training_name;
    }

    public void setTraining_name(String training_name) {
        this.training_name = training_name;
    }

    public String getTraining_address() {
        return training_address;
    }

    public void setTraining_address(String training_address) {
        this.training_address = training_address;
    }

    public String getTraining_contactPerson() {
        return training_contactPerson;
    }

    public void setTraining_contactPerson(String training_contactPerson) {
        this.training_contactPerson = training_contactPerson;
    }

    public String getTraining_contactNumber() {
        return training_contactNumber;
    }

    public void setTraining_contactNumber(String training_contactNumber) {
        this.training_contactNumber = training_contactNumber;
    }

    public String getTraining_product() {
        return training_product;
    }

    public void setTraining_product(String training_product) {
        this.training_product = training_product;
    }

    public String getTraining_engineer() {
        return training_engineer;
    }

    public void setTraining_engineer(String training_engineer) {
        this.training_engineer = training_engineer;
    }

    public String getTraining_date() {
        return training_date;
    }

    public void setTraining_date(String training_date) {
        this.training_date = training_date;
    }

    public String getTraining_content() {
        return training_content;
    }

    public void setTraining_content(String training_content) {
        this.training_content = training_content;
    }

    public String getTraining_operating() {
        return training_operating;
    }

    public void setTraining_operating(String training_operating) {
        this.training_operating = training_operating;
    }

    public String getTraining_precautions() {
        return training_precautions;
    }

    public void setTraining_precautions(String training_precautions) {
        this.training_precautions = training_precautions;
    }

    public String getTraining_other() {
        return training_other;
    }

    public void setTraining_other(String training_other) {
        this.training_other = training_other;
    }
}
