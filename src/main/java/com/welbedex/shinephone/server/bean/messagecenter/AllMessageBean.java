/*
 * Mutable holder for one message category of the message center. The fields shown for the category
 * sit beside the list of MessageDetailbean items that belong to it. Every field has a setter, so a
 * caller can build an entry step by step or update it in place when its counts or messages change.
 */
package com.welbedex.shinephone.server.bean.messagecenter;

import java.util.List;

/**
 * One kind of message of the message center: its icon, title, the messages, how many are new,
 * the newest time, and whether the kind is switched on.
 */
public class AllMessageBean {
    private String id;
    private int type;
    /**
     * An int resource id, used as given. It is 0 when never set.
     */
    private int iconRes;
    private String title;
    private String newestTime;
    /**
     * Not worked out from messages. It holds only what setNewMsgCount last stored, so changing a
     * message's read state needs a matching call here to keep the two in step.
     */
    private int newMsgCount;
    private boolean open;
    /**
     * Null until setMessages is called. The list is stored by reference, so later changes to the
     * passed list show through getMessages.
     */
    private List<MessageDetailbean> messages;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewestTime() {
        return newestTime;
    }

    public void setNewestTime(String newestTime) {
        this.newestTime = newestTime;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public List<MessageDetailbean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageDetailbean> messages) {
        this.messages = messages;
    }
}
