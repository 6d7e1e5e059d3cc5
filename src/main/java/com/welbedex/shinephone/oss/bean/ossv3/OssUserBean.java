package com.welbedex.shinephone.oss.bean.ossv3;

import java.util.List;

/**
 * The end users an OSS user may pick (postOssGetUserList, kind 0): one pager per end-user server.
 */
public class OssUserBean {
    private List<Pager> pagers;

    public List<Pager> getPagers() {
        return pagers;
    }

    public static class Pager {
        private String serverId;
        private List<User> datas;

        public String getServerId() {
            return serverId;
        }

        public List<User> getDatas() {
            return datas;
        }

        /** A user, with its server and the pinyin of its name for the letter index. */
        public static class User {
            private String accountName;
            private String serverId;
            private String pyName;
            private char sortLetter;

            public String getAccountName() {
                return accountName;
            }

            public String getServerId() {
                return serverId;
            }

            public void setServerId(String serverId) {
                this.serverId = serverId;
            }

            public String getPyName() {
                return pyName;
            }

            public void setPyName(String pyName) {
                this.pyName = pyName;
            }

            public char getSortLetter() {
                return sortLetter;
            }

            public void setSortLetter(char sortLetter) {
                this.sortLetter = sortLetter;
            }
        }
    }
}
