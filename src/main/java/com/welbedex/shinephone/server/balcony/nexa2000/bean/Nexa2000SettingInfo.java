/*
 * Models the device settings response: a plant list, a list of unit keys and one Nexa2000 settings
 * block, all Serializable so the whole object can go through Java serialization. The outer helpers
 * find the selected plant by matching the device plantId against the plant list, and turn device
 * numbers into display text such as the SOC range, output power and temperature unit. The nested
 * Nexa2000 class maps integer flags to booleans, with 1 meaning on and any other value off. It
 * also derives limits such as the maximum output power from the safety code and the power-plus
 * flag. SafetyList pairs safety codes with country labels for getShowCountry.
 */
package com.welbedex.shinephone.server.balcony.nexa2000.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class Nexa2000SettingInfo implements Serializable {


    private Plant[] plantList;
    private List<String> unitKeyList;
    /**
     * The field is named noah but is reached only through getNexa2000.
     */
    private Nexa2000 noah;

    public Plant[] getPlantList() {
        return plantList;
    }

    public Nexa2000 getNexa2000() {
        return noah;
    }

    /**
     * Returns the first plant whose id equals the device plantId. It returns null when the device
     * plantId is empty, the list is empty or no id matches, and it needs getNexa2000 to be
     * non-null.
     */
    public Plant getSelectPlant() {
        if (!TextUtils.isEmpty(getNexa2000().getPlantId()) && plantList.length > 0) {
            for (Plant plant : plantList) {
                if (getNexa2000().getPlantId().equals(plant.getPlantId())) {
                    return plant;
                }
            }
        }
        return null;
    }

    /**
     * Gives an empty string rather than null when no plant matches, so callers can show the result
     * directly.
     */
    public String getPlantName() {
        Plant suitePlant = getSelectPlant();
        return suitePlant != null ? suitePlant.getPlantName() : "";
    }

    /**
     * Example: a low limit of 10 and a high limit of 100 give "10~100%".
     */
    public String getEmsText() {
        return getNexa2000().getChargingSocLowLimit() + "~" + getNexa2000().getChargingSocHighLimit() + "%";
    }

    /**
     * Reads defaultACCouplePower through getSystemOutputPower; for example, 800 gives "800W".
     */
    public String getSystemOutputPowerText() {
        return getNexa2000().getSystemOutputPower() + "W";
    }

    /**
     * Returns only the unit symbol, never a number: 0 gives the Celsius sign, 1 the Fahrenheit
     * sign, and any other value an empty string.
     */
    public String getTemperatureText() {
        String temperatureType = "";
        switch (getNexa2000().getTempType()) {
            case 0:
                temperatureType = "°C";
                break;
            case 1:
                temperatureType = "℉";
                break;
            default:
                temperatureType = "";
                break;
        }
        return temperatureType;
    }

    public List<String> getUnitKeyList() {
        return unitKeyList;
    }


    public static class Plant implements Serializable {
        private String plantName;
        private String plantId;

        public String getPlantId() {
            return plantId;
        }

        public String getPlantName() {
            return plantName;
        }
    }


    /**
     * Most switches arrive as ints, and the is... getters below treat exactly 1 as enabled, so 0,
     * 2 or any other value reads as off.
     */
    public static class Nexa2000 implements Serializable {

        private String[] batSns;
        private Double formulaMoney;
        private String version;
        private String alias;
        private String plantId;
        private String model;
        private int tempType; //温度单位：0->℃，1->℉
        private int chargingSocLowLimit;//EMS范围
        private int chargingSocHighLimit;//Ems范围
        private int defaultACCouplePower;//系统输出功率
        private int gridConnectionControl;//离网使能开关
        private int acCouplePowerControl;
        private int allowGridCharging;//允许从电网充电
        private int light_load_enable;//轻载开关
        private int never_power_off;//离网并网一直开机开关
        private int antiBackflowEnable;//反向逆流开关
        private int antiBackflowPowerPercentage;//反向逆流防逆流值
        private int safety;//所选国家和地区
        private boolean safetyEnable;//国家和地区显示开关
        private int workMode;//Nexa2000工作模式
        private int defaultMode;//系统输出模式
        private boolean acCouple;//ac耦合
        private int acCoupleEnable;//ac耦合开关[0:关闭 1:开启]
        private String ammeterModel;
        private String ammeterSn;

        private int ctType;
        private int gridSet;
        private String moneyUnitText;
        private boolean smartPlan;
        private int isPlanCountry;

        private int neverPowerOffSet;
        private List<SafetyList> safetyList;

        /**
         * Every field is left at its Java default: null for strings, arrays and lists, 0 for ints
         * and false for booleans.
         */
        public static Nexa2000 newEmptyNexa2000() {
            return new Nexa2000();
        }

        public String getVersion() {
            return version;
        }

        public String getAlias() {
            return alias;
        }

        public String getModel() {
            return model;
        }

        public Double getFormulaMoney() {
            return formulaMoney;
        }

        public String getMoneyUnitValue() {
            return moneyUnitText;
        }

        public void setPlantId(String plantId) {
            this.plantId = plantId;
        }

        public String getPlantId() {
            return plantId;
        }

        public int getChargingSocHighLimit() {
            return chargingSocHighLimit;
        }

        public int getChargingSocLowLimit() {
            return chargingSocLowLimit;
        }

        public int getSystemOutputPower() {
            return defaultACCouplePower;
        }

        public int getTempType() {
            return tempType;
        }

        public void setFormulaMoney(Double formulaMoney) {
            this.formulaMoney = formulaMoney;
        }

        /**
         * Writes the alias field that getAlias reads.
         */
        public void setNickName(String nickName) {
            this.alias = nickName;
        }

        public String[] getBatSns() {
            return batSns;
        }

        public boolean isOfflineEnablementState() {
            return gridConnectionControl == 1;
        }

        public boolean isPowerPlus() {
            return acCouplePowerControl == 1;
        }

        /**
         * The isItaly check takes priority over the power-plus flag. Safety 100 gives 799 whatever
         * acCouplePowerControl holds. Otherwise the result is 1000 when acCouplePowerControl is 1
         * and 800 for any other value.
         */
        public int getMaxSystemOutputPower() {
            if (isItaly()) return 799;
            return isPowerPlus() ? 1000 : 800;
        }

        public boolean isImportFromGrid() {
            return allowGridCharging == 1;
        }

        public boolean isLightLoadEnableOpen() {
            return light_load_enable == 1;
        }

        public boolean isOpenBackFlow() {
            return antiBackflowEnable == 1;
        }

        public int getSystemOutputMode() {
            return defaultMode;
        }

        public int getAntiBackflowPowerPercentage() {
            return antiBackflowPowerPercentage;
        }

        public String getAmmeterSn() {
            return ammeterSn;
        }

        public String getAmmeterModel() {
            return ammeterModel;
        }

        public int getCtType() {
            return ctType;
        }

        public boolean isShowAllowFromGridFunction() {
            return gridSet == 1;
        }

        /**
         * Needs both the smartPlan flag and isPlanCountry equal to 1; either one alone hides the
         * schedule.
         */
        public boolean isShowSmartSchedule() {
            return smartPlan && isPlanCountry == 1;
        }

        public boolean isShowACCouple() {
            return acCouple;
        }

        public boolean isAcCoupleEnable() {
            return acCoupleEnable == 1;
        }

        public int getWorkMode() {
            return workMode;
        }

        public boolean isShowCountryAndArea() {
            return safetyEnable;
        }

        /**
         * Searches safetyList in order for an entry whose safetyCorrespondNum equals safety, and
         * the first match wins. It returns an empty string when nothing matches and needs
         * safetyList to be non-null.
         */
        public String getShowCountry() {
            for (SafetyList safetyList1 : safetyList) {
                if (safety == safetyList1.getSafetyCorrespondNum()) {
                    return safetyList1.getCountryAndArea();
                }
            }
            return "";
        }

        public int getSafety() {
            return safety;
        }

        public List<SafetyList> getSafetyList() {
            return safetyList;
        }


        /**
         * Only the exact code 100 counts, and this result also caps getMaxSystemOutputPower.
         */
        public boolean isItaly() {
            return 100 == safety;
        }

        /**
         * neverPowerOffSet decides whether the always-on option is shown, while never_power_off,
         * read by isAlwaysOnOpen, holds whether it is switched on.
         */
        public boolean isShowAlwaysOn() {
            return neverPowerOffSet == 1;
        }

        public boolean isAlwaysOnOpen() {
            return never_power_off == 1;
        }

        public static class SafetyList implements Serializable {

            private int safetyCorrespondNum;
            private String countryAndArea;

            public int getSafetyCorrespondNum() {
                return safetyCorrespondNum;
            }

            public String getCountryAndArea() {
                return countryAndArea;
            }
        }

    }


}
