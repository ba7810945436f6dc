package com.velrerel.ask.models;

/**
 * Sent as JSON by Gson; the field names are the keys.
 */
public class UserInfoSendItem {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
