package com.welbedex.shinephone.util.v2;

import com.welbedex.shinephone.oss.bean.OssChargeManagerBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens and merges the per-server pages of the OSS plant and charger lists.
 */
public class OssUserManagerUtils {

    /**
     * All plants of every pager in one new list, each stamped with its pager's serverId. Null for a
     * null bean.
     */
    public static List<OssPlantManagerBean.Pager.Data> getAllUser(OssPlantManagerBean info) {
        if (info == null) return null;
        List<OssPlantManagerBean.Pager.Data> all = new ArrayList<>();
        if (info.getPagers() != null) {
            for (OssPlantManagerBean.Pager pager : info.getPagers()) {
                if (pager.getDatas() == null) continue;
                for (OssPlantManagerBean.Pager.Data data : pager.getDatas()) {
                    data.setServerDataId(pager.getServerId());
                }
                all.addAll(pager.getDatas());
            }
        }
        return all;
    }

    /** Appends the next page's plants to the earlier pages, pager by pager; returns preBean. */
    public static OssPlantManagerBean getAllPlantBeanByServerId(OssPlantManagerBean preBean, OssPlantManagerBean nextBean) {
        if (preBean == null) return nextBean;
        if (nextBean != null && preBean.getPagers() != null && nextBean.getPagers() != null) {
            for (int i = 0; i < preBean.getPagers().size() && i < nextBean.getPagers().size(); i++) {
                List<OssPlantManagerBean.Pager.Data> next = nextBean.getPagers().get(i).getDatas();
                List<OssPlantManagerBean.Pager.Data> pre = preBean.getPagers().get(i).getDatas();
                if (pre != null && next != null) pre.addAll(next);
            }
        }
        return preBean;
    }

    /**
     * All chargers of every pager in one new list, each stamped with its pager's serverId and
     * serverUrl. Null for a null bean.
     */
    public static List<OssChargeManagerBean.Pager.Data> getAllCharge(OssChargeManagerBean info) {
        if (info == null) return null;
        List<OssChargeManagerBean.Pager.Data> all = new ArrayList<>();
        if (info.getPagers() != null) {
            for (OssChargeManagerBean.Pager pager : info.getPagers()) {
                if (pager.getDatas() == null) continue;
                for (OssChargeManagerBean.Pager.Data data : pager.getDatas()) {
                    data.setServerDataId(pager.getServerId());
                    data.setServerUrl(pager.getServerUrl());
                }
                all.addAll(pager.getDatas());
            }
        }
        return all;
    }

    /** Appends the next page's chargers to the earlier pages, pager by pager; returns preBean. */
    public static OssChargeManagerBean getAllChargeBeanByServerId(OssChargeManagerBean preBean, OssChargeManagerBean nextBean) {
        if (preBean == null) return nextBean;
        if (nextBean != null && preBean.getPagers() != null && nextBean.getPagers() != null) {
            for (int i = 0; i < preBean.getPagers().size() && i < nextBean.getPagers().size(); i++) {
                List<OssChargeManagerBean.Pager.Data> next = nextBean.getPagers().get(i).getDatas();
                List<OssChargeManagerBean.Pager.Data> pre = preBean.getPagers().get(i).getDatas();
                if (pre != null && next != null) pre.addAll(next);
            }
        }
        return preBean;
    }
}
