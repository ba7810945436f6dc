/*
 * Carries a reply to one question for upload: the token, the question id qid, the reply text and
 * up to four image files. Each field is read back through its getter when the form is built. It
 * has the same shape as the question upload item, without category, tag or title.
 */
package com.velrerel.ask.models;

import java.io.File;

/**
 * Sent as multipart form parts by ApiUtils.
 */
public class SendReplyContentSendItem {
    private String token;
    /**
     * A String here, while a question list row's id is an int, so a value taken from a row has to
     * be converted first.
     */
    private String qid;
    private String content;
    private File img1;
    private File img2;
    private File img3;
    private File img4;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public File getImg1() {
        return img1;
    }

    public void setImg1(File img1) {
        this.img1 = img1;
    }

    public File getImg2() {
        return img2;
    }

    public void setImg2(File img2) {
        this.img2 = img2;
    }

    public File getImg3() {
        return img3;
    }

    public void setImg3(File img3) {
        this.img3 = img3;
    }

    public File getImg4() {
        return img4;
    }

    public void setImg4(File img4) {
        this.img4 = img4;
    }
}
