/*
 * Plain public-field message for a new-plant prompt, with title, content, a flag string and a
 * link.
 */
package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 北美电站新建提示
 */
public class NorthSwitchMsg extends BaseMsg {

    public String title;
    public String content;
    public String isHavaTlxUs;
    public String url; //跳转链接

}
