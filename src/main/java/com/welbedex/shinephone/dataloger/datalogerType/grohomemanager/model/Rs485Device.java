package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.model;

/**
 * An RS485 device added to a datalogger, as the logger lists it ("devAddr-channel485-devType-
 * 485Address-sn-devConnetState-name").
 */
public class Rs485Device {
    public String devAddr;
    public String channel485;
    public String devType;
    public String _485Address;
    public String sn;
    public String devConnetState;
    /** Set when adding: the add address and the baud rate code of its port. */
    public String addAddress;
    public String baudrate;
}
