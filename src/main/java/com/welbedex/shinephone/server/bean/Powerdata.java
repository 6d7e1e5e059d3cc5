/*
 * Holds one plant's details for both reading and saving. Most fields have a getter and a setter,
 * so a form can change a value read from the plant and send the object back. id, timezoneText,
 * formulaMoneyStr, plantImgName, installMapName, gridLfdi and gridConnectMode have getters only,
 * so they keep whatever the reply held. Any int field is 0 and any other field is null until it is
 * filled.
 */
package com.welbedex.shinephone.server.bean;

import java.io.File;

/**
 * A plant's details (its id when it exists): read from getPlant and sent, with its photo and installation map, to create or update the plant.
 */
public class Powerdata {
    /**
     * id has no setter, so its value can only come from a reply; an instance created with new has
     * a null id.
     */
    private String id;
    private String plantName;
    /**
     * createData is a String stored exactly as given; nothing here checks its format.
     */
    private String createData;
    private String country;
    private String city;
    private String state;
    private String timezone;
    /**
     * timezoneText has a getter only, so changing the timezone does not update it; it keeps
     * whatever the reply held.
     */
    private String timezoneText;
    /**
     * plantType, gridConnectMode, backflowSetting, tempType and installMapNameIsDel are ints that
     * are 0 when unset, so 0 cannot be told apart from a missing value.
     */
    private int plantType;
    /**
     * normalPower is a String, so it is stored exactly as typed and needs parsing before any
     * arithmetic.
     */
    private String normalPower;
    /**
     * plant_lat and plant_lng are Strings, each set on its own; nothing here keeps them in step
     * with plantAddress, country or city.
     */
    private String plant_lat;
    private String plant_lng;
    private String plantAddress;
    /**
     * formulaMoney has a setter but formulaMoneyStr has a getter only, so changing formulaMoney
     * leaves formulaMoneyStr as it was read.
     */
    private String formulaMoney;
    private String formulaMoneyStr;
    private String formulaMoneyUnit;
    private String designCompany;
    private String formulaCoal;
    private String formulaCo2;
    private String formulaSo2;
    /**
     * plantImgName and installMapName have getters only and hold the names from a reply, while a
     * newly picked map picture goes into installMapImage.
     */
    private String plantImgName;
    private String installMapName;
    private String plantNmi;
    private String protocolId;
    private String gridCompany;
    private String gridServerUrl;
    private String gridPort;
    /**
     * gridLfdi and gridConnectMode have getters only, so the other grid fields can be changed but
     * these two keep the values that were read.
     */
    private String gridLfdi;
    private int gridConnectMode;
    private int backflowSetting;
    private int tempType;
    private String accountName;
    private String userPassword;
    private String image1;
    // A local file the form picks (never in a server reply), so Gson leaves it alone.
    private transient File installMapImage;
    /**
     * installMapNameIsDel is 0 until set and, unlike installMapImage, is not transient, so Gson
     * reads and writes it like any other field.
     */
    private int installMapNameIsDel;

    public String getId() {
        return id;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public String getCreateData() {
        return createData;
    }

    public void setCreateData(String createData) {
        this.createData = createData;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Spelled setTimeZone while the getter is getTimezone, so JavaBeans introspection finds no
     * setter for timezone; call this method by name.
     */
    public void setTimeZone(String timezone) {
        this.timezone = timezone;
    }

    public String getTimezoneText() {
        return timezoneText;
    }

    public int getPlantType() {
        return plantType;
    }

    public void setPlantType(int plantType) {
        this.plantType = plantType;
    }

    public String getNormalPower() {
        return normalPower;
    }

    public void setNormalPower(String normalPower) {
        this.normalPower = normalPower;
    }

    public String getPlant_lat() {
        return plant_lat;
    }

    public void setPlant_lat(String plant_lat) {
        this.plant_lat = plant_lat;
    }

    public String getPlant_lng() {
        return plant_lng;
    }

    public void setPlant_lng(String plant_lng) {
        this.plant_lng = plant_lng;
    }

    public String getPlantAddress() {
        return plantAddress;
    }

    public void setPlantAddress(String plantAddress) {
        this.plantAddress = plantAddress;
    }

    public String getFormulaMoney() {
        return formulaMoney;
    }

    public void setFormulaMoney(String formulaMoney) {
        this.formulaMoney = formulaMoney;
    }

    public String getFormulaMoneyStr() {
        return formulaMoneyStr;
    }

    public String getFormulaMoneyUnit() {
        return formulaMoneyUnit;
    }

    public void setFormulaMoneyUnit(String formulaMoneyUnit) {
        this.formulaMoneyUnit = formulaMoneyUnit;
    }

    public String getDesignCompany() {
        return designCompany;
    }

    public void setDesignCompany(String designCompany) {
        this.designCompany = designCompany;
    }

    public String getFormulaCoal() {
        return formulaCoal;
    }

    public void setFormulaCoal(String formulaCoal) {
        this.formulaCoal = formulaCoal;
    }

    public String getFormulaCo2() {
        return formulaCo2;
    }

    public void setFormulaCo2(String formulaCo2) {
        this.formulaCo2 = formulaCo2;
    }

    public String getFormulaSo2() {
        return formulaSo2;
    }

    public void setFormulaSo2(String formulaSo2) {
        this.formulaSo2 = formulaSo2;
    }

    public String getPlantImgName() {
        return plantImgName;
    }

    public String getInstallMapName() {
        return installMapName;
    }

    public String getPlantNmi() {
        return plantNmi;
    }

    public void setPlantNmi(String plantNmi) {
        this.plantNmi = plantNmi;
    }

    public String getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(String protocolId) {
        this.protocolId = protocolId;
    }

    public String getGridCompany() {
        return gridCompany;
    }

    public void setGridCompany(String gridCompany) {
        this.gridCompany = gridCompany;
    }

    public String getGridServerUrl() {
        return gridServerUrl;
    }

    public void setGridServerUrl(String gridServerUrl) {
        this.gridServerUrl = gridServerUrl;
    }

    public String getGridPort() {
        return gridPort;
    }

    public void setGridPort(String gridPort) {
        this.gridPort = gridPort;
    }

    public String getGridLfdi() {
        return gridLfdi;
    }

    public int getGridConnectMode() {
        return gridConnectMode;
    }

    public int getBackflowSetting() {
        return backflowSetting;
    }

    public void setBackflowSetting(int backflowSetting) {
        this.backflowSetting = backflowSetting;
    }

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    /**
     * Null until the form sets a picture, since no reply can fill this field.
     */
    public File getInstallMapImage() {
        return installMapImage;
    }

    public void setInstallMapImage(File installMapImage) {
        this.installMapImage = installMapImage;
    }

    public int getInstallMapNameIsDel() {
        return installMapNameIsDel;
    }

    public void setInstallMapNameIsDel(int installMapNameIsDel) {
        this.installMapNameIsDel = installMapNameIsDel;
    }
}
