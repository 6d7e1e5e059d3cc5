/*
 * Holds a work mode string together with the list of time periods, exposed through plain getters
 * and setters with no checks, so either may be null until set.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.model;

import java.util.List;

public class ShineMaster4GXSetModel {

    private String workMode;
    private List<ShineMaster4GXTouTime> touTimeList;

    public String getWorkMode() {
        return workMode;
    }

    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }

    public List<ShineMaster4GXTouTime> getTouTimeList() {
        return touTimeList;
    }

    public void setTouTimeList(List<ShineMaster4GXTouTime> touTimeList) {
        this.touTimeList = touTimeList;
    }
}
