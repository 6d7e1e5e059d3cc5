/*
 * Wraps a time zone list reply: a result code, a message and an object holding the zone names as
 * strings. With only getters and reference fields, obj or its list is null whenever the reply
 * lacks them.
 */
package com.welbedex.shinephone.server.bean;

import java.util.List;

/**
 * The time zone list (getTimeZoneList).
 */
public class TimeZoneBean {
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
        private List<String> timeZone;

        public List<String> getTimeZone() {
            return timeZone;
        }
    }
}
