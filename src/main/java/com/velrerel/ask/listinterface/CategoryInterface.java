/*
 * Declares a single-method callback that receives one category data item.
 */
package com.velrerel.ask.listinterface;

import com.velrerel.ask.models.AskcategoryItem;

public class CategoryInterface {
    public interface OnListCategoryItemListener {
        void OnListCategoryItem(AskcategoryItem.DataBean data_bean);
    }
}
