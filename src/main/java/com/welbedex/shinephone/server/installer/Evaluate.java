/*
 * Holds three string fields for an evaluation message (goods comments push, agent score and
 * installer score), with a getter and setter for each. Other message fields come from BaseMsg.
 */
package com.welbedex.shinephone.server.installer;

import com.welbedex.shinephone.message.serverpush.msgbean.BaseMsg;

public class Evaluate extends BaseMsg {
    private String goodsCommentsPush;//商品评论推送
    private String agentScore;//代理商评分
    private String workerScore;//安装师傅评分

    public String getGoodsCommentsPush() {
        return goodsCommentsPush;
    }

    public void setGoodsCommentsPush(String goodsCommentsPush) {
        this.goodsCommentsPush = goodsCommentsPush;
    }

    public String getAgentScore() {
        return agentScore;
    }

    public void setAgentScore(String agentScore) {
        this.agentScore = agentScore;
    }

    public String getWorkerScore() {
        return workerScore;
    }

    public void setWorkerScore(String workerScore) {
        this.workerScore = workerScore;
    }
}
