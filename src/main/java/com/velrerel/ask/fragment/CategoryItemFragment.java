package com.velrerel.ask.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrerel.ask.R;
import com.velrerel.ask.adapter.CategoryItemRecyclerViewAdapter;
import com.velrerel.ask.dummy.DummyContent;
import com.velrerel.ask.listinterface.CategoryInterface;
import com.velrerel.ask.models.AskcategoryItem;
import com.velrerel.ask.models.GlobalVariable;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The category list. A tap on a category goes to the host's
 * {@link CategoryInterface.OnListCategoryItemListener}.
 */
public class CategoryItemFragment extends Fragment {

    public enum CategoryListType {
        ShowAllCategory(0), ForTags(1);

        private final int value;

        CategoryListType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private int mCategoryListType = CategoryListType.ShowAllCategory.getValue();
    private CategoryInterface.OnListCategoryItemListener mListener;
    private RecyclerView mRecyclerView;

    public CategoryItemFragment() {
    }

    public void setCategoryListType(int categoryListType) {
        mCategoryListType = categoryListType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categoryitem_list, container, false);
        mRecyclerView = (RecyclerView) view;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        updateInfo();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CategoryInterface.OnListCategoryItemListener) {
            mListener = (CategoryInterface.OnListCategoryItemListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Re-reads the loaded categories; does nothing before the view exists or the list has loaded.
     * ForTags lists only the categories that have tags.
     */
    public void updateInfo() {
        AskcategoryItem askcategoryItem = GlobalVariable.getInstance().askcategoryItem;
        if (mRecyclerView == null || askcategoryItem == null || askcategoryItem.getData() == null) {
            return;
        }
        List<AskcategoryItem.DataBean> items = askcategoryItem.getData();
        if (mCategoryListType == CategoryListType.ForTags.getValue()) {
            items = items.stream().filter(item -> GlobalVariable.getInstance().askcategoryTagsItem != null
                    && GlobalVariable.getInstance().filterTagsByAskcategoryID(item.getId()).size() > 0)
                    .collect(Collectors.toList());
        }
        mRecyclerView.setAdapter(new CategoryItemRecyclerViewAdapter(items, mListener));
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
