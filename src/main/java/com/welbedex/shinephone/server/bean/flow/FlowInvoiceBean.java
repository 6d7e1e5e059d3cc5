/*
 * Holds the invoice fields and passes them between Android components as a Parcelable. Its String
 * fields start empty rather than null, and invoice starts false. writeToParcel writes the flag and
 * then the seven Strings in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.welbedex.shinephone.server.bean.flow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The invoice asked for with a renewal: wanted or not, company, tax id, phone, address, contact,
 * e-mail and note.
 */
public class FlowInvoiceBean implements Parcelable {
    private boolean invoice;
    private String inCompany = "";
    private String inTaxId = "";
    private String inPhone = "";
    private String inAddress = "";
    private String inContact = "";
    private String invoiceEmail = "";
    private String inNote = "";

    public FlowInvoiceBean() {
    }

    public boolean isInvoice() {
        return invoice;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public String getInCompany() {
        return inCompany;
    }

    public void setInCompany(String inCompany) {
        this.inCompany = inCompany;
    }

    public String getInTaxId() {
        return inTaxId;
    }

    public void setInTaxId(String inTaxId) {
        this.inTaxId = inTaxId;
    }

    public String getInPhone() {
        return inPhone;
    }

    public void setInPhone(String inPhone) {
        this.inPhone = inPhone;
    }

    public String getInAddress() {
        return inAddress;
    }

    public void setInAddress(String inAddress) {
        this.inAddress = inAddress;
    }

    public String getInContact() {
        return inContact;
    }

    public void setInContact(String inContact) {
        this.inContact = inContact;
    }

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public void setInvoiceEmail(String invoiceEmail) {
        this.invoiceEmail = invoiceEmail;
    }

    public String getInNote() {
        return inNote;
    }

    public void setInNote(String inNote) {
        this.inNote = inNote;
    }

    protected FlowInvoiceBean(Parcel in) {
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        invoice = in.readByte() != 0;
        // Reads must follow the write order in writeToParcel exactly; swapping two lines would
        // put, for example, the tax id into inCompany. A null that was written reads back as null,
        // replacing the empty-string default.
        inCompany = in.readString();
        inTaxId = in.readString();
        inPhone = in.readString();
        inAddress = in.readString();
        inContact = in.readString();
        invoiceEmail = in.readString();
        inNote = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (invoice ? 1 : 0));
        dest.writeString(inCompany);
        dest.writeString(inTaxId);
        dest.writeString(inPhone);
        dest.writeString(inAddress);
        dest.writeString(inContact);
        dest.writeString(invoiceEmail);
        dest.writeString(inNote);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds this type through this public static CREATOR field. createFromParcel hands
     * the Parcel to the protected constructor, and newArray returns an array of the given size
     * filled with nulls.
     */
    public static final Creator<FlowInvoiceBean> CREATOR = new Creator<FlowInvoiceBean>() {
        @Override
        public FlowInvoiceBean createFromParcel(Parcel in) {
            return new FlowInvoiceBean(in);
        }

        @Override
        public FlowInvoiceBean[] newArray(int size) {
            return new FlowInvoiceBean[size];
        }
    };
}
