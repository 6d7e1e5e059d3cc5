/*
 * Passes a chosen place between screens as a Parcelable: two coordinates, then country, country
 * code, city and detail. writeToParcel and the Parcel constructor must handle the six fields in
 * the same order, doubles first and then strings. CREATOR uses that constructor to rebuild the
 * object on the receiving side.
 */
package com.welbedex.shinephone.server.bean.v2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The place picked on the map screen, handed back to the plant screens as a Parcelable extra.
 */
public class MapLoctionBean implements Parcelable {
    /**
     * Both coordinates default to 0.0, which is also a real position, so 0 cannot mark a place
     * that was never picked.
     */
    private double latitude;
    private double longitude;
    private String country;
    private String countryCode;
    private String city;
    private String detail;

    public MapLoctionBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field has to go into the same slot in
     * both methods, or every later value is read from the wrong place.
     */
    protected MapLoctionBean(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        country = in.readString();
        countryCode = in.readString();
        city = in.readString();
        detail = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name when unparceling. newArray only returns an
     * array of nulls of the given size.
     */
    public static final Creator<MapLoctionBean> CREATOR = new Creator<MapLoctionBean>() {
        @Override
        public MapLoctionBean createFromParcel(Parcel in) {
            return new MapLoctionBean(in);
        }

        @Override
        public MapLoctionBean[] newArray(int size) {
            return new MapLoctionBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so an empty city or detail
        // survives the trip.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(country);
        dest.writeString(countryCode);
        dest.writeString(city);
        dest.writeString(detail);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
