package com.welbedex.common.base;

/**
 * An error reply: its HTTP status and message.
 */
public class BaseBean {
    public int code;
    public String msg;

    public BaseBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
