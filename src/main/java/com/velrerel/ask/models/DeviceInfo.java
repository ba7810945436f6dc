/*
 * Serializable plain holder of five public string fields about device and app.
 */
package com.velrerel.ask.models;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    public String serial;
    public String device;
    public String regid;
    public String os_version;
    public String app_version;
}
