/*
 * Callbacks for the smart-PV schedule screen: the presenter delivers a task's info, reports a
 * save, and hands MicBean device lists either to the top entry or to a choice dialog.
 */
package com.welbedex.power.device.view;

import com.welbedex.common.base.BaseView;
import com.welbedex.power.bean.MicBean;
import com.welbedex.power.bean.PvLinkageTaskBean;
import java.util.List;

/**
 * The smart-PV (solar linkage) schedule screen.
 */
public interface ISmartPvView extends BaseView {
    void showTips(String tips);

    void handleTaskInfo(PvLinkageTaskBean.TaskInfo info);

    void saveSuccess();

    void handleTop1MicInfo(List<MicBean.DeviceBean> list);

    void showMicDialog(List<MicBean.DeviceBean> list);
}
