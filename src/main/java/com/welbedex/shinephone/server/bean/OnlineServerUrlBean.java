package com.welbedex.shinephone.server.bean;

/**
 * The online customer-service chat page of a user (getChatOnlineUrl).
 */
public class OnlineServerUrlBean extends BaseResultBean {
    private ObjBean obj;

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
