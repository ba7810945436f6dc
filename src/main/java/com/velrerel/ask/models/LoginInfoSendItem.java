package com.velrerel.ask.models;

/**
 * Sent as JSON by Gson; the field names are the keys.
 */
public class LoginInfoSendItem {
    private String account;
    private String password;
    private DeviceInfo device;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }
}
