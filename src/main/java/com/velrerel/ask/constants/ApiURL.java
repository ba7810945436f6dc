package com.velrerel.ask.constants;

/**
 * Host of the app's HTTPS API; the stub server of this build runs on this machine.
 */
public class ApiURL {
    private static final String URL_Host = "localhost";

    public static String getURL_Host() {
        return URL_Host;
    }
}
