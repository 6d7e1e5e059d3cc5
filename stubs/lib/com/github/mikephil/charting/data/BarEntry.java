// Stand-in for MPAndroidChart's BarEntry (not served): one bar at x with height y.
package com.github.mikephil.charting.data;

import android.os.Parcel;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** A bar carrying data of the caller (e.g. its x key). */
    public BarEntry(float x, float y, Object data) {
        super(x, y);
        this.data = data;
    }

    private Object data;

    public Object getData() {
        return data;
    }

    protected BarEntry(Parcel in) {
        super(in);
    }

    public static final Creator<BarEntry> CREATOR = new Creator<BarEntry>() {
        @Override
        public BarEntry createFromParcel(Parcel in) {
            return new BarEntry(in);
        }

        @Override
        public BarEntry[] newArray(int size) {
            return new BarEntry[size];
        }
    };
}
