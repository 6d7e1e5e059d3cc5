package com.welbedex.shinephone.server.bean;

/**
 * The online customer-service chat page of a user (getChatOnlineUrl).
 */
public class OnlineServerUrlBean {
    private int result;
    private String msg;
    private ObjBean obj;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String webUrl;

        public String getWebUrl() {
            return webUrl;
        }
    }
}
