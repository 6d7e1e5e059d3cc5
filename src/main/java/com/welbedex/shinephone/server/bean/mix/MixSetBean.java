package com.welbedex.shinephone.server.bean.mix;

/**
 * One setting sent to a device over the server: the device serial number, the setting type and
 * up to three parameters (MyControl posts them).
 */
public class MixSetBean {
    private String serialNum;
    private String type;
    private String param1;
    private String param2;
    private String param3;
    private int requestPos;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public int getRequestPos() {
        return requestPos;
    }

    public void setRequestPos(int requestPos) {
        this.requestPos = requestPos;
    }
}
