/*
 * Holds one snapshot of system power flows and turns it into labelled kW strings and zero or
 * direction flags for display. Grid and battery each carry a pair of one-way values, and the text
 * and flag methods choose which side of the pair applies by testing one side for > 0. The nested
 * Inverter, Bat and Ppv types each supply a device serial and an info text through
 * SystemOperationInfoPopup.IShowText. Every label comes from string resources through
 * ShineApplication.getContext().
 */
package com.welbedex.shinephone.server.fragment.home.model;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.fragment.home.popup.SystemOperationInfoPopup;
import com.welbedex.shinephone.util.ValueUtils;

import java.util.List;

public class ModMidTL3XHSyncOperation {
    double ppvM;
    double pactogridM;
    double pactouserM;
    double chargePowerM;
    double disChargePowerM;
    double pLocalLoadM;
    List<Ppv> ppvList;
    List<Bat> batList;
    List<Inverter> modeList;
    boolean lost;


    /**
     * Shows export when pactogridM is above 0, otherwise import from pactouserM. For example,
     * pactogridM 0 and pactouserM 1.5 give the import label, then ':', then 1.5 passed to
     * ValueUtils.formatDouble with 2, then 'kW'. A negative pactogridM also falls through to
     * import.
     */
    public String getGridPowerText() {
        if (pactogridM > 0) {
            return ShineApplication.getContext().getString(R.string.m262馈电功率) + ":" + ValueUtils.formatDouble(pactogridM, 2) + "kW";
        }
        return ShineApplication.getContext().getString(R.string.m261取电功率) + ":" + ValueUtils.formatDouble(pactouserM, 2) + "kW";
    }

    /**
     * Same rule as the grid text: charge when chargePowerM > 0, otherwise discharge, so both at 0
     * yields the discharge label with disChargePowerM.
     */
    public String getBatteryPowerText() {
        if (chargePowerM > 0) {
            return ShineApplication.getContext().getString(R.string.m265充电功率) + ":" + ValueUtils.formatDouble(chargePowerM, 2) + "kW";
        }
        return ShineApplication.getContext().getString(R.string.m266放电功率) + ":" + ValueUtils.formatDouble(disChargePowerM, 2) + "kW";
    }

    public String getPvPowerText() {
        return ShineApplication.getContext().getString(R.string.m260光伏功率) + ":" + ValueUtils.formatDouble(ppvM, 2) + "kW";
    }

    public String getLoadPowerText() {
        return ShineApplication.getContext().getString(R.string.m125负载功率_ios) + ":" + ValueUtils.formatDouble(pLocalLoadM, 2) + "kW";
    }

    /**
     * Uses exact == on doubles, so any non-zero value, however small, makes this false; it is true
     * only when both directions are 0.
     */
    public boolean isGridPowerZero() {
        return pactouserM == 0 && pactogridM == 0;
    }

    public boolean isPvPowerZero() {
        return ppvM == 0;
    }

    /**
     * Uses the same test as getGridPowerText, so this flag and that text agree on direction.
     */
    public boolean isToGrid() {
        return pactogridM > 0;
    }

    /**
     * Uses the same test as getBatteryPowerText, so this flag and that text agree on direction.
     */
    public boolean isCharge() {
        return chargePowerM > 0;
    }

    public boolean isLoadPowerZero() {
        return pLocalLoadM == 0;
    }

    public boolean isBatteryPowerZero() {
        return chargePowerM == 0 && disChargePowerM == 0;
    }

    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<Ppv> getPpvList() {
        return ppvList;
    }

    public List<Bat> getBatList() {
        return batList;
    }

    public List<Inverter> getModeList() {
        return modeList;
    }

    public boolean isLost() {
        return lost;
    }

    public static class Inverter implements SystemOperationInfoPopup.IShowText {
        /**
         * sysStatus and operatingMode are numeric codes that getInfo turns into text.
         */
        int sysStatus;
        String deviceSn;
        int operatingMode;

        @Override
        public String getInverterSn() {
            return deviceSn;
        }

        @Override
        public String getInfo() {
            // Status codes 0 to 4 and -1 map to labels; any other code leaves the status empty
            // after the colon.
            String statusText;
            switch (sysStatus) {
                case 0:
                    statusText = ShineApplication.getContext().getString(R.string.standby_status);
                    break;
                case 1:
                    statusText = ShineApplication.getContext().getString(R.string.grid_status_2);
                    break;
                case 2:
                    statusText = ShineApplication.getContext().getString(R.string.off_grid_status);
                    break;
                case 3:
                    statusText = ShineApplication.getContext().getString(R.string.fault_status);
                    break;
                case 4:
                    statusText = ShineApplication.getContext().getString(R.string.burn_status);
                    break;
                case -1:
                    statusText = ShineApplication.getContext().getString(R.string.离线);
                    break;
                default:
                    statusText = "";
                    break;
            }
            // Mode codes 0 to 4 map to labels; any other code gives empty mode text.
            String modeText;
            switch (operatingMode) {
                case 0:
                    modeText = ShineApplication.getContext().getString(R.string.self_consumption);
                    break;
                case 1:
                    modeText = ShineApplication.getContext().getString(R.string.m209电池优先_ios);
                    break;
                case 2:
                    modeText = ShineApplication.getContext().getString(R.string.grid_first);
                    break;
                case 3:
                    modeText = ShineApplication.getContext().getString(R.string.solar_only_backup);
                    break;
                case 4:
                    modeText = ShineApplication.getContext().getString(R.string.idle_charge_from_clipped_solar);
                    break;
                default:
                    modeText = "";
                    break;
            }
            // Builds two lines, status then mode, each written as label:value.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder
                    .append(ShineApplication.getContext().getString(R.string.m系统状态))
                    .append(":")
                    .append(statusText)
                    .append("\n")
                    .append(ShineApplication.getContext().getString(R.string.operation_mode))
                    .append(":")
                    .append(modeText);
            return stringBuilder.toString();
        }
    }

    /**
     * Shows soc as a percentage line, followed by either the charge or the discharge power.
     */
    public static class Bat implements SystemOperationInfoPopup.IShowText {

        String deviceSn;
        double soc;
        double chargePower;
        double disChargePower;

        @Override
        public String getInverterSn() {
            return deviceSn;
        }

        @Override
        public String getInfo() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SOC:");
            // Uses the one-argument formatDouble, while the power values below pass 2.
            stringBuilder.append(ValueUtils.formatDouble(soc));
            stringBuilder.append("%\n");
            // chargePower at or below 0 selects the discharge line, so a battery with both powers
            // at 0 reports discharge 0.
            if (chargePower > 0) {
                stringBuilder.append(ShineApplication.getContext().getString(R.string.m265充电功率));
                stringBuilder.append(":");
                stringBuilder.append(ValueUtils.formatDouble(chargePower, 2));
                stringBuilder.append("kW");
            } else {
                stringBuilder.append(ShineApplication.getContext().getString(R.string.m266放电功率));
                stringBuilder.append(":");
                stringBuilder.append(ValueUtils.formatDouble(disChargePower, 2));
                stringBuilder.append("kW");
            }

            return stringBuilder.toString();
        }
    }

    /**
     * Reports one device's PV power as a single labelled kW line.
     */
    public static class Ppv implements SystemOperationInfoPopup.IShowText {


        String deviceSn;
        double ppv;

        @Override
        public String getInverterSn() {
            return deviceSn;
        }

        @Override
        public String getInfo() {
            return ShineApplication.getContext().getString(R.string.m260光伏功率) + ":" + ValueUtils.formatDouble( ppv, 2) + "kW";
        }



    }
}
