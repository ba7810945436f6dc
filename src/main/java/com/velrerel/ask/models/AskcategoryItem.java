package com.velrerel.ask.models;

import java.util.List;

/**
 * Read from the JSON answer by Gson; the field names are the keys.
 */
public class AskcategoryItem {
    private String stateinfo;
    private List<DataBean> data;

    public String getStateinfo() {
        return stateinfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
