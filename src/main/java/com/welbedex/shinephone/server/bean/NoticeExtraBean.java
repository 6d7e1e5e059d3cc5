package com.welbedex.shinephone.server.bean;

/**
 * A notice kept on the phone: its kind (0 monthly report, 1 service reply, 2 device alarm,
 * 3 app update, 4 important notice), title, text, details, picture and time.
 */
public class NoticeExtraBean {
    private int type;
    private String title;
    private String content;
    private String details;
    private String imgs;
    private String time;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDetails() {
        return details;
    }

    public String getImgs() {
        return imgs;
    }

    public String getTime() {
        return time;
    }
}
