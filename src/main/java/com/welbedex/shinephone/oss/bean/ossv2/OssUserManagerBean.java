/*
 * Models a user list reply as one Pager per server, each holding that server's user rows as Data.
 * All three levels are Serializable and have getters only, so a whole reply or a single row can be
 * written by Java serialization, and their content comes only from deserialization. Unlike a plant
 * row, a user row carries no server id of its own. The Pager's serverId must therefore travel
 * alongside it, as OssUserDetailJumpBean does.
 */
package com.welbedex.shinephone.oss.bean.ossv2;

import java.util.List;

/**
 * The OSS user list and user detail (postOssUserDetical): one pager per end-user server with its
 * users.
 */
public class OssUserManagerBean implements java.io.Serializable {
    private List<Pager> pagers;

    public List<Pager> getPagers() {
        return pagers;
    }

    public static class Pager implements java.io.Serializable {
        /**
         * 0 if the reply omits it.
         */
        private int serverId;
        private List<Data> datas;

        public int getServerId() {
            return serverId;
        }

        public List<Data> getDatas() {
            return datas;
        }

        /** One end user. */
        public static class Data implements java.io.Serializable {
            /**
             * Every row field is a String, counts and dates included; a missing field is null.
             */
            private String uId;
            private String accountName;
            private String alias;
            private String activeName;
            private String phoneNum;
            private String email;
            private String creatDate;
            /**
             * Text, so parse it before comparing or summing; "10" sorts before "9" as a String.
             */
            private String deviceCount;
            private String iCode;

            public String getuId() {
                return uId;
            }

            public String getAccountName() {
                return accountName;
            }

            public String getAlias() {
                return alias;
            }

            public String getActiveName() {
                return activeName;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getEmail() {
                return email;
            }

            public String getCreatDate() {
                return creatDate;
            }

            public String getDeviceCount() {
                return deviceCount;
            }

            public String getiCode() {
                return iCode;
            }
        }
    }
}
