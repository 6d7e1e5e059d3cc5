/*
 * Holds a device's settings together with its plant list and unit keys, and turns them into
 * display values. getSelectPlant links the device to a plant by matching plant ids. The text
 * getters format the SOC limits, output power and temperature unit from the nested Veta2000
 * record. Veta2000 keeps raw integer codes and exposes its on/off getters as booleans that are
 * true only for the value 1, and SafetyList pairs a safety code with the country text used by
 * getShowCountry. Every class here is Serializable.
 */
package com.welbedex.shinephone.server.balcony.veta2000.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class Veta2000SettingInfo implements Serializable {
    private Plant[] plantList;
    /**
     * Exposed through getVeta2000. getSelectPlant and the text getters dereference it without a
     * check, so it must be set before they are called.
     */
    private Veta2000 noah;
    private String[] unitKeyList;

    public Plant[] getPlantList() {
        return plantList;
    }

    public Veta2000 getVeta2000() {
        return noah;
    }

    /**
     * Returns the first plant whose id equals the device's plant id. It returns null when that id
     * is null or empty, when the list is empty, or when nothing matches. A non-empty id with a
     * null plantList throws, because the array length is read.
     */
    public Plant getSelectPlant() {
        if (!TextUtils.isEmpty(getVeta2000().getPlantId()) && plantList.length > 0) {
            for (Plant plant : plantList) {
                if (getVeta2000().getPlantId().equals(plant.getPlantId())) {
                    return plant;
                }
            }
        }
        return null;
    }

    /**
     * Gives an empty string when no plant is selected, so the result is never null.
     */
    public String getPlantName() {
        Plant plant = getSelectPlant();
        if (plant != null) {
            return plant.getPlantName();
        }

        return "";
    }

    /**
     * The low limit comes first: low 10 and high 100 give "10~100%".
     */
    public String getEmsText() {
        return getVeta2000().getChargingSocLowLimit() + "~" + getVeta2000().getChargingSocHighLimit() + "%";
    }

    /**
     * Reads the raw field with no fallback, so 800 gives "800W" and 0 gives "0W".
     */
    public String getSystemOutputPowerText() {
        return getVeta2000().defaultACCouplePower + "W";
    }

    /**
     * Code 0 gives the degree sign followed by C, code 1 gives the single Fahrenheit character
     * U+2109, and any other code gives an empty unit.
     */
    public String getTemperatureText() {
        int tempType = getVeta2000().getTempType();
        if (tempType == 0) {
            return "\u00B0C";
        } else if (tempType == 1) {
            return "\u2109";
        } else {
            return "";
        }
    }

    public String[] getUnitKeyList() {
        return unitKeyList;
    }

    public static class Plant implements Serializable {
        private String plantId;
        private String plantName;

        public String getPlantId() {
            return plantId;
        }

        public String getPlantName() {
            return plantName;
        }
    }

    public static class Veta2000 implements Serializable {
        private String plantId;

        private int chargingSocHighLimit; //充电soc上限
        private int chargingSocLowLimit; //充电soc下限
        private int defaultACCouplePower; //ac输出功率

        private String version; //设备版本
        private String alias; //设备昵称
        private String model; //设备型号

        /**
         * The 800 initializer holds when the object is built by the constructor and the field is
         * never written. getMaxChargePower also turns a stored 0 into 800.
         */
        private int sysRateChargePower = 800; //设备最大充电功率
        private int workMode; //工作模式

        private int safety; //安规码
        private List<SafetyList> safetyList;

        private Double formulaMoney; //电价
        private String moneyUnitText; //电价单位

        private int tempType; //温度单位 0 摄氏度 1 华氏度
        private int isPlanCountry; //是否展示智能调度 1 显示
        private int defaultMode; //输出模式

        private int antiBackflowEnable; //是否开启防逆流 1 开
        private int antiBackflowPowerPercentage; //防逆流输出百分比

        private int gridConnectionControl; //允许离网启动 1允许
        private int off_grid_mi_control; //离网时激活 eps 1开启

        private int allowGridCharging; //允许从电网取电 1允许

        private int gridSet; //是否显示允许从电网取电开关
        private String ammeterSn; //电表SN
        private String ammeterModel; //电表型号
        private int ctType; //CT类型
        private int acCoupleEnable; //ac耦合 1 开
        private int neverPowerOffSet; //是否显示常开功能 1展示
        private int never_power_off;  //常开开关

        private int modelSelect;
        private int light_load_enable; //是否开启轻载 1 开启

        private int screenOffSwitch; //是否开启息屏 1 开启
        private String screenOffStart; //息屏开始时间
        private String screenOffEnd; //息屏结束时间

        /**
         * Every code is zero, the texts and safetyList are null, and sysRateChargePower is 800.
         * Calling getShowCountry on this object throws because the list is null.
         */
        public static Veta2000 newEmptyVeta2000() {
            return new Veta2000();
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

        public void setNickName(String nickName) {
            this.alias = nickName;
        }

        /**
         * Example: a stored 0 gives 800, and 1200 gives 1200.
         */
        public int getMaxChargePower() {
            return sysRateChargePower == 0? 800:sysRateChargePower;
        }

        /**
         * This and the other flag getters below test for exactly 1, so 0, 2 or any other code
         * reads as off.
         */
        public boolean isOfflineEnablementState() {
            return gridConnectionControl == 1;
        }

        public boolean isEpsEnableEnable() {
            return off_grid_mi_control == 1;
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

        public boolean isShowSmartSchedule() {
            return isPlanCountry == 1;
        }

        public boolean isAcCoupleEnable() {
            return acCoupleEnable == 1;
        }

        public int getWorkMode() {
            return workMode;
        }

        /**
         * Searches safetyList in order for the entry whose code equals safety. The first match
         * wins when codes repeat, no match gives an empty string, and a null list throws.
         */
        public String getShowCountry() {
            for (SafetyList bean : safetyList) {
                if (safety == bean.getSafetyCorrespondNum()) {
                    return bean.getCountryAndArea();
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
         * True only when the safety code is exactly 100.
         */
        public boolean isItaly() {
            return 100 == safety;
        }

        public boolean isShowAlwaysOn() {
            return neverPowerOffSet == 1;
        }

        public boolean isAlwaysOnOpen() {
            return never_power_off == 1;
        }

        public int getModelSelect() {
            return modelSelect;
        }

        public boolean isOpenScreenOff() {
            return screenOffSwitch == 1;
        }

        public String getScreenOffStart() {
            return screenOffStart;
        }

        public String getScreenOffEnd() {
            return screenOffEnd;
        }

        /**
         * Returns a fixed 800 that ignores every field, unlike getSystemOutputPower, which returns
         * the stored value.
         */
        public int getMaxSystemOutputPower(){
            return 800;
        }

        /**
         * One selectable safety entry: the numeric code compared with Veta2000's safety field and
         * the country text shown for it.
         */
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
