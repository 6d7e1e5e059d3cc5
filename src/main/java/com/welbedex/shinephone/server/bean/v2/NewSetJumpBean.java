/*
 * Bundles what a single-parameter screen needs. That covers the device identity (serial number,
 * device, server and storage type), the parameter id and read type, and display data. The display
 * data comes either as single values (title, range, unit, default JSON) or as the arrays titles,
 * ranges, units and items. position and itemPos are list positions the caller stores for its own
 * use. All fields are plain get/set pairs, and only startAddr has a non-zero start value.
 */
package com.welbedex.shinephone.server.bean.v2;

/**
 * What a settings list hands to a one-parameter setting screen (posted sticky): the device, the
 * parameter id and how to show and check it. startAddr -1: no register of its own.
 */
public class NewSetJumpBean {
    private String title;
    private String id;
    private String deviceSn;
    private int deviceType;
    private int serverType;
    private int storageType;
    private String readType;
    /**
     * Kept as an unparsed JSON string; the receiving screen interprets it.
     */
    private String defaultJson;
    private String range;
    private String rangeValus;
    private String unit;
    /**
     * Starts at -1 so that an address that was never set stays distinct from address 0, which is
     * what an int would otherwise default to.
     */
    private int startAddr = -1;
    private int position;
    private int itemPos;
    /**
     * The three string arrays are separate and nothing here checks their lengths, so keeping them
     * in step is up to the caller.
     */
    private String[] titles;
    private String[] ranges;
    private String[] units;
    /**
     * A possibly jagged 2-D array, null until setItems is called.
     */
    private String[][] items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getReadType() {
        return readType;
    }

    public void setReadType(String readType) {
        this.readType = readType;
    }

    public String getDefaultJson() {
        return defaultJson;
    }

    public void setDefaultJson(String defaultJson) {
        this.defaultJson = defaultJson;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getRangeValus() {
        return rangeValus;
    }

    public void setRangeValus(String rangeValus) {
        this.rangeValus = rangeValus;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(int startAddr) {
        this.startAddr = startAddr;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getItemPos() {
        return itemPos;
    }

    public void setItemPos(int itemPos) {
        this.itemPos = itemPos;
    }

    /**
     * The array getters hand back the stored arrays themselves, not copies, so a receiver that
     * edits one changes the sender's data too.
     */
    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public String[] getRanges() {
        return ranges;
    }

    public void setRanges(String[] ranges) {
        this.ranges = ranges;
    }

    public String[] getUnits() {
        return units;
    }

    public void setUnits(String[] units) {
        this.units = units;
    }

    public String[][] getItems() {
        return items;
    }

    public void setItems(String[][] items) {
        this.items = items;
    }
}
