/*
 * Carries one receiver, either parsed from a response or built with the empty constructor and
 * setters, and can be passed between components as a Parcelable. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.welbedex.shinephone.oss.bean.ossv3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A work-order receiver: an engineer (engineerType 1) or a service company (2). type 1 marks the
 * "add" placeholder of the receiver screens.
 */
public class OssEngineerBean implements Parcelable {
    private int id;
    private int type;
    private int engineerType;
    private String name;
    private String jobId;
    private String companyName;
    /**
     * Set by callers through setSortLetter; a char holds the zero character until then.
     */
    private char sortLetter;

    public OssEngineerBean() {
    }

    /**
     * Reads three ints, three strings and then the sort letter; any mismatch in order or type with
     * writeToParcel shifts every field after it.
     */
    protected OssEngineerBean(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        engineerType = in.readInt();
        name = in.readString();
        jobId = in.readString();
        companyName = in.readString();
        // The letter travels as an int and is cast back, which keeps all 16 bits of the char.
        sortLetter = (char) in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(engineerType);
        dest.writeString(name);
        dest.writeString(jobId);
        dest.writeString(companyName);
        // The char widens to an int here, to match the readInt in the parcel constructor.
        dest.writeInt(sortLetter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances, including the list elements
     * read through createTypedArrayList.
     */
    public static final Creator<OssEngineerBean> CREATOR = new Creator<OssEngineerBean>() {
        @Override
        public OssEngineerBean createFromParcel(Parcel in) {
            return new OssEngineerBean(in);
        }

        @Override
        public OssEngineerBean[] newArray(int size) {
            return new OssEngineerBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEngineerType() {
        return engineerType;
    }

    public void setEngineerType(int engineerType) {
        this.engineerType = engineerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobId() {
        return jobId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public char getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(char sortLetter) {
        this.sortLetter = sortLetter;
    }
}
