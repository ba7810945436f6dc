package com.velrerel.ask.models;

import java.util.List;

/**
 * Read from the JSON answer by Gson; the field names are the keys. Main tags have parent_id 0.
 */
public class AskcategoryTagsItem {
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
        private int parent_id;
        private int askcategory_id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getParent_id() {
            return parent_id;
        }

        public int getAskcategory_id() {
            return askcategory_id;
        }
    }
}
