package com.velrerel.ask.models;

public class SendAskContentResultItem {
    private String stateinfo;

    public String getStateinfo() {
        return stateinfo;
    }

    public void setStateinfo(String stateinfo) {
        this.stateinfo = stateinfo;
    }
}
