package com.velrerel.ask.models;

import java.util.List;

/**
 * Cloneable so that a filtered copy can be shown without touching the loaded list.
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

    public void setStateinfo(String stateinfo) {
        this.stateinfo = stateinfo;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public int getAsk_total() {
        return ask_total;
    }

    public void setAsk_total(int ask_total) {
        this.ask_total = ask_total;
    }

    public int getAsk_unsolved() {
        return ask_unsolved;
    }

    public void setAsk_unsolved(int ask_unsolved) {
        this.ask_unsolved = ask_unsolved;
    }

    public int getAsk_solved() {
        return ask_solved;
    }

    public void setAsk_solved(int ask_solved) {
        this.ask_solved = ask_solved;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getQuestion_status() {
            return question_status;
        }

        public void setQuestion_status(int question_status) {
            this.question_status = question_status;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
