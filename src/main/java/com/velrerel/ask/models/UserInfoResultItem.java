package com.velrerel.ask.models;

/**
 * Read from the JSON answer by Gson; the field names are the keys.
 */
public class UserInfoResultItem {
    private String stateinfo;
    private int member_type;
    private String user_first_name;
    private String point;

    public String getStateinfo() {
        return stateinfo;
    }

    public int getMember_type() {
        return member_type;
    }

    public String getUser_first_name() {
        return user_first_name;
    }

    public String getPoint() {
        return point;
    }
}
