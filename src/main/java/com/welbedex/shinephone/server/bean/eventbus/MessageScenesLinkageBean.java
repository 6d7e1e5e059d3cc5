package com.welbedex.shinephone.server.bean.eventbus;

import com.welbedex.shinephone.server.bean.smarthome.SceneLinkageDevSettingBean;

/**
 * A device action chosen for a scene (type 0: as condition, 1: as task).
 */
public class MessageScenesLinkageBean {
    private int type;
    private SceneLinkageDevSettingBean bean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SceneLinkageDevSettingBean getBean() {
        return bean;
    }

    public void setBean(SceneLinkageDevSettingBean bean) {
        this.bean = bean;
    }
}
