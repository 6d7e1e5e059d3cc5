package com.welbedex.shinephone.server.bean;

/**
 * The server's ShineWiFi installation guide: result (1 found) and the guide document (id, title,
 * content).
 */
public class Gif2V2Bean {
    private int result;
    private ObjBean obj;

    public int getResult() {
        return result;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String id;
        private String title;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
