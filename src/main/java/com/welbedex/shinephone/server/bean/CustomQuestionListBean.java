package com.welbedex.shinephone.server.bean;

import java.util.ArrayList;

/**
 * One question (ticket) of the user as the question list sends it: id, user, title, text,
 * status (0 not handled, 1 handling, 2 handled, 3 to follow up, 4 closed), last time,
 * when it was rated, and the replies, newest first.
 */
public class CustomQuestionListBean {
    private int id;
    private int userId;
    private String accountName;
    private String title;
    private String content;
    private int status;
    private String lastTime;
    private String evaluationTime;
    private ArrayList<ReplyList> replyList;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getEvaluationTime() {
        return evaluationTime;
    }

    public ArrayList<ReplyList> getReplyList() {
        return replyList;
    }

    /**
     * A reply: its text and who wrote it (isAdmin 1 service with its job id, 0 the user).
     */
    public static class ReplyList {
        private int isAdmin;
        private String jobId;
        private String accountName;
        private String message;

        public int getIsAdmin() {
            return isAdmin;
        }

        public String getJobId() {
            return jobId;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getMessage() {
            return message;
        }
    }
}
