package com.velrerel.ask.models;

public class UserInfoSendItem {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
