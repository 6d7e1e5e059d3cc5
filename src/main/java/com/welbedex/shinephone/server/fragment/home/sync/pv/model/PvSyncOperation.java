/*
 * Holds one snapshot of power readings, link status, anti-backflow setting and load sub-item
 * values. It turns them into localized "label:value kW" strings and visibility flags for the
 * power-flow panel. Each number goes through ValueUtils.formatDouble with 2, and labels come from
 * the application context's strings. getLoadPowerList builds the popup rows for the load breakdown
 * from the sub-item values.
 */
package com.welbedex.shinephone.server.fragment.home.sync.pv.model;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class PvSyncOperation {
    /**
     * getGridPowerText shows this value when it is positive and pactouser otherwise. isToGrid uses
     * the same positive test.
     */
    double pactogrid;
    double pactouser;
    double ppv;
    double pLocalLoad;

    String statusText;
    boolean lost;

	int datalogType; //数采型号，43-grohome
    //是否显示本地负载分项功率提示
    boolean pLocalLoadTipsShow;
    //分项功率值
    double pLocalLoadGroBoost;
    double pLocalLoadcharger;
    double pLocalLoadOther;
    // 防逆流  1-开启
    int backflowType;

    /**
     * For example, pactogrid 0 and pactouser 1.2 take the second branch. A negative pactogrid also
     * falls through to pactouser.
     */
    public String getGridPowerText() {
        if(pactogrid > 0) {
            return ShineApplication.getContext().getString(R.string.m262馈电功率) + ":" + ValueUtils.formatDouble(pactogrid, 2) + "kW";
        } else {
            return ShineApplication.getContext().getString(R.string.m261取电功率) + ":" + ValueUtils.formatDouble(pactouser, 2) + "kW";
        }
    }

    public String getPvPowerText() {
        return ShineApplication.getContext().getString(R.string.m260光伏功率) + ":" + ValueUtils.formatDouble(ppv, 2) + "kW";
    }

    public String getLoadPowerText() {
        return ShineApplication.getContext().getString(R.string.m125负载功率_ios) + ":" + ValueUtils.formatDouble(pLocalLoad, 2) + "kW";
    }

    public boolean isGridPowerZero() {
        // Exact double comparisons, so any tiny nonzero reading such as 0.001 counts as flowing.
        return pactouser == 0 && pactogrid == 0;
    }

    public boolean isPvPowerZero() {
        return ppv == 0;
    }

    public boolean isToGrid() {
        return pactogrid > 0;
    }

    public boolean isLoadPowerZero() {
        return pLocalLoad == 0;
    }

    public boolean isLost() {
        return lost;
    }

    public String getStatusText() {
        return statusText;
    }

    public boolean isGrohomeManage() {
        return datalogType == 43;
    }
    //是否显示负载功率分项提示
    public boolean showLoadPowerTip() {
        return pLocalLoadTipsShow;
    }

    public boolean showLoadPowerTipCharger(){
        // A negative value hides the charger row, while zero still shows it. The GroBoost check
        // below works the same way.
        return pLocalLoadcharger>=0;
    }

    public boolean showLoadPowerTipGroboost(){
        return pLocalLoadGroBoost>=0;
    }

    public String getBackflowText(){
        //防逆流 1-开启
        if(backflowType == 1) return ShineApplication.getContext().getString(R.string. anti_reverse_flow_on);
        // Any backflowType other than 1 gives the "off" text.
        return ShineApplication.getContext().getString(R.string. anti_reverse_flow_off);

    }
    public String getGroboostPowerText(){
        return ShineApplication.getContext().getString(R.string.m125负载功率_ios) + ":" + ValueUtils.formatDouble(pLocalLoadGroBoost, 2) + "kW";
    }

    public String getChargePowerText(){
        return ShineApplication.getContext().getString(R.string.m125负载功率_ios) + ":" + ValueUtils.formatDouble(pLocalLoadcharger, 2) + "kW";
    }

    public String getOtherLoadPowerText(){
        return ShineApplication.getContext().getString(R.string.m125负载功率_ios) + ":" + ValueUtils.formatDouble(pLocalLoadOther, 2) + "kW";
    }

    /**
     * All three rows are built up front, but the GroBoost and charger rows are added only when
     * their values are non-negative. The Other row is always present and always last. For example,
     * GroBoost -1 and charger 0.5 give [charger, other].
     */
    public List<SystemOperationInfoPopup.IShowText> getLoadPowerList(){
        // Each row's value text reuses the same load-power label; only the row titles differ.
        SystemOperationInfoPopup.Resource iShowTextGroboost = new SystemOperationInfoPopup.Resource("GroBoost",getGroboostPowerText());
        SystemOperationInfoPopup.Resource iShowTextCharger = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.m充电桩),getChargePowerText());
        SystemOperationInfoPopup.Resource iShowTextOther = new SystemOperationInfoPopup.Resource(ShineApplication.getContext().getString(R.string.其他),getOtherLoadPowerText());
        List<SystemOperationInfoPopup.IShowText> eventList = new ArrayList<>();
        if(showLoadPowerTipGroboost())
            eventList.add(iShowTextGroboost);
        if(showLoadPowerTipCharger())
            eventList.add(iShowTextCharger);
        eventList.add(iShowTextOther);
        return eventList;
    }

}
