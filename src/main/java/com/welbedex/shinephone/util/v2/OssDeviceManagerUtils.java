/*
 * Static helpers that walk an OssDeviceManagerBean's pagers and flatten, merge or total them. Each
 * pager carries its own server id, server URL, device list and status counts. setUserUrl and
 * getAllDevice copy each pager's server fields onto its devices, so a device can still be traced
 * to its server once lists are combined. getAllDeviceBeanByServerId appends one bean's devices
 * onto another's, and getAllNums adds the counts across pagers. The methods change the Data
 * objects they are given in place rather than copying them.
 */
package com.welbedex.shinephone.util.v2;

import com.welbedex.shinephone.oss.bean.ossv3.OssDeviceManagerBean;

import java.util.ArrayList;
import java.util.List;

public class OssDeviceManagerUtils {

    /**
     * Sets every device's server data id to the id of the pager that holds it and returns the same
     * bean. A null bean, pager list or device list is skipped without error.
     */
    public static OssDeviceManagerBean setUserUrl(OssDeviceManagerBean info) {
        if (info != null) {
            List<OssDeviceManagerBean.Pager> pagers = info.getPagers();
            if (pagers != null) {
                for (OssDeviceManagerBean.Pager pager : pagers) {
                    int serverId = pager.getServerId();
                    List<OssDeviceManagerBean.Pager.Data> datas = pager.getDatas();
                    if (datas != null) {
                        for (OssDeviceManagerBean.Pager.Data data : datas) {
                            data.setServerDataId(serverId);
                        }
                    }
                }
            }
        }
        return info;
    }

    /**
     * Builds a new list holding every pager's devices in pager order, after setting each device's
     * server id and URL from its pager. For example, pagers with 3 and 2 devices give a 5-element
     * list of the same Data objects. A null bean returns null, and a null pager list returns an
     * empty list.
     */
    public static List<OssDeviceManagerBean.Pager.Data> getAllDevice(OssDeviceManagerBean info) {
        if (info == null) {
            return null;
        }
        List<OssDeviceManagerBean.Pager> pagers = info.getPagers();
        List<OssDeviceManagerBean.Pager.Data> datas = new ArrayList<>();
        if (pagers != null) {
            for (OssDeviceManagerBean.Pager pager : pagers) {
                int serverId = pager.getServerId();
                List<OssDeviceManagerBean.Pager.Data> datas1 = pager.getDatas();
                if (datas1 != null) {
                    for (OssDeviceManagerBean.Pager.Data data : datas1) {
                        data.setServerDataId(serverId);
                        data.setServerUrl(pager.getServerUrl());
                    }
                    datas.addAll(datas1);
                }
            }
        }
        return datas;
    }

    /**
     * Merges by position: the devices of nextBean's pager i are appended to preBean's pager i, and
     * preBean is returned. It requires both pager lists to be non-null, nextBean to have at least
     * as many pagers, and preBean's device lists to be non-null. Extra pagers in nextBean are not
     * read, and no server ids are set here.
     */
    public static OssDeviceManagerBean getAllDeviceBeanByServerId(OssDeviceManagerBean preBean, OssDeviceManagerBean nextBean) {
        if (preBean == null) {
            return nextBean;
        }
        if (nextBean != null) {
            List<OssDeviceManagerBean.Pager> pagers1 = preBean.getPagers();
            List<OssDeviceManagerBean.Pager> pagers2 = nextBean.getPagers();
            for (int i = 0; i < pagers1.size(); i++) {
                OssDeviceManagerBean.Pager page1 = pagers1.get(i);
                List<OssDeviceManagerBean.Pager.Data> datas1 = page1.getDatas();
                OssDeviceManagerBean.Pager page2 = pagers2.get(i);
                List<OssDeviceManagerBean.Pager.Data> datas2 = page2.getDatas();
                if(datas2 != null && datas2.size() > 0) {
                    datas1.addAll(datas2);
                }
            }
        }
        return preBean;
    }

    /**
     * Adds each pager's status counts onto a newly built Nums, so pagers with online counts 3 and
     * 4 add 7. Only a null bean returns null; the pager list and every pager's Nums must be
     * non-null.
     */
    public static OssDeviceManagerBean.Pager.Nums getAllNums(OssDeviceManagerBean info) {
        if (info == null) {
            return null;
        }
        List<OssDeviceManagerBean.Pager> pagers = info.getPagers();
        OssDeviceManagerBean.Pager.Nums nums = new OssDeviceManagerBean.Pager.Nums();
        for (OssDeviceManagerBean.Pager pager : pagers) {
            OssDeviceManagerBean.Pager.Nums nums2 = pager.getNums();
            nums.setFaultNum(nums2.getFaultNum() + nums.getFaultNum());
            nums.setLostNum(nums2.getLostNum() + nums.getLostNum());
            nums.setOnlineNum(nums2.getOnlineNum() + nums.getOnlineNum());
            nums.setWaitNum(nums2.getWaitNum() + nums.getWaitNum());
            nums.setTotalNum(nums2.getTotalNum() + nums.getTotalNum());
            nums.setChargeNum(nums2.getChargeNum() + nums.getChargeNum());
            nums.setDischargeNum(nums2.getDischargeNum() + nums.getDischargeNum());
            nums.setOfflineNum(nums2.getOfflineNum() + nums.getOfflineNum());
            nums.setNullNum(nums2.getNullNum() + nums.getNullNum());
        }
        return nums;
    }

}
