package com.welbedex.shinephone.oss.bean.ossv3;

import java.util.List;

/**
 * The plants of an end user an OSS user may pick (postOssGetUserList, kind 1).
 */
public class OssPlantBean {
    private List<Plant> datas;

    public List<Plant> getDatas() {
        return datas;
    }

    /** A plant, with the pinyin of its name for the letter index. */
    public static class Plant {
        private String pId;
        private String plantName;
        private String pyName;
        private char sortLetter;

        public String getpId() {
            return pId;
        }

        public String getPlantName() {
            return plantName;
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
