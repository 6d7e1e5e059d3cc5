package com.welbedex.power.device.infinity.infinity1300pro.view;


/**
 * The output page of an Infinity 1300 Pro, with its AC, USB and WattPlus switches.
 */
public interface IOutPut1300ProView extends IInPut1300ProView {
    void handleUsbOutPutValues(int ac, int dc, int usb1, int usb2, int usb3, int usb4, int usbC1, int usbC2);

    void handleUsbState(int usbState);

    void handleWattPlusState(int wattPlusState);

    void handleAcState(int acState);

    void switchUsbState(int usbState);

    void switchWattPlus(int wattPlusState);

    void switchAcState(int acState);

    String getDeviceSn();

    int getBatteryProtectValue();

    int getDeviceState();
}
