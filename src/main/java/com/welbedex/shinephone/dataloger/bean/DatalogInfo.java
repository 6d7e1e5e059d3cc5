/*
 * Holds datalogger details as plain accessor pairs, with a nested holder for Wi-Fi file and
 * version strings. Every field except the nested object is a String, including the ones named like
 * yes/no flags. Nothing here parses or checks a value, so callers compare the text themselves.
 */
package com.welbedex.shinephone.dataloger.bean;

/**
 * 数采信息bean
 */

public class DatalogInfo {

    /**
     * Kept as a String, not a boolean. Neither accessor converts it, so a caller tests it against
     * whatever text the source supplied.
     */
    private String isWifiDatalog;
    private String isHaveDatalog;
    private String datalogType;//数采类型
    private String isNewDatalog;//是否最新版
    private String isGprs4G;//是否4g
    /**
     * Null until setDatalogWifiFile is called. The getter returns the field as it stands, so
     * callers must handle null before reading the file or version fields.
     */
    private DatalogWifiFile datalogWifiFile;
    private String deviceModel;//设备型号
    private String deviceModelCode;//设备型号编码
    /**
     * Stored beside deviceModel and deviceModelCode with nothing linking the three, so setting one
     * leaves the others unchanged.
     */
    private String deviceModelId;

    public String getDeviceModelCode() {
        return deviceModelCode;
    }

    public void setDeviceModelCode(String deviceModelCode) {
        this.deviceModelCode = deviceModelCode;
    }

    public String getIsNewDatalog() {
        return isNewDatalog;
    }

    public void setIsNewDatalog(String isNewDatalog) {
        this.isNewDatalog = isNewDatalog;
    }

    public String getIsGprs4G() {
        return isGprs4G;
    }

    public void setIsGprs4G(String isGprs4G) {
        this.isGprs4G = isGprs4G;
    }

    public String getDatalogType() {
        return datalogType;
    }

    public void setDatalogType(String datalogType) {
        this.datalogType = datalogType;
    }

    public String getDeviceModelId() {
        return deviceModelId;
    }

    public void setDeviceModelId(String deviceModelId) {
        this.deviceModelId = deviceModelId;
    }

    public String getIsHaveDatalog() {
        return isHaveDatalog;
    }

    public void setIsHaveDatalog(String isHaveDatalog) {
        this.isHaveDatalog = isHaveDatalog;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getIsWifiDatalog() {
        return isWifiDatalog;
    }

    public void setIsWifiDatalog(String isWifiDatalog) {
        this.isWifiDatalog = isWifiDatalog;
    }

    public DatalogWifiFile getDatalogWifiFile() {
        return datalogWifiFile;
    }

    public void setDatalogWifiFile(DatalogWifiFile datalogWifiFile) {
        this.datalogWifiFile = datalogWifiFile;
    }

    /**
     * Static nested class, so it can be created and filled without a DatalogInfo instance. It
     * pairs two file fields with two version fields, and only the names suggest which file goes
     * with which version.
     */
    public static class DatalogWifiFile {

        private String file1;
        private String file2;
        private String version2;
        private String version;
        /**
         * A single String. Any list that callers keep in it has to be split by the caller, since
         * no accessor here does so.
         */
        private String diffFiles;

        public String getDiffFiles() {
            return diffFiles;
        }

        public void setDiffFiles(String diffFiles) {
            this.diffFiles = diffFiles;
        }

        public String getVersion2() {
            return version2;
        }

        public void setVersion2(String version2) {
            this.version2 = version2;
        }

        public String getFile2() {
            return file2;
        }

        public void setFile2(String file2) {
            this.file2 = file2;
        }

        public String getFile1() {
            return file1;
        }

        public void setFile1(String file1) {
            this.file1 = file1;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
