package com.welbedex.shinephone.server.bean;

import java.util.List;

/**
 * A question (ticket) with its conversation: title, text, kind, device, status (4 closed), last
 * time and every reply with its author, time and attachment.
 */
public class CustomQuestionDeticalBean {
    private int id;
    private int userId;
    private String title;
    private String content;
    private int questionType;
    private String deviceSerialNum;
    private int status;
    private String lastTime;
    private List<ReplyList> replyList;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getDeviceSerialNum() {
        return deviceSerialNum;
    }

    public int getStatus() {
        return status;
    }

    public String getLastTime() {
        return lastTime;
    }

    public List<ReplyList> getReplyList() {
        return replyList;
    }

    /** A reply as the question list gives it, with its time and attachment. */
    public static class ReplyList extends CustomQuestionListBean.ReplyList {
        private String time;
        private String attachment;

        public String getTime() {
            return time;
        }

        public String getAttachment() {
            return attachment;
        }
    }
}
