package com.welbedex.shinephone.oss.bean.ossv3;

public class OssPlantManagerDeticalEditBean implements java.io.Serializable {
    private String country;

    public String getCountry() {
        return country;
    }
}
