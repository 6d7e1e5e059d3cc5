package com.welbedex.shinephone.server.bean;

/**
 * A common question (FAQ): its id and title; its answer is asked by id.
 */
public class CommonQuestionBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTittle() {
        return title;
    }
}
