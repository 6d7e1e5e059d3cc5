package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * The general push configuration (type 6): the floating button of the home screens (icon, where
 * it leads in Chinese and English), the questionnaire entry, and a pop-up window (code, title,
 * text and button in both languages). Flags are "1" when on.
 */
public class ComMsgBean extends BaseMsg {
    public String iconEnable;
    public String iconImageUrl;
    public String iconJumpUrlCN;
    public String iconJumpUrlEN;
    public String entryEnable;
    public String windowEnable;
    public String windowCode;
    public String windowTitleCN;
    public String windowTitleEN;
    public String windowContentCN;
    public String windowContentEN;
    public String windowButtonCN;
    public String windowButtonEN;
    public String windowButtonJumpUrlCN;
    public String windowButtonJumpUrlEN;
}
