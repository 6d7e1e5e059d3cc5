package com.welbedex.shinephone.socket2;

/**
 * Why a request got no answer: the link closed, no answer in time, or no answer twice running.
 */
public enum SocketErrorCode {
    SOCKET_CLOSED, SOCKET_RESPONSE_TIMEOUT, SOCKET_RESPONSE_TIMEOUT_MORE_THAN_2_TIMES
}
