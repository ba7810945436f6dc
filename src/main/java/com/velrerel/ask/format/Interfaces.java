package com.velrerel.ask.format;

public class Interfaces {
    /**
     * isSuccess is true with the body text of a 2xx answer, false with a message otherwise.
     */
    public interface IJsonCallback {
        void onAction(boolean isSuccess, String message);
    }
}
