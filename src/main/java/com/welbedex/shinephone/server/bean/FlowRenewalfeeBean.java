/*
 * Holds a renewal tip reply: an app code, title, text, picture address and jump type, with
 * JumpObjBean giving the button's label, type and web address.
 */
package com.welbedex.shinephone.server.bean;

/**
 * A data-plan renewal tip (postGetFlowTips): texts, picture and what its button does.
 */
public class FlowRenewalfeeBean {
    private int appCode;
    private String title;
    private String content;
    private String imageUrl;
    /**
     * jumpType is an int on the tip itself, while JumpObjBean.type is a String, so the two are
     * compared in different ways.
     */
    private int jumpType;
    private JumpObjBean jumpObj;

    public int getAppCode() {
        return appCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public JumpObjBean getJumpObj() {
        return jumpObj;
    }

    public static class JumpObjBean {
        private String buttonName;
        private String type;
        private String webUrl;

        public String getButtonName() {
            return buttonName;
        }

        public String getType() {
            return type;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
