package com.welbedex.shinephone.server.bean;

import java.util.HashMap;

/**
 * Reply of the setting-password request: msg holds the password the user must enter before a
 * setting, obj.enable which setting rows the device offers ("1"/"0" by parameter type).
 */
public class NewPwdBean {
    private int result;
    private String msg = "";
    /** The key the advanced settings of an off-grid storage ask for. */
    private String secretKey = "";
    private ObjBean obj = new ObjBean();

    public static class ObjBean {
        private HashMap<String, String> enable = new HashMap<>();

        public HashMap<String, String> getEnable() {
            return enable;
        }
    }

    public String getMsg() {
        return msg;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public ObjBean getObj() {
        return obj;
    }
}
