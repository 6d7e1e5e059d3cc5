package com.welbedex.shinephone.oss.bean;

/**
 * The reply to an OSS e-mail verification request: the code sent to the address.
 */
public class OssEmailBean {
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
        private String validate;

        public String getValidate() {
            return validate;
        }
    }
}
