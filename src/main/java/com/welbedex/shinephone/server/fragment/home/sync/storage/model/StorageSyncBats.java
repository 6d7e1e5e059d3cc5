/*
 * Holds one battery's serial number, SOC and charge/discharge power, all kept as raw strings, and
 * formats them as labelled lines for the battery info popup. The power getters parse the stored
 * string and round it to two decimals through MyUtils, and the popup text methods build on those
 * getters and on app string resources.
 */
package com.welbedex.shinephone.server.fragment.home.sync.storage.model;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.fragment.home.popup.SystemBatInfoPopup;
import com.welbedex.shinephone.util.MyUtils;

/**
 * Des：存储版的电池数据
 */
public class StorageSyncBats implements SystemBatInfoPopup.IShowText {

    private String serialNum;
    private String soc;
    private String pdischarge;
    private String pcharge;



    public String getBatSn() {
        return serialNum;
    }

    public void setBatSn(String batSn) {
        this.serialNum = batSn;
    }


    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getPdischarge() {

        // Double.parseDouble throws on null or non-numeric input, so callers get an exception
        // rather than a default value.
        return MyUtils.roundDouble2String(Double.parseDouble(pdischarge),2);
    }

    public void setPdischarge(String pdischarge) {
        this.pdischarge = pdischarge;
    }

    public String getPcharge() {
        return MyUtils.roundDouble2String(Double.parseDouble(pcharge),2);
    }

    public void setPcharge(String pcharge) {
        this.pcharge = pcharge;
    }


    @Override
    public String getBatSnText() {
        return serialNum;
    }

    @Override
    public String getChargePowerText() {
        return String.format("%s: %s%s", ShineApplication.getAppString(R.string.m265充电功率), getPcharge(), "kW");
    }

    @Override
    public String getDisChargePowerText() {
        return String.format("%s: %s%s", ShineApplication.getAppString(R.string.m266放电功率), getPdischarge(), "kW");
    }

    @Override
    public String getSocText() {
        return String.format("%s: %s%s", ShineApplication.getAppString(R.string.m70), soc, "%");
    }

    @Override
    public String getSocText2(int num) {
        // Labels the SOC with a one-based index: num 0 and soc "80" give "SOC1: 80%".
        return String.format("%s: %s%s", "SOC"+(num+1), soc, "%");
    }
}
