package com.welbedex.shinephone.server.bean.v2;

/**
 * Reply of a register read: the values come in msg.
 */
public class NewSetReadValueBean {
    private int result;
    private MsgBean msg;

    public static class MsgBean {
        private String param1;

        public String getParam1() {
            return param1;
        }
    }

    public int getResult() {
        return result;
    }

    public MsgBean getMsg() {
        return msg;
    }
}
