/*
 * Carries the reply to a single device parameter read: an int result, a message and an object
 * holding up to eight string values. Neither class has setters, so every field is set by whatever
 * builds the object from the reply.
 */
package com.welbedex.shinephone.server.bean;

/**
 * Reply of reading one device parameter (readDeviceParam): result 1 and the values in obj, or
 * the failure code in msg ("500" failed, "501" device offline, "502" no device).
 */
public class ReadTypeBean {
    private int result;
    /**
     * Failure codes arrive as text, so compare them as strings, not as numbers.
     */
    private String msg;
    private ObjBean obj;

    /**
     * Values sit in positional slots param1 to param8. Which slot holds what depends on the
     * parameter that was read, so a caller must parse each slot and handle null.
     */
    public static class ObjBean {
        private String param1;
        private String param2;
        private String param3;
        private String param4;
        private String param5;
        private String param6;
        private String param7;
        private String param8;

        public String getParam1() {
            return param1;
        }

        public String getParam2() {
            return param2;
        }

        public String getParam3() {
            return param3;
        }

        public String getParam4() {
            return param4;
        }

        public String getParam5() {
            return param5;
        }

        public String getParam6() {
            return param6;
        }

        public String getParam7() {
            return param7;
        }

        public String getParam8() {
            return param8;
        }
    }

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }
}
