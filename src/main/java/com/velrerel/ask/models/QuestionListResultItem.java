/*
 * Holds the question list answer: state text, the member type, three question counts, and the
 * question rows, each with id, title, body, author, time, category, tag, status and one image
 * field. Gson fills the fields by key. setData is the only setter, so a clone can have its rows
 * swapped while the object it came from keeps its own list.
 */
package com.velrerel.ask.models;

import java.util.List;

/**
 * Read from the JSON answer by Gson; the field names are the keys. Cloneable, so a filtered copy can be shown without touching the loaded list.
 */
public class QuestionListResultItem implements Cloneable {
    private String stateinfo;
    private int member_type;
    private int ask_total;
    private int ask_unsolved;
    private int ask_solved;
    private List<DataBean> data;

    public String getStateinfo() {
        return stateinfo;
    }

    public int getMember_type() {
        return member_type;
    }

    public int getAsk_total() {
        return ask_total;
    }

    public int getAsk_unsolved() {
        return ask_unsolved;
    }

    public int getAsk_solved() {
        return ask_solved;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private String name;
        private String created_at;
        private String category;
        private String tag;
        private int question_status;
        private String img1;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCategory() {
            return category;
        }

        public String getTag() {
            return tag;
        }

        public int getQuestion_status() {
            return question_status;
        }

        public String getImg1() {
            return img1;
        }
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * super.clone makes a shallow copy, so the clone shares the same data list object until
     * setData gives it another. Changing that shared list in place would therefore show in both
     * objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
