package com.velrerel.ask.models;

/**
 * Sent as JSON by Gson; the field names are the keys.
 */
public class QuestionListSendItem {
    private String token;
    private String askcategory_id;
    private String search_info;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAskcategory_id(String askcategory_id) {
        this.askcategory_id = askcategory_id;
    }

    public void setSearch_info(String search_info) {
        this.search_info = search_info;
    }
}
