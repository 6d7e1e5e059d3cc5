package com.welbedex.power.bean;

/**
 * A firmware file of a device upgrade: the part (mcu) and its version.
 */
public class DeviceUpgrade {

    public static class FileInfo {
        private int mcu;
        private String version;

        public int getMcu() {
            return mcu;
        }

        public String getVersion() {
            return version;
        }
    }
}
