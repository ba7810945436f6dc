package com.velrerel.ask.eventbus;

public class RefreshQuestEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
