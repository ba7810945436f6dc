package com.velrerel.ask.models;

/**
 * Read from the JSON answer by Gson; the field names are the keys.
 */
public class LoginInfoResultItem {
    private String stateinfo;
    private String token;

    public String getStateinfo() {
        return stateinfo;
    }

    public String getToken() {
        return token;
    }
}
