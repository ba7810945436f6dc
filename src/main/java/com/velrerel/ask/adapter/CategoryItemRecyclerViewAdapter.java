package com.velrerel.ask.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrerel.ask.listinterface.CategoryInterface;
import com.velrerel.ask.models.AskcategoryItem;
import com.velrerel.ask.R;
import com.velrerel.ask.utils.MaterialColor;

import java.util.List;

/**
 * One coloured row per category; a tap hands the category to the listener.
 */
public class CategoryItemRecyclerViewAdapter extends RecyclerView.Adapter<CategoryItemRecyclerViewAdapter.ViewHolder> {
    private final List<AskcategoryItem.DataBean> mData;
    private final CategoryInterface.OnListCategoryItemListener mListener;

    public CategoryItemRecyclerViewAdapter(List<AskcategoryItem.DataBean> items, CategoryInterface.OnListCategoryItemListener listener) {
        mData = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_categoryitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AskcategoryItem.DataBean item = mData.get(position);
        holder.mNameView.setText(item.getName());
        holder.mNameView.setBackgroundColor(MaterialColor.getColor(holder.mNameView.getContext(), "category", position));
        holder.mNameView.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.OnListCategoryItem(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mNameView;

        public ViewHolder(View view) {
            super(view);
            mNameView = (TextView) view;
        }
    }
}
