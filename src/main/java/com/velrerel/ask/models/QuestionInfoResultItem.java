/*
 * Holds one question as read from the server's answer: its state text, status, title, body, author
 * name, creation time, up to four image fields, and its replies, each with its own author, member
 * type, body, time and images. It has only getters, so every value comes from Gson filling the
 * private fields by key. A key missing from the JSON leaves a String null and an int zero.
 */
package com.velrerel.ask.models;

import java.util.List;

/**
 * Read from the JSON answer by Gson; the field names are the keys.
 */
public class QuestionInfoResultItem {
    private String stateinfo;
    private int question_status;
    private String title;
    private String content;
    private String name;
    private String created_at;
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    /**
     * Null, not empty, when the answer has no reply key, so a caller that loops over it needs a
     * null check first.
     */
    private List<ReplyBean> reply;

    public String getStateinfo() {
        return stateinfo;
    }

    public int getQuestion_status() {
        return question_status;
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

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getImg4() {
        return img4;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    /**
     * Static, so each reply can be built without an enclosing QuestionInfoResultItem instance.
     */
    public static class ReplyBean {
        private String name;
        private int member_type;
        private String content;
        private String created_at;
        private String img1;
        private String img2;
        private String img3;
        private String img4;

        public String getName() {
            return name;
        }

        public int getMember_type() {
            return member_type;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public String getImg4() {
            return img4;
        }
    }
}
