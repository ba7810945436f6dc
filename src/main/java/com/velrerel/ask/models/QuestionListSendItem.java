package com.velrerel.ask.models;

public class QuestionListSendItem {
    private String token;
    private String askcategory_id;
    private String search_info;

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

    public String getSearch_info() {
        return search_info;
    }

    public void setSearch_info(String search_info) {
        this.search_info = search_info;
    }
}
