package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 储能电池低压 (type 12, its "data" object): the title and the HTML text of the reminder.
 */
public class StorageBatteryUnderVoltageBean extends BaseMsg {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
