package com.velrerel.ask.models;

public class AskcategoryTagsSendItem {
    private String token;
    private String askcategory_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAskcategory_id() {
        return askcategory_id;
    }

    public void setAskcategory_id(String askcategory_id) {
        this.askcategory_id = askcategory_id;
    }
}
