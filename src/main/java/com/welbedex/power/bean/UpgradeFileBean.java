package com.welbedex.power.bean;

import java.util.List;

/**
 * The firmware a power station can get (findUpgradeFile): code 0 files found, 1 none; upgrading
 * 1 while an upgrade runs.
 */
public class UpgradeFileBean {
    private int code;
    private int upgrading;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public int getUpgrading() {
        return upgrading;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String version;
        private List<ItemsBean> items;

        public String getVersion() {
            return version;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /** One firmware file: the part (mcu) it is for, its version and where to get it. */
        public static class ItemsBean {
            private int mcu;
            private int version;
            private String fileName;
            private String filePath;
            private String fileType;

            public int getMcu() {
                return mcu;
            }

            public int getVersion() {
                return version;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getFileType() {
                return fileType;
            }

            @Override
            public String toString() {
                return fileName;
            }
        }
    }
}
