package com.velrerel.ask.eventbus;

import java.util.ArrayList;

/**
 * The category and the tag ids chosen in CategorySelectActivity.
 */
public class CategorySelectEvent {
    private int category_ID;
    private ArrayList<Integer> tagIDs;

    public int getCategory_ID() {
        return category_ID;
    }

    public void setCategory_ID(int category_ID) {
        this.category_ID = category_ID;
    }

    public ArrayList<Integer> getTagIDs() {
        return tagIDs;
    }

    public void setTagIDs(ArrayList<Integer> tagIDs) {
        this.tagIDs = tagIDs;
    }
}
