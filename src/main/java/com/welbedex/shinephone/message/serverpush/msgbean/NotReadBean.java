package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * 未读消息 (type 3): how many messages are unread, and the client (1 OSS, 2 end user) that asked.
 */
public class NotReadBean extends BaseMsg {
    private String notReadNums;
    private int client;

    public String getNotReadNums() {
        return notReadNums;
    }

    public int getClient() {
        return client;
    }

    public void setClient(int client) {
        this.client = client;
    }
}
