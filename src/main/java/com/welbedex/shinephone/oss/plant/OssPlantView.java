package com.welbedex.shinephone.oss.plant;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.oss.bean.ossv2.OssPlantManagerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssPlantManagerV3Bean;

import java.util.List;

/**
 * The OSS plant list: the table cells and the plants of the pages loaded, the status filter title
 * and count, the end of a pull to refresh.
 */
public interface OssPlantView extends BaseView {
    void showNewist(List<OssPlantManagerV3Bean> list);

    void showALlList(List<OssPlantManagerBean.Pager.Data> list);

    void showStatusTitle(String title, String num);

    void showStatusNumber(int totalNumber);

    void dissMissSrl();
}
