package com.welbedex.shinephone.oss.bean;

import com.welbedex.shinephone.server.bean.BaseResultBean;

/**
 * The reply to an OSS e-mail verification request: the code sent to the address.
 */
public class OssEmailBean extends BaseResultBean implements java.io.Serializable {
    private ObjBean obj;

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
