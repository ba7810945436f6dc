package com.velrerel.ask.models;

/**
 * Sent as JSON by Gson; the field names are the keys.
 */
public class QuestionInfoSendItem {
    private String token;
    private String qid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }
}
