/*
 * Error value handed to BleRequestCallback.sendMsgFail; it implements Serializable but is not a
 * Throwable, so it is passed along, not thrown. Its code is either ERROR_CLIENT_DISCONNETED or
 * copied from a fastble exception, and the setters return this so calls can be chained.
 */
package com.welbedex.shinephone.ble;

import java.io.Serializable;

public class BleRequestException implements Serializable {
    private int code;
    private String description;
    public static final int ERROR_CLIENT_DISCONNETED = 100; //断开连接

    public BleRequestException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public BleRequestException setCode(int code) {
        this.code = code;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public BleRequestException setDescription(String description) {
        this.description = description;
        return this;
    }


    @Override
    public String
    toString() {
        return "BleException { " +
                "code=" + code +
                ", description='" + description + '\'' +
                '}';
    }
}
