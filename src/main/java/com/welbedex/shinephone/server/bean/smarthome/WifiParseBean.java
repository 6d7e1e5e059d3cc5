/*
 * Collects a charger's settings and network details, one String per value, filled through setters
 * and read back through getters. Nothing is parsed or checked here: numbers, flags and addresses
 * stay as the text that was stored, and a field stays null until its setter runs. The three G_
 * fields keep the charger's own key spelling, and G_FullContinueChargeEnable matches the keySField
 * of WiFiRequestMsgBean.Numbers.FULL_CONTINUE_CHARGE_ENABLE.
 */
package com.welbedex.shinephone.server.bean.smarthome;

/**
 * A charger's parameters as parsed from its local (AP / cable) reply frames.
 */
public class WifiParseBean {
    /**
     * Kept with the underscore spelling of the charger's G_ parameters.
     */
    private String G_ForceL2RelayEnable;
    private String G_FullContinueChargeEnable;
    private String G_PhaseWringMethord;
    private String ammeter;
    private String ammeterType;
    private String apn4G;
    /**
     * card, rcd and heat are each one raw string; this class gives no units or ranges for them.
     */
    private String card;
    /**
     * chargingEnable holds the flag as text, so a caller must compare or parse it and must handle
     * null.
     */
    private String chargingEnable;
    private String devId;
    /**
     * The network fields (dns, gateway, mask, mac, lan, url) are kept as text, with no format
     * check.
     */
    private String dns;
    private String gateway;
    private String heat;
    private String hskey;
    private String interval;
    private String ip;
    private String lan;
    private String mac;
    private String mask;
    /**
     * maxCurrent, power and temp are numbers held as strings; a caller that parses them must guard
     * against null and empty text.
     */
    private String maxCurrent;
    /**
     * mode is stored as text, not as one of WiFiRequestMsgBean.Numbers; no lookup through
     * fromNumberInt happens here.
     */
    private String mode;
    private String name4G;
    /**
     * netMode is kept as the raw value; no mapping to a network type is defined here.
     */
    private String netMode;
    private String ping;
    private String power;
    /**
     * powerdistribution is separate from power, and the two are set independently.
     */
    private String powerdistribution;
    private String pwd4G;
    /**
     * rate is a string here, unlike ReservationBean's double rate, so a value moving between them
     * needs converting.
     */
    private String rate;
    private String rcd;
    private String solar;
    /**
     * ssid and the other connection strings are stored as given; this class does not trim or
     * validate them.
     */
    private String ssid;
    private String temp;
    /**
     * time and timezone are separate strings; combining them into a clock value is left to the
     * caller.
     */
    private String time;
    private String timezone;
    /**
     * unLockType and G_ForceL2RelayEnable are kept as raw codes; this class does not define their
     * meanings.
     */
    private String unLockType;
    private String url;
    private String version;
    private String wifiKey;
    private String wiring;

    /**
     * Each getter returns the stored reference as is, including null.
     */
    public String getAmmeter() {
        return ammeter;
    }

    /**
     * Setters overwrite without checks, and passing null returns a value to unset.
     */
    public void setAmmeter(String ammeter) {
        this.ammeter = ammeter;
    }

    public String getAmmeterType() {
        return ammeterType;
    }

    public void setAmmeterType(String ammeterType) {
        this.ammeterType = ammeterType;
    }

    public String getApn4G() {
        return apn4G;
    }

    public void setApn4G(String apn4G) {
        this.apn4G = apn4G;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getChargingEnable() {
        return chargingEnable;
    }

    public void setChargingEnable(String chargingEnable) {
        this.chargingEnable = chargingEnable;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getHskey() {
        return hskey;
    }

    public void setHskey(String hskey) {
        this.hskey = hskey;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getMaxCurrent() {
        return maxCurrent;
    }

    public void setMaxCurrent(String maxCurrent) {
        this.maxCurrent = maxCurrent;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getName4G() {
        return name4G;
    }

    public void setName4G(String name4G) {
        this.name4G = name4G;
    }

    public String getNetMode() {
        return netMode;
    }

    public void setNetMode(String netMode) {
        this.netMode = netMode;
    }

    public String getPing() {
        return ping;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPowerdistribution() {
        return powerdistribution;
    }

    public void setPowerdistribution(String powerdistribution) {
        this.powerdistribution = powerdistribution;
    }

    public String getPwd4G() {
        return pwd4G;
    }

    public void setPwd4G(String pwd4G) {
        this.pwd4G = pwd4G;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRcd() {
        return rcd;
    }

    public void setRcd(String rcd) {
        this.rcd = rcd;
    }

    public void setSolar(String solar) {
        this.solar = solar;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getUnLockType() {
        return unLockType;
    }

    public void setUnLockType(String unLockType) {
        this.unLockType = unLockType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getWifiKey() {
        return wifiKey;
    }

    public void setWifiKey(String wifiKey) {
        this.wifiKey = wifiKey;
    }

    public String getWiring() {
        return wiring;
    }

    public void setWiring(String wiring) {
        this.wiring = wiring;
    }

    /**
     * The G_ accessors keep the underscore in their names to match the fields.
     */
    public String getG_ForceL2RelayEnable() {
        return G_ForceL2RelayEnable;
    }

    public void setG_ForceL2RelayEnable(String G_ForceL2RelayEnable) {
        this.G_ForceL2RelayEnable = G_ForceL2RelayEnable;
    }

    public String getG_FullContinueChargeEnable() {
        return G_FullContinueChargeEnable;
    }

    public void setG_FullContinueChargeEnable(String G_FullContinueChargeEnable) {
        this.G_FullContinueChargeEnable = G_FullContinueChargeEnable;
    }

    public String getG_PhaseWringMethord() {
        return G_PhaseWringMethord;
    }

    public void setG_PhaseWringMethord(String G_PhaseWringMethord) {
        this.G_PhaseWringMethord = G_PhaseWringMethord;
    }
}
