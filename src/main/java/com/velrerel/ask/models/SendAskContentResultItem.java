package com.velrerel.ask.models;

/**
 * Read from the JSON answer by Gson; the field names are the keys.
 */
public class SendAskContentResultItem {
    private String stateinfo;

    public String getStateinfo() {
        return stateinfo;
    }
}
