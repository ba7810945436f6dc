/*
 * Carries a new question for upload: the token, category, tag, title and body as text, plus up to
 * four image files. Unlike the JSON send items, it has getters as well as setters, so the code
 * that builds the form can read each field back. The images are held as File objects, not as paths
 * or bytes.
 */
package com.velrerel.ask.models;

import java.io.File;

/**
 * Sent as multipart form parts by ApiUtils.
 */
public class SendAskContentSendItem {
    private String token;
    private String category;
    private String tag;
    private String title;
    private String content;
    /**
     * Any of the four image slots may stay null when fewer pictures are attached. Nothing here
     * makes the slots fill in order.
     */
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
