/*
 * Holds the settings payload of a Noah2000 device: plant, neo and unit-key lists plus a nested
 * Noah object with the device's own values. The display helpers derive text from Noah. The plant
 * name comes from matching Noah's plantId against plantList, the energy-management text joins the
 * low and high charging limits, output power gets a W suffix, and tempType maps to a unit sign.
 * All nested classes are Serializable, so the whole payload can be serialized together, and Noah's
 * setters let a caller change values in place.
 */
package com.welbedex.shinephone.server.balcony.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Noah2000SettingInfo implements Serializable {

    private Plant[] plantList;
    private String[] neoList;
    private Noah noah;
    private String[] unitKeyList;

    public Plant[] getPlantList() {
        return plantList;
    }

    public String[] getNeoList() {
        return neoList;
    }

    public String[] getUnitKeyList() {
        return unitKeyList;
    }

    public Noah getNoah() {
        return noah;
    }

    /**
     * Returns the plant whose id equals Noah's plantId, or null when that id is empty, the list is
     * empty or nothing matches. getNoah() and plantList must not be null here.
     */
    public Plant getSelectPlant() {
        if (!TextUtils.isEmpty(getNoah().getPlantId()) && plantList.length > 0) {
            for (Plant plant : plantList) {
                if (getNoah().getPlantId().equals(plant.getPlantId())) {
                    return plant;
                }
            }
        }
        return null;
    }

    public String getPlantName() {
        Plant selectPlant = getSelectPlant();
        if (selectPlant != null) {
            return selectPlant.getPlantName();
        }
        // Returns "" rather than null when no plant matches, so the result can go to a view
        // directly.
        return "";
    }


    /**
     * 能量管理SOC
     */
    public String getEmsText() {
        // For example, low 10 and high 90 give "10~90%".
        return getNoah().getChargingSocLowLimit() + "~" + getNoah().getChargingSocHighLimit() + "%";
    }

    public String getSystemOutputPowerText() {
        // Reads the field directly, so 800 gives "800W".
        return getNoah().defaultPower + "W";
    }

    public String getTemperatureText() {
        int tempType = getNoah().getTempType();
        // 0 maps to Celsius, 1 to Fahrenheit, and any other value to an empty string.
        if (tempType == 0) {
            return "°C";
        } else if (tempType == 1) {
            return "℉";
        } else {
            return "";
        }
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


    public static class Noah implements Serializable {

        private String[] batSns;
        private String model;
        private String alias;
        private String plantId;
        private int chargingSocHighLimit;
        private int chargingSocLowLimit;
        private int defaultPower;
        private int tempType;
        private String manName;
        private String associatedInvSn;
        private String modelName;
        private String associatedInvManAndModel;
        /**
         * The boxed Double may be null when no value was set.
         */
        private Double formulaMoney;
        private String moneyUnitText;
        private String ammeterModel;
        private String ammeterSn;
        private Shelly[] shellyList;
        private String version;


        /**
         * All fields keep Java defaults: null references and zero ints.
         */
        public static Noah newEmptyNoah() {
            return new Noah();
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

        public void setAssociatedInvSn(String associatedInvSn) {
            this.associatedInvSn = associatedInvSn;
        }

        public String getAssociatedInvSn() {
            // Null is returned as "", unlike the other getters, which return fields as stored.
            return associatedInvSn == null ? "" : associatedInvSn;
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

        public int getDefaultPower() {
            return defaultPower;
        }

        public int getTempType() {
            return tempType;
        }

        public void setChargingSocHighLimit(int chargingSocHighLimit) {
            this.chargingSocHighLimit = chargingSocHighLimit;
        }

        public void setChargingSocLowLimit(int chargingSocLowLimit) {
            this.chargingSocLowLimit = chargingSocLowLimit;
        }

        /**
         * Writes defaultPower, which getDefaultPower and getSystemOutputPowerText read back.
         */
        public void setSystemOutputPower(int systemOutputPower) {
            this.defaultPower = systemOutputPower;
        }

        public void setTempType(int tempType) {
            this.tempType = tempType;
        }

        public void setFormulaMoney(Double formulaMoney) {
            this.formulaMoney = formulaMoney;
        }

        public void setMoneyUnitText(String moneyUnitText) {
            this.moneyUnitText = moneyUnitText;
        }

        /**
         * The nickname is stored in alias and read back through getAlias.
         */
        public void setNickName(String nickName) {
            this.alias = nickName;
        }

        public String[] getBatSns() {
            return batSns;
        }

        /**
         * Returns associatedInvManAndModel, not the model field that getModel returns.
         */
        public String getModelValue() {
            return associatedInvManAndModel;
        }

        public String getManName() {
            return manName;
        }

        public String getModelName() {
            return modelName;
        }

        public Shelly[] getShellyList() {
            return shellyList;
        }

        public String getAmmeterSn() {
            return ammeterSn;
        }

        public String getAmmeterModel() {
            return ammeterModel;
        }

        /**
         * Parses the part after the last dot of version as an int and is true at 4016 or above.
         * For example, "1.2.4016" gives true and "1.2.4015" gives false, and a version without a
         * dot is parsed whole. A null or empty version, or a last part that is not a number, gives
         * false because the exception is ignored.
         */
        public boolean isShowAssociateAmmeter() {
            try {
                if (!TextUtils.isEmpty(version)) {
                    String[] split = version.split("\\.");
                    if (split != null && split.length > 0) {
                        int versionInt = Integer.parseInt(split[split.length - 1]);
                        if (versionInt >= 4016) {
                            return true;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return false;
        }

        /**
         * Keeps only a device serial for each entry of shellyList.
         */
        public static class Shelly implements Serializable {
            private String deviceSn;

            public String getDeviceSn() {
                return deviceSn;
            }
        }
    }


}
