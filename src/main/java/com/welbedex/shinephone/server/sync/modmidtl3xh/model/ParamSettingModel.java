/*
 * Holds one settings page of a sync datalogger: the logger serial and page title, fixed when the
 * page is built, and the parameter rows. The row list is null until setParamList is called, and it
 * is stored without a copy.
 */
package com.welbedex.shinephone.server.sync.modmidtl3xh.model;

import java.util.List;

/**
 * The parameters one settings page of a sync datalogger shows.
 */
public class ParamSettingModel {
    private final String dataloggerSn;
    private final String titleName;
    private List<BaseParam> paramList;

    public ParamSettingModel(String dataloggerSn, String titleName) {
        this.dataloggerSn = dataloggerSn;
        this.titleName = titleName;
    }

    public String getDataloggerSn() {
        return dataloggerSn;
    }

    public String getTitleName() {
        return titleName;
    }

    public List<BaseParam> getParamList() {
        return paramList;
    }

    public void setParamList(List<BaseParam> paramList) {
        this.paramList = paramList;
    }
}
