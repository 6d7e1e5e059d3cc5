package com.welbedex.shinephone.oss.bean.ossv3;

import java.util.List;

public class OssDeviceManagerBean {
    private List<Pager> pagers;

    public List<Pager> getPagers() {
        return pagers;
    }

    public static class Pager {
        private List<Data> datas;

        public List<Data> getDatas() {
            return datas;
        }

        public static class Data {
        }
    }
}
