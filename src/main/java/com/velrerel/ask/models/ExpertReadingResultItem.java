/*
 * Holds one state info string, exposed through a plain getter and setter.
 */
package com.velrerel.ask.models;

public class ExpertReadingResultItem {
    private String stateinfo;

    public String getStateinfo() {
        return stateinfo;
    }

    public void setStateinfo(String stateinfo) {
        this.stateinfo = stateinfo;
    }
}
