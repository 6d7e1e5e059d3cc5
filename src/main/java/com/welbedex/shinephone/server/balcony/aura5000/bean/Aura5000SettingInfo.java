/*
 * Holds one device's settings payload and turns its raw codes into display text and limits. The
 * payload has a plant list, one device settings record and a unit key list. The outer class finds
 * the selected plant by matching the device's plantId against the plant list, and it formats the
 * SOC range and the temperature unit. The nested Aura5000 record decodes flags where 1 means on,
 * works out power ceilings from register values with fallbacks chosen by acCouplePowerControl, and
 * counts parallel devices from paraConnectMode or parallelStatus. applySysRatePowerFromJson can
 * overwrite the two rate powers at any time, so ceilings read later reflect that update.
 */
package com.welbedex.shinephone.server.balcony.aura5000.bean;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Aura5000SettingInfo implements Serializable {

    /**
     * Candidate plants for the device. getSelectPlant needs this to be non-null.
     */
    private Plant[] plantList;
    private Aura5000 noah;
    private List<String> unitKeyList;

    public Plant[] getPlantList() {
        return plantList;
    }

    public Aura5000 getAura5000() {
        return noah;
    }

    /**
     * Returns the first plant whose id equals the device's plantId. Returns null when that id is
     * empty, the list is empty or nothing matches. The device record must be set before this is
     * called.
     */
    public Plant getSelectPlant() {
        if(!TextUtils.isEmpty(getAura5000().getPlantId()) && plantList.length > 0){
            for (Plant plant : plantList) {
                if (getAura5000().getPlantId().equals(plant.getPlantId())) {
                    return plant;
                }
            }
        }
        return null;
    }

    public String getPlantName(){
        // Falls back to an empty string rather than null, so callers can show the result directly.
        Plant selectPlant = getSelectPlant();
        if(selectPlant != null){
            return selectPlant.getPlantName();
        }else{
            return "";
        }
    }

    /**
     * Builds the range text from the two SOC limits, e.g. low 10 and high 90 give "10~90%".
     */
    public String getEmsText(){
        return getAura5000().getChargingSocLowLimit() + "~" + getAura5000().getChargingSocHighLimit() + "%";
    }

    public String getTemperatureText(){
        // Code 0 maps to Celsius and 1 to Fahrenheit. Any other code yields an empty unit.
        int tempType = getAura5000().getTempType();
        if(tempType == 0){
            return "°C";
        }else if(tempType == 1){
            return "℉";
        }else{
            return "";
        }
    }

    public List<String> getUnitKeyList(){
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

    /**
     * Per-device settings record. Integer flags are compared against fixed codes by the accessors
     * below instead of being exposed as raw values.
     */
    public static class Aura5000 implements Serializable {

        //基本信息
        private String model;
        private String plantId;
        private String version;
        private String alias;



        //功率限制
        private int chargingSocLowLimit;
        private int chargingSocHighLimit;
        private int workMode;
        private int defaultMode;
        /** 动态下发站内/系统输出功率：设备有正值时「最大值」跟设备走，否则用机型默认 */
        private int sysRateChargePower = 800;
        /**
         * Defaults to 800 like sysRateChargePower, and follows the same rules.
         * getMaxSystemOutputPower reads it.
         */
        private int sysRateDisChargePower = 800;

        //安全标准
        private int isPlanCountry;
        private int safety;
        private List<SafetyList> safetyList;
        private String moneyUnitText;//货币符号
        private Double formulaMoney;

        //AC耦合
        private int acCoupleEnable;
        private int acCouplePowerControl;

        /**
         * Returned by getSystemOutputPower. It is unrelated to the ceilings that
         * resolveSysRatePowerCeiling computes.
         */
        private int defaultACCouplePower;

        //防逆流
        private int antiBackflowEnable;
        private int antiBackflowPowerPercentage;

        //电表
        private String ammeterSn;
        private String ammeterModel;
        private int onOffGrid;
        private int off_grid_mi_control;
        /**
         * A non-null, non-empty array means a slave is associated with a meter of that kind.
         */
        private String[] wiredList;
        private String[] wrelessList;

        //并机
        private int parallel_enable;
        private int parallelStatus;

        private int tempType;

        //灯带&屏幕
        private int screenOffSwitch; // 1 开 0 关
        private String screenOffStart;
        private String screenOffEnd;
        private String light_strip_brightness; //GLIMMER	30 舒适	60 全亮	100
        private int modelSelect;

        //离线相关
        private String lost;

        private int autoTestEnable;

        private int masterSlaveMark;//1 主机	0 从机
        private int slaveNumber;//从机数量
        private String paraConnectMode;

        /**
         * Every int field starts at 0 and every reference at null, except the two rate powers,
         * which start at 800. As a result, both ceilings report 800 until JSON is applied.
         */
        public static Aura5000 newEmptyAura5000(){
            return new Aura5000();
        }

        public boolean slaveAssociateWiredMeter(){
            return wiredList != null && wiredList.length > 0;
        }

        public boolean slaveAssociateWrelessMeter(){
            return wrelessList != null && wrelessList.length > 0;
        }

        public String[] getWiredList() {
            return wiredList;
        }

        public String[] getWrelessList() {
            return wrelessList;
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
         * 支持「2300W/2500W」加号（上限高于默认 800W）
         */
        public boolean isPowerPlus() {
            return acCouplePowerControl == 1 || acCouplePowerControl == 2;
        }

        /**
         * acCouplePowerControl 为 0 或 1 时不可设置加号档
         */
        public boolean isCantSetPowerPlus() {
            // Overlaps with isPowerPlus at code 1, where both return true. Code 2 is true only for
            // isPowerPlus, and code 0 is true only for this method.
            return acCouplePowerControl == 0 || acCouplePowerControl == 1;
        }

        /**
         * 站内功率最大值：优先取设备 sysRateDisChargePower；
         * 无有效值（不大于 0）时回退：默认档 800W，带+档 2300W/2500W。
         */
        public int getMaxSystemOutputPower() {
            return resolveSysRatePowerCeiling(sysRateDisChargePower);
        }

        /**
         * 充电功率最大值：优先取设备 sysRateChargePower，回退规则同 {@link #getMaxSystemOutputPower()}
         */
        public int getMaxChargePower() {
            return resolveSysRatePowerCeiling(sysRateChargePower);
        }

        /**
         * A positive register value wins whatever the control code is, e.g. 1200 gives 1200.
         * Otherwise control 1 gives 2300, control 2 gives 2500, and any other code gives 800.
         * Because the fields default to 800, the fallback is reached only when a stored value is 0
         * or negative.
         */
        private int resolveSysRatePowerCeiling(int ratePowerFromRegister) {
            if (ratePowerFromRegister > 0) {
                return ratePowerFromRegister;
            }
            if (acCouplePowerControl == 1) {
                return 2300;
            }
            if (acCouplePowerControl == 2) {
                return 2500;
            }
            return 800;
        }

        /**
         * 解析设备数据中的 sysRateChargePower / sysRateDisChargePower（数字或字符串）。
         * 有则覆盖；无则保留此前值（默认 800）。
         */
        public void applySysRatePowerFromJson(JSONObject data) {
            // A null object leaves both rate powers untouched.
            if (data == null) {
                return;
            }
            // Skips absent keys and JSON nulls. The current value is passed as the default, so a
            // value that cannot be parsed also keeps what was stored before.
            if (data.has("sysRateChargePower") && !data.isNull("sysRateChargePower")) {
                sysRateChargePower = parseFlexibleJsonInt(data, "sysRateChargePower", sysRateChargePower);
            }
            if (data.has("sysRateDisChargePower") && !data.isNull("sysRateDisChargePower")) {
                sysRateDisChargePower = parseFlexibleJsonInt(data, "sysRateDisChargePower", sysRateDisChargePower);
            }
        }

        private static int parseFlexibleJsonInt(JSONObject data, String key, int defaultValue) {
            if (data == null || !data.has(key) || data.isNull(key)) {
                return defaultValue;
            }
            // A Number is truncated by intValue, e.g. 800.7 gives 800. A String is trimmed and
            // then parsed, so " 2300 " gives 2300 and "abc" gives the default. Any other type goes
            // through optInt with the same default.
            Object o = data.opt(key);
            if (o instanceof Number) {
                return ((Number) o).intValue();
            }
            if (o instanceof String) {
                try {
                    return Integer.parseInt(((String) o).trim());
                } catch (NumberFormatException e) {
                    return defaultValue;
                }
            }
            return data.optInt(key, defaultValue);
        }

        public boolean isOpenBackFlow() {
            return antiBackflowEnable == 1;
        }

        /**
         * Reports defaultMode, not workMode.
         */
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

        public boolean isAcCoupleEnable() {
            return acCoupleEnable == 1;
        }

        /**
         * The EPS state is read from off_grid_mi_control.
         */
        public boolean isEpsEnableEnable() {
            return off_grid_mi_control == 1;
        }



        public int getWorkMode() {
            return workMode;
        }

        public String getShowCountry(){
            // Linear scan for the first entry whose code equals safety, returning an empty string
            // when none matches. safetyList must be non-null.
            for (SafetyList safetyList1 : safetyList) {
                if(safety == safetyList1.safetyCorrespondNum){
                    return safetyList1.countryAndArea;
                }
            }
            return "";
        }

        public boolean isItalySafety(){
            // An entry's countryAndArea may be null, so the result is checked before lowercasing.
            String str = getShowCountry();
            if (str == null) {
                return false;
            }
            String lower = str.toLowerCase();
            // Matches the Chinese country name, or "ital" in any letter case, e.g. "Italy"
            // lowercases to "italy", which matches.
            return str.contains("意大利") || lower.contains("ital");
        }

        public boolean isSupportAutoTest(){
            return autoTestEnable == 1;
        }

        public boolean isOnGridForAutoTest(){
            // onOffGrid 0 is treated as on-grid for the auto-test.
            return onOffGrid == 0;
        }

        public boolean isLost() {
            // Case-insensitive match, so "TRUE" counts. A null value gives false.
            return "true".equalsIgnoreCase(lost);
        }

        public int getSafety() {
            return safety;
        }

        public List<SafetyList> getSafetyList() {
            return safetyList;
        }

        public String getLightStripBrightness() {
            return light_strip_brightness;
        }

        public List<Pair<String,String>> getLightStripBrightnessList(){
            // Builds a new list on every call, with labels resolved from the application's string
            // resources at call time. The second value of each pair is the code stored in
            // light_strip_brightness.
            ShineApplication context = ShineApplication.getInstance();
            List<Pair<String,String>> lists = new ArrayList<>();
            lists.add(Pair.create(context.getString(R.string.glimmer), "30"));
            lists.add(Pair.create(context.getString(R.string.comfort), "60"));
            lists.add(Pair.create(context.getString(R.string.all_bright), "100"));
            return lists;
        }

        public String getLightStripBrightnessText(){
            List<Pair<String,String>> lists = getLightStripBrightnessList();
            String text = "";
            for (Pair<String, String> list : lists) {
                // Compares strings exactly, so "30" matches but "30.0" or a null value leaves the
                // text empty.
                if(list.second.equals(light_strip_brightness)){
                    text = list.first;
                    break;
                }
            }
            return text;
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

        public int getModelSelect() {
            return modelSelect;
        }

        public boolean hasMeter(){
            // Meter presence is judged only by a non-empty serial number. The model is ignored.
            return !TextUtils.isEmpty(ammeterSn);
        }

        /**
         * 该设备设置中是否允许开启并机（后台字段 parallel_enable，仅当 为 1 时才有并机）
         */
        public boolean isParallelEnable(){
            return parallel_enable == 1;
        }

        public boolean isParallel(){
            return parallelStatus == 1;
        }

        /**
         * 处于并机状态且不是主机时为从机。
         */
        public boolean isParallelSlaveDevice() {
            return parallelStatus == 1 && !isMaster();
        }

        public boolean isMaster(){
            return masterSlaveMark == 1;
        }

        /**
         * 并机连接模式（后台字段 paraConnectMode），为空或无法解析时返回 -1。
         */
        private int getParaConnectModeValue() {
            // Returns -1 for absent input. A parsed negative value such as "-3" is also treated as
            // absent by getPowerRangeParallelCount, because it only accepts values of 0 or more.
            if (TextUtils.isEmpty(paraConnectMode)) {
                return -1;
            }
            try {
                return Integer.parseInt(paraConnectMode.trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        /**
         * 并机设备数量，同 {@link #getPowerRangeParallelCount()}。
         */
        public int getParallelDeviceCount() {
            return getPowerRangeParallelCount();
        }

        /**
         * 根据 paraConnectMode 判断台数：0 或 1 → 1台，2 及以上 → 从机数+1。
         * 回退: 无 paraConnectMode 时根据 parallelStatus（0=非并机→1台, 1=并机→从机数+1）
         */
        public int getPowerRangeParallelCount() {
            // Example: mode "2" with slaveNumber 3 gives 4. Mode "1" gives 1 even when
            // parallelStatus is 1. With no mode, parallelStatus 1 and slaveNumber 2 give 3.
            int mode = getParaConnectModeValue();
            if (mode >= 0) {
                if (mode >= 2) {
                    return getParallelMachineCountN();
                }
                // mode 0 或 1 → 1台
                return 1;
            }
            if (parallelStatus == 1) {
                return getParallelMachineCountN();
            }
            return 1;
        }

        private int getParallelMachineCountN() {
            // A negative slave count is clamped to 0, so the result is at least 1, e.g. -2 gives
            // 1.
            int slaves = Math.max(0, slaveNumber);
            return Math.max(1, slaves + 1);
        }

        public boolean isShowSmartSchedule() {
            // Smart scheduling is shown only when isPlanCountry is exactly 1.
            return isPlanCountry == 1;
        }

        /**
         * One option pairing a safety code with its country label. getShowCountry resolves the
         * current code through these entries.
         */
        public static class SafetyList implements Serializable{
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
