package com.welbedex.common.ble;

/**
 * Why a message sent over BleClient got no answer.
 */
public enum ErrorCode {
    /** The link is down. */
    CHANNEL_CLOSED,
    /** No answer in time. */
    RESPONSE_TIMEOUT,
    /** No answer in time, twice in a row. */
    RESPONSE_TIMEOUT_MORE_THAN_2_TIMES
}
