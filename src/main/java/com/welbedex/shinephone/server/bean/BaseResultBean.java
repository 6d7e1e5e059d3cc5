package com.welbedex.shinephone.server.bean;

/**
 * The common reply: result (1 ok) and message.
 */
public class BaseResultBean {
    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
