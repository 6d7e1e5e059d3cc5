package com.welbedex.shinephone.server.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.smarthome.Recorder;

import java.util.List;

/**
 * What the charger record callback hands back: the page position and a page of records.
 */
public interface ChargeRecorderView extends BaseView {
    void totalPager(int currentPage, int totalPage);

    void showRecorder(List<Recorder> recorders);

    void showMoreFail();
}
