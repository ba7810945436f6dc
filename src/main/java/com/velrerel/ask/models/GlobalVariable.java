/*
 * Holds five shared result objects and a working list of tag IDs, and offers lookups over those
 * results. getInstance creates the object on its first call and returns that same one afterwards,
 * so every caller reads and writes the same fields. Each filter reads its result object through
 * getInstance, so that field must be assigned first or getData is invoked on null and throws
 * NullPointerException. Filters keep matches in source order and return a new list, empty when
 * nothing matches.
 */
package com.velrerel.ask.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class GlobalVariable {
    private static GlobalVariable INSTANCE;
    public UserInfoResultItem userInfoResultItem;
    public QuestionListResultItem questionListResultitem;
    public AskcategoryItem askcategoryItem;
    public AskcategoryTagsItem askcategoryTagsItem;
    public QuestionInfoResultItem questionInfoResultItem;
    /**
     * Working set of tag IDs; changeTagsID keeps it free of duplicates.
     */
    public ArrayList<Integer> tagIDs_tmp = new ArrayList<>();

    public static GlobalVariable getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new GlobalVariable();
        }
        return INSTANCE;
    }

    /**
     * Adds tag_id only if absent, or removes it; removeAll with a one-element list removes by
     * value, whereas remove(int) would treat tag_id as an index. Example: [4, 9] with remove 9
     * gives [4].
     */
    public void changeTagsID(boolean isadd, int tag_id) {
        if (isadd) {
            if (!tagIDs_tmp.contains(tag_id)) {
                tagIDs_tmp.add(tag_id);
            }
        } else {
            if (tagIDs_tmp.contains(tag_id)) {
                tagIDs_tmp.removeAll(Arrays.asList(tag_id));
            }
        }
    }

    public List<QuestionListResultItem.DataBean> filterQuestionByStatus(int status) {
        List<QuestionListResultItem.DataBean> datas = getInstance().questionListResultitem.getData();
        ArrayList<Integer> o_status = new ArrayList<>();
        o_status.add(status);
        List<QuestionListResultItem.DataBean> filterList = datas.stream().filter(item -> o_status.contains(item.getQuestion_status())).collect(Collectors.toList());

        return filterList;
    }

    public List<QuestionListResultItem.DataBean> filterQuestionByID(int id) {
        List<QuestionListResultItem.DataBean> datas = getInstance().questionListResultitem.getData();
        ArrayList<Integer> o_id = new ArrayList<>();
        o_id.add(id);
        return datas.stream().filter(item -> o_id.contains(item.getId())).collect(Collectors.toList());
    }

    public List<AskcategoryItem.DataBean> filterCategoryByID(int id) {
        List<AskcategoryItem.DataBean> datas = getInstance().askcategoryItem.getData();
        ArrayList<Integer> o_id = new ArrayList<>();
        o_id.add(id);
        return datas.stream().filter(item -> o_id.contains(item.getId())).collect(Collectors.toList());
    }

    /**
     * A tag is kept when its id appears anywhere in o_id, e.g. [3, 7] keeps tags 3 and 7; an empty
     * o_id yields an empty list.
     */
    public List<AskcategoryTagsItem.DataBean> filterTagsByID(ArrayList<Integer> o_id) {
        List<AskcategoryTagsItem.DataBean> filterList = getInstance().askcategoryTagsItem.getData().stream().filter(item -> o_id.contains(item.getId())).collect(Collectors.toList());
        return filterList;
    }

    /**
     * Like filterTagsByID, but matches each tag's parent id against o_id.
     */
    public List<AskcategoryTagsItem.DataBean> filterTagsByParentID(ArrayList<Integer> o_id) {
        List<AskcategoryTagsItem.DataBean> filterList = getInstance().askcategoryTagsItem.getData().stream().filter(item -> o_id.contains(item.getParent_id())).collect(Collectors.toList());
        return filterList;
    }

    public List<AskcategoryTagsItem.DataBean> filterTagsByAskcategoryID(int askcategory_id) {
        List<AskcategoryTagsItem.DataBean> datas = getInstance().askcategoryTagsItem.getData();
        ArrayList<Integer> o_id = new ArrayList<>();
        o_id.add(askcategory_id);
        return datas.stream().filter(item -> o_id.contains(item.getAskcategory_id())).collect(Collectors.toList());
    }
}
