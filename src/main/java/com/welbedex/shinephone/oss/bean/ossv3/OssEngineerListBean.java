/*
 * Wraps the receivers in obj, whose two lists can be passed between screens as one Parcelable.
 */
package com.welbedex.shinephone.oss.bean.ossv3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The receivers a work order can go to (postOssEngineerList): engineers and service companies.
 */
public class OssEngineerListBean {
    /**
     * Null until it is filled from outside; no setter or constructor assigns it.
     */
    private Engineers obj;

    public Engineers getObj() {
        return obj;
    }

    public static class Engineers implements Parcelable {
        private List<OssEngineerBean> userList;
        private List<OssEngineerBean> companyList;

        /**
         * Reads userList first and companyList second, the same order writeToParcel uses; each
         * element is rebuilt through OssEngineerBean.CREATOR.
         */
        protected Engineers(Parcel in) {
            userList = in.createTypedArrayList(OssEngineerBean.CREATOR);
            companyList = in.createTypedArrayList(OssEngineerBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes each element through OssEngineerBean.writeToParcel, so the
            // element layout is set by that class.
            dest.writeTypedList(userList);
            dest.writeTypedList(companyList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Engineers> CREATOR = new Creator<Engineers>() {
            @Override
            public Engineers createFromParcel(Parcel in) {
                return new Engineers(in);
            }

            @Override
            public Engineers[] newArray(int size) {
                return new Engineers[size];
            }
        };

        public List<OssEngineerBean> getUserList() {
            return userList;
        }

        public List<OssEngineerBean> getCompanyList() {
            return companyList;
        }
    }
}
