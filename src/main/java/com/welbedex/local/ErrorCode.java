/*
 * Fixed failure reasons delivered to ResponseListener.onFail, each pairing a numeric code with a
 * message, both of which toString prints.
 */
package com.welbedex.local;

public enum ErrorCode {
    CLOSED(0, "communication closed"),
    RESPONSE_TIMEOUT(1, "response timeout"),
    /**
     * The codes are not consecutive, so match on errorCode and not on ordinal.
     */
    BLE_SEND_FAILURE(3, "ble send failure");

    int errorCode;
    String errorMsg;

    ErrorCode(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "ErrorCode{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
