package com.welbedex.shinephone.server.bean;

/**
 * A common question (FAQ): its id and title ("tittle"); its answer page is asked by id.
 */
public class CommonQuestionBean {
    private String id;
    private String tittle;

    public String getId() {
        return id;
    }

    public String getTittle() {
        return tittle;
    }
}
