/*
 * Stores, field by field, the raw contents of charger reply frames without parsing or checking
 * them: each setter keeps the array it is given and each getter hands that same array back. The
 * scalar fields allow and devType are single bytes that read 0 until set, and the array fields
 * start null, so readers must null-check before use. No decoding happens here; a caller turns the
 * bytes into text or numbers itself.
 */
package com.welbedex.shinephone.server.bean.smarthome;

/**
 * The raw fields of a charger's reply frames over its AP / cable link (command 0x01 connect,
 * 0x02 network, 0x03 server, 0x04 pile parameters ...), each as the bytes the frame carries.
 */
public class ChargeApResponBean {
    /**
     * A single byte rather than an array; as a Java byte it is signed, so values above 0x7F read
     * negative unless masked with 0xFF.
     */
    private byte allow;
    /**
     * Password bytes are held as received with no charset applied, so turning them into a String
     * needs an explicit encoding chosen by the caller.
     */
    private byte[] bltPwd;
    private byte[] card;
    private byte[] devId;
    /**
     * Also one signed byte; compare it against codes after masking with 0xFF, as
     * BluetoothResponMsgBean does for its length byte.
     */
    private byte devType;
    /**
     * The address fields (dns, gateway, ip, mask) are raw arrays of whatever length they were
     * given; no length is enforced, so a reader must check length before indexing.
     */
    private byte[] dns;
    /**
     * The 4G APN, user name and password are three separate arrays set independently; nothing in
     * this bean shows whether all three came from one frame.
     */
    private byte[] g4GApn;
    private byte[] g4GPassword;
    private byte[] g4GUserName;
    private byte[] gateway;
    private byte[] gridByte;
    private byte[] host;
    private byte[] ip;
    private byte[] l2EnableByte;
    private byte[] lan;
    private byte[] lockStatus;
    private byte[] mac;
    private byte[] mask;
    private byte[] netTypeByte;
    private byte[] networkMode;
    private byte[] pwd4GByte;
    private byte[] rate;
    private byte[] rcd;
    private byte[] solarPowerLimit;
    private byte[] timezone;
    private byte[] unlockConnectorOnEVSideDisconnect;
    private byte[] version;
    private byte[] warmupByte;
    private byte[] wifipassword;
    private byte[] wifissid;
    /**
     * The g-prefixed arrays from here down form one group of settings, each its own array with the
     * same start-null rule as the fields above.
     */
    private byte[] gAuthentication;
    private byte[] gAutoChargeTime;
    private byte[] gChargerMode;
    private byte[] gExternalLimitPower;
    private byte[] gExternalLimitPowerEnable;
    private byte[] gExternalSamplingCurWring;
    private byte[] gHearbeatInterval;
    private byte[] gMaxCurrent;
    private byte[] gMaxTemperature;
    private byte[] gMeterValueInterval;
    private byte[] gPeakValleyEnable;
    private byte[] gPowerMeterAddr;
    private byte[] gPowerMeterType;
    private byte[] gSolarMode;
    private byte[] gWebSocketPingInterval;

    /**
     * Returns byte 0 before setAllow runs, so a caller that needs to know whether a reply arrived
     * must track that separately.
     */
    public byte getAllow() {
        return allow;
    }

    public void setAllow(byte allow) {
        this.allow = allow;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into the result changes what later
     * getBltPwd calls see.
     */
    public byte[] getBltPwd() {
        return bltPwd;
    }

    /**
     * Keeps the caller's reference; refilling or reusing that buffer after the call changes this
     * bean's value too.
     */
    public void setBltPwd(byte[] bltPwd) {
        this.bltPwd = bltPwd;
    }

    public byte[] getCard() {
        return card;
    }

    public void setCard(byte[] card) {
        this.card = card;
    }

    public byte[] getDevId() {
        return devId;
    }

    /**
     * Replaces the whole reference; passing null clears the value and later getDevId returns null.
     */
    public void setDevId(byte[] devId) {
        this.devId = devId;
    }

    /**
     * Returns 0 when no setter has run, which cannot be told apart from a frame that really
     * carried 0.
     */
    public byte getDevType() {
        return devType;
    }

    public void setDevType(byte devType) {
        this.devType = devType;
    }

    public byte[] getDns() {
        return dns;
    }

    public void setDns(byte[] dns) {
        this.dns = dns;
    }

    public byte[] getG4GApn() {
        return g4GApn;
    }

    public void setG4GApn(byte[] g4GApn) {
        this.g4GApn = g4GApn;
    }

    public byte[] getG4GPassword() {
        return g4GPassword;
    }

    public void setG4GPassword(byte[] g4GPassword) {
        this.g4GPassword = g4GPassword;
    }

    public byte[] getG4GUserName() {
        return g4GUserName;
    }

    public void setG4GUserName(byte[] g4GUserName) {
        this.g4GUserName = g4GUserName;
    }

    public byte[] getGateway() {
        return gateway;
    }

    public void setGateway(byte[] gateway) {
        this.gateway = gateway;
    }

    public byte[] getGridByte() {
        return gridByte;
    }

    public void setGridByte(byte[] gridByte) {
        this.gridByte = gridByte;
    }

    public byte[] getHost() {
        return host;
    }

    public void setHost(byte[] host) {
        this.host = host;
    }

    public byte[] getIp() {
        return ip;
    }

    public void setIp(byte[] ip) {
        this.ip = ip;
    }

    public byte[] getL2EnableByte() {
        return l2EnableByte;
    }

    public void setL2EnableByte(byte[] l2EnableByte) {
        this.l2EnableByte = l2EnableByte;
    }

    public byte[] getLan() {
        return lan;
    }

    public void setLan(byte[] lan) {
        this.lan = lan;
    }

    public byte[] getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(byte[] lockStatus) {
        this.lockStatus = lockStatus;
    }

    public byte[] getMac() {
        return mac;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public byte[] getMask() {
        return mask;
    }

    public void setMask(byte[] mask) {
        this.mask = mask;
    }

    public void setNetTypeByte(byte[] netTypeByte) {
        this.netTypeByte = netTypeByte;
    }

    public byte[] getNetworkMode() {
        return networkMode;
    }

    public void setNetworkMode(byte[] networkMode) {
        this.networkMode = networkMode;
    }

    public byte[] getPwd4GByte() {
        return pwd4GByte;
    }

    public byte[] getRate() {
        return rate;
    }

    public void setRate(byte[] rate) {
        this.rate = rate;
    }

    public byte[] getRcd() {
        return rcd;
    }

    public void setRcd(byte[] rcd) {
        this.rcd = rcd;
    }

    /**
     * Numeric settings such as this limit are kept as raw bytes, so byte order and scaling are
     * applied by whoever decodes them, not here.
     */
    public byte[] getSolarPowerLimit() {
        return solarPowerLimit;
    }

    public void setSolarPowerLimit(byte[] solarPowerLimit) {
        this.solarPowerLimit = solarPowerLimit;
    }

    public byte[] getTimezone() {
        return timezone;
    }

    public void setTimezone(byte[] timezone) {
        this.timezone = timezone;
    }

    public byte[] getUnlockConnectorOnEVSideDisconnect() {
        return unlockConnectorOnEVSideDisconnect;
    }

    public void setUnlockConnectorOnEVSideDisconnect(byte[] unlockConnectorOnEVSideDisconnect) {
        this.unlockConnectorOnEVSideDisconnect = unlockConnectorOnEVSideDisconnect;
    }

    public byte[] getVersion() {
        return version;
    }

    public void setVersion(byte[] version) {
        this.version = version;
    }

    public byte[] getWarmupByte() {
        return warmupByte;
    }

    public void setWarmupByte(byte[] warmupByte) {
        this.warmupByte = warmupByte;
    }

    public byte[] getWifipassword() {
        return wifipassword;
    }

    public void setWifipassword(byte[] wifipassword) {
        this.wifipassword = wifipassword;
    }

    public byte[] getWifissid() {
        return wifissid;
    }

    public void setWifissid(byte[] wifissid) {
        this.wifissid = wifissid;
    }

    /**
     * Accessor names append the field name unchanged after get/set, keeping the lower-case g
     * (getgAuthentication), unlike the capitalised form used for the fields above.
     */
    public byte[] getgAuthentication() {
        return gAuthentication;
    }

    public void setgAuthentication(byte[] gAuthentication) {
        this.gAuthentication = gAuthentication;
    }

    public byte[] getgAutoChargeTime() {
        return gAutoChargeTime;
    }

    public void setgAutoChargeTime(byte[] gAutoChargeTime) {
        this.gAutoChargeTime = gAutoChargeTime;
    }

    public byte[] getgChargerMode() {
        return gChargerMode;
    }

    public void setgChargerMode(byte[] gChargerMode) {
        this.gChargerMode = gChargerMode;
    }

    public byte[] getgExternalLimitPower() {
        return gExternalLimitPower;
    }

    public void setgExternalLimitPower(byte[] gExternalLimitPower) {
        this.gExternalLimitPower = gExternalLimitPower;
    }

    public byte[] getgExternalLimitPowerEnable() {
        return gExternalLimitPowerEnable;
    }

    public void setgExternalLimitPowerEnable(byte[] gExternalLimitPowerEnable) {
        this.gExternalLimitPowerEnable = gExternalLimitPowerEnable;
    }

    public byte[] getgExternalSamplingCurWring() {
        return gExternalSamplingCurWring;
    }

    public void setgExternalSamplingCurWring(byte[] gExternalSamplingCurWring) {
        this.gExternalSamplingCurWring = gExternalSamplingCurWring;
    }

    public byte[] getgHearbeatInterval() {
        return gHearbeatInterval;
    }

    public void setgHearbeatInterval(byte[] gHearbeatInterval) {
        this.gHearbeatInterval = gHearbeatInterval;
    }

    /**
     * Returns null, not an empty array, when setgMaxCurrent was never called, so a length check
     * must come after a null check.
     */
    public byte[] getgMaxCurrent() {
        return gMaxCurrent;
    }

    public void setgMaxCurrent(byte[] gMaxCurrent) {
        this.gMaxCurrent = gMaxCurrent;
    }

    public byte[] getgMaxTemperature() {
        return gMaxTemperature;
    }

    public void setgMaxTemperature(byte[] gMaxTemperature) {
        this.gMaxTemperature = gMaxTemperature;
    }

    public byte[] getgMeterValueInterval() {
        return gMeterValueInterval;
    }

    public void setgMeterValueInterval(byte[] gMeterValueInterval) {
        this.gMeterValueInterval = gMeterValueInterval;
    }

    public byte[] getgPeakValleyEnable() {
        return gPeakValleyEnable;
    }

    public void setgPeakValleyEnable(byte[] gPeakValleyEnable) {
        this.gPeakValleyEnable = gPeakValleyEnable;
    }

    public byte[] getgPowerMeterAddr() {
        return gPowerMeterAddr;
    }

    public void setgPowerMeterAddr(byte[] gPowerMeterAddr) {
        this.gPowerMeterAddr = gPowerMeterAddr;
    }

    public byte[] getgPowerMeterType() {
        return gPowerMeterType;
    }

    public void setgPowerMeterType(byte[] gPowerMeterType) {
        this.gPowerMeterType = gPowerMeterType;
    }

    public byte[] getgSolarMode() {
        return gSolarMode;
    }

    public void setgSolarMode(byte[] gSolarMode) {
        this.gSolarMode = gSolarMode;
    }

    public byte[] getgWebSocketPingInterval() {
        return gWebSocketPingInterval;
    }

    /**
     * Like the other setters it does no copying or validation, so an empty or oversized array is
     * stored as given.
     */
    public void setgWebSocketPingInterval(byte[] gWebSocketPingInterval) {
        this.gWebSocketPingInterval = gWebSocketPingInterval;
    }
}
