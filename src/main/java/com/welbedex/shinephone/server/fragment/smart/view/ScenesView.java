package com.welbedex.shinephone.server.fragment.smart.view;

import com.welbedex.shinephone.base.BaseView;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;

import java.util.List;

/**
 * The scene tab: the user's scenes, and a scene that was just run.
 */
public interface ScenesView extends BaseView {
    void getScenece(List<ScenesBean.DataBean> scenesBeans);

    void getSceneceFail();

    void showAddScenece(ScenesBean.DataBean bean);
}
