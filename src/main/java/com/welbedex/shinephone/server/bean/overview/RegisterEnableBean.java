package com.welbedex.shinephone.server.bean.overview;

import com.welbedex.shinephone.server.bean.BaseResultBean;

/**
 * Which fields a new user of a country must give ("1" required: phone, e-mail, installer code),
 * and where to find an installer code (postOssEnableParameter) and whom to ask (phone, e-mail).
 */
public class RegisterEnableBean extends BaseResultBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String phoneEnable;
        private String emailEnable;
        private String agentCodeEnable;
        private String ossUrl;
        private String phone;
        private String email;

        public String getPhoneEnable() {
            return phoneEnable;
        }

        public String getEmailEnable() {
            return emailEnable;
        }

        public String getAgentCodeEnable() {
            return agentCodeEnable;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
