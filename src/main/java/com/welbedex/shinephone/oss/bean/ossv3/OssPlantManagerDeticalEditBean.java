/*
 * Holds a plant's stored settings for the edit screen. Only getters are declared, so every value
 * is set from outside through reflection and reads null, or 0 for the two ints, until then.
 */
package com.welbedex.shinephone.oss.bean.ossv3;

/**
 * A plant as the OSS plant edit reads it (postOssPlantManageGetPlant): name, type, dates, power,
 * income and savings factors, place and Australian grid settings.
 */
public class OssPlantManagerDeticalEditBean {
    private String plantName;
    /**
     * plantType and gridConnectMode are the only ints; every other field is a String.
     */
    private int plantType;
    private String createDateText;
    /**
     * Power and the money, coal, CO2 and SO2 factors are Strings, so callers must parse them and
     * allow for null or non-numeric text.
     */
    private String nominalPower;
    private String formulaMoney;
    private String formulaMoneyUnitId;
    private String formulaCoal;
    private String formulaCo2;
    private String formulaSo2;
    private String timezone;
    private String country;
    private String city;
    /**
     * plant_lat and plant_lng are Strings as well and must be parsed before any numeric use.
     */
    private String plant_lat;
    private String plant_lng;
    private String plantAddress;
    private String plantNmi;
    private String state;
    /**
     * The grid fields from protocolId to gridLfdi are Strings with no checks in this class;
     * gridConnectMode is the only int among the grid settings.
     */
    private String protocolId;
    private String gridPort;
    private String gridCompany;
    private String gridServerUrl;
    private String gridLfdi;
    private int gridConnectMode;

    public String getPlantName() {
        return plantName;
    }

    public int getPlantType() {
        return plantType;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public String getNominalPower() {
        return nominalPower;
    }

    public String getFormulaMoney() {
        return formulaMoney;
    }

    public String getFormulaMoneyUnitId() {
        return formulaMoneyUnitId;
    }

    public String getFormulaCoal() {
        return formulaCoal;
    }

    public String getFormulaCo2() {
        return formulaCo2;
    }

    public String getFormulaSo2() {
        return formulaSo2;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getPlant_lat() {
        return plant_lat;
    }

    public String getPlant_lng() {
        return plant_lng;
    }

    public String getPlantAddress() {
        return plantAddress;
    }

    public String getPlantNmi() {
        return plantNmi;
    }

    public String getState() {
        return state;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public String getGridPort() {
        return gridPort;
    }

    public String getGridCompany() {
        return gridCompany;
    }

    public String getGridServerUrl() {
        return gridServerUrl;
    }

    public String getGridLfdi() {
        return gridLfdi;
    }

    public int getGridConnectMode() {
        return gridConnectMode;
    }
}
