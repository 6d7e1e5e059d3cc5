package com.welbedex.shinephone.oss.bean.ossv2;

import java.util.List;

public class OssPlantManagerBean {
    private List<Pager> pagers;
    private NumsBean nums;

    public List<Pager> getPagers() {
        return pagers;
    }

    public NumsBean getNums() {
        return nums;
    }

    public static class NumsBean {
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
