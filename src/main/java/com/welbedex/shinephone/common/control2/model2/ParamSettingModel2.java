/*
 * Holds one device page's title and the list of parameters the control adapter shows; the list
 * stays null until setParamList, which stores the given list itself rather than a copy.
 */
package com.welbedex.shinephone.common.control2.model2;

import java.io.Serializable;
import java.util.List;

/**
 * The parameters one control page of a device shows, with the page title.
 */
public class ParamSettingModel2 implements Serializable {
    private final String deviceSn;
    private final String titleName;
    private List<BaseParam2> paramList;

    public ParamSettingModel2(String deviceSn, String titleName) {
        this.deviceSn = deviceSn;
        this.titleName = titleName;
    }

    public String getTitleName() {
        return titleName;
    }

    public List<BaseParam2> getParamList() {
        return paramList;
    }

    public void setParamList(List<BaseParam2> paramList) {
        this.paramList = paramList;
    }
}
