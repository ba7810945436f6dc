package com.velrerel.ask.models;

public class QuestionInfoSendItem {
    private String token;
    private String qid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }
}
