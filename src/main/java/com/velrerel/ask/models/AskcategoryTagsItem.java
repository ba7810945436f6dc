package com.velrerel.ask.models;

import java.util.List;

public class AskcategoryTagsItem {
    private String stateinfo;
    private List<DataBean> data;

    public String getStateinfo() {
        return stateinfo;
    }

    public void setStateinfo(String stateinfo) {
        this.stateinfo = stateinfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int parent_id;
        private int askcategory_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public int getAskcategory_id() {
            return askcategory_id;
        }

        public void setAskcategory_id(int askcategory_id) {
            this.askcategory_id = askcategory_id;
        }
    }
}
