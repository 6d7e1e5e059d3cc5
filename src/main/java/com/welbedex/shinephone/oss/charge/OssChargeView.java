package com.welbedex.shinephone.oss.charge;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.oss.bean.OssChargeManagerBean;
import com.welbedex.shinephone.oss.bean.OssChargeManagerTableBean;

import java.util.List;

/**
 * The OSS charger list: the table cells and chargers of the pages loaded, the status filter title
 * and count, the end of a pull to refresh, and the steps of opening a charger on its server.
 */
public interface OssChargeView extends BaseView {
    void showNewist(List<OssChargeManagerTableBean> newlist);

    void showALlList(List<OssChargeManagerBean.Pager.Data> pager);

    void showStatusTitle(String title, String number);

    void showStatusNumber(int allNumberType);

    void dissMissSrl();

    void getChargeHostSuccess(String chargeurl, String deviceId);

    void getChargeHostFail();

    void loginChargeSuccess(String deviceId);
}
