/*
 * Models one power-flow snapshot of a storage plant: PV, grid feed and draw, battery charge and
 * discharge, local load, batteries, SOC and the lost flag. The fragment uses its zero and
 * direction checks to choose dots or arrows, and its text methods build labelled kW strings from
 * app string resources with ValueUtils.formatDouble to two decimals. Load breakdown (GroBoost and
 * other) is exposed only as popup entries for one datalog type.
 */
package com.welbedex.shinephone.server.fragment.home.sync.storage.model;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：存储版本的电站结构
 */
public class StorageSyncOperation {

    double ppv;
    double pactogrid;
    double chargePower;
    double pactouser;
    double pdisCharge1;
    double pLocalLoad;
    List<StorageSyncBats> batsList;

    boolean lost;
    //状态文本
    String statusText;
    int soc;
    int datalogType;
    double pLocalLoadOther;
    double pLocalLoadGroBoost;
    public StorageSyncOperation() {
    }

    public String getGridPowerText() {
        // Feeding takes priority: a positive pactogrid shows the feed label with pactogrid;
        // otherwise the draw label shows pactouser, even if that is zero.
        if (pactogrid > 0) {

            //馈电
            return ShineApplication.getContext().getString(R.string.m262馈电功率) + ":" + ValueUtils.formatDouble(pactogrid, 2) + "kW";
        } else {
            return ShineApplication.getContext().getString(R.string.m261取电功率) + ":" + ValueUtils.formatDouble(pactouser, 2) + "kW";
        }
    }

    /**
     * Lists the SOC of at most the first two batteries, then one power line. Three batteries with
     * soc 80, 60, 40 give "SOC1:80%\nSOC2:60%\n". A single battery gives "SOC:80%\n" with no
     * index. The power line shows charge power when chargePower > 0, else discharge power from
     * pdisCharge1.
     */
    public String getBatteryPowerText() {
        StringBuilder stringBuilder = new StringBuilder();
        if (null != batsList) {
            int size = batsList.size();
            for (int i = 0; i < size; i++) {
                if (i==2){
                    break;
                }
                stringBuilder.append("SOC");
                if (size > 1) {
                    stringBuilder.append(i+1);
                }
                stringBuilder.append(":").append(batsList.get(i).getSoc()).append("%\n");
            }
        }
        if (chargePower > 0) {

            stringBuilder.append(ShineApplication.getContext().getString(R.string.m265充电功率)).append(":").append(ValueUtils.formatDouble(chargePower, 2)).append("kW");

        } else {
            stringBuilder.append(ShineApplication.getContext().getString(R.string.m266放电功率)).append(":").append(ValueUtils.formatDouble(pdisCharge1, 2)).append("kW");
        }

        return stringBuilder.toString();
    }

    public String getPvPowerText() {
        return ShineApplication.getContext().getString(R.string.m260光伏功率) + ":" + ValueUtils.formatDouble(ppv, 2) + "kW";
    }

    public String getLoadPowerText() {
        return ShineApplication.getContext().getString(R.string.m125负载功率_ios) + ":" + ValueUtils.formatDouble(pLocalLoad, 2) + "kW";
    }

    public boolean isGridPowerZero() {
        // Zero only when both feed and draw are exactly 0.
        return pactouser == 0 && pactogrid == 0;
    }

    public boolean isPvPowerZero() {
        return ppv == 0;
    }

    public boolean isToGrid() {
        return pactogrid > 0;
    }


    public boolean isCharge() {
        return chargePower > 0;
    }

    public boolean isLoadPowerZero() {
        return pLocalLoad == 0;
    }

    public boolean isBatteryPowerZero() {
        return chargePower == 0 && pdisCharge1 == 0;
    }

    public boolean isLost() {
        return lost;
    }

    public String getStatusText() {
        return statusText;
    }
    public boolean isGrohomeManage() {
        // True only when datalogType equals 43.
        return datalogType ==(43);
    }

    public boolean showLoadPowerTip() {
        return isGrohomeManage()&&(pLocalLoadOther>0||pLocalLoadGroBoost>0);
    }

    public String getGroboostPowerText() {
        return ShineApplication.getContext().getString(R.string.load_power) + ":" + ValueUtils.formatDouble(pLocalLoadGroBoost, 2) + "kW";
    }

    public String getOtherLoadPowerText() {
        return ShineApplication.getContext().getString(R.string.load_power) + ":" + ValueUtils.formatDouble(pLocalLoadOther, 2) + "kW";
    }

    public List<StorageSyncBats> getBats() {
        return batsList;
    }
    public void setBats(List<StorageSyncBats> bats) {
        batsList = bats;
    }

    public boolean showLoadPowerTipGroboost() {
       // Uses >= so a zero GroBoost value still adds its entry to the popup list.
       return pLocalLoadGroBoost>=0;
    }

    /**
     * GroBoost comes first when included, and the "others" entry is always present and last, so
     * the list has one or two items.
     */
    public List<SystemOperationInfoPopup.IShowText>getLoadPowerList(){
        SystemOperationInfoPopup.Resource groboost = new SystemOperationInfoPopup.Resource("GroBoost", getGroboostPowerText());

        SystemOperationInfoPopup.Resource others = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.其他), getOtherLoadPowerText());

        List<SystemOperationInfoPopup.IShowText> list = new ArrayList<>();
        if (showLoadPowerTipGroboost()) {
            list.add(groboost);
        }
        list.add(others);
        return list;
    }


    //soc
    public String getSocText() {
        // Formats the integer soc with a literal percent sign, e.g. 75 gives "SOC:75%".
        return String.format("SOC:%d%%", soc);
    }

    public boolean isShowiv_battery_power_tip() {
        // More than two batteries means getBatteryPowerText leaves some out, so the tip opens the
        // full list.
        return null!=batsList&& batsList.size()>2;
    }
}
