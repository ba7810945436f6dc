/*
 * Lists one category's tag groups, one row per main tag, with the main tag and its child tags
 * shown as toggle buttons in a flexbox. The constructor keeps the global main tags (parent id 0)
 * that also appear in the given table. onBindViewHolder rebuilds a row's buttons from the full
 * table on every bind. Selection lives in GlobalVariable.tagIDs_tmp, is changed through
 * changeTagsID, and each change is also reported to the fragment listener. At most three tags can
 * be selected.
 */
package com.velrerel.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.velrerel.ask.R;
import com.velrerel.ask.fragment.TagItemFragment;
import com.velrerel.ask.models.AskcategoryTagsItem;
import com.velrerel.ask.models.GlobalVariable;
import com.velrerel.ask.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TagItemRecyclerViewAdapter extends RecyclerView.Adapter<TagItemRecyclerViewAdapter.ViewHolder> {

    /**
     * mMainTagsData holds one entry per row. mAllTagsData is the whole table, searched for each
     * row's child tags.
     */
    private List<AskcategoryTagsItem.DataBean> mMainTagsData, mAllTagsData;
    private final TagItemFragment.OnListFragmentInteractionListener mListener;

    /**
     * items is the tag table of one category; its main tags are taken from GlobalVariable's list
     * at construction, so a row is only a main tag that items holds.
     */
    public TagItemRecyclerViewAdapter(List<AskcategoryTagsItem.DataBean> items, TagItemFragment.OnListFragmentInteractionListener listener) {
        ArrayList<Integer> mainTagParentIds = new ArrayList<>();
        mainTagParentIds.add(0);
        mMainTagsData = GlobalVariable.getInstance().filterTagsByParentID(mainTagParentIds);   // 主標籤
        // retainAll changes the list returned by filterTagsByParentID in place. It keeps only the
        // main tags that items contains, as judged by DataBean's equals.
        mMainTagsData.retainAll(items);
        mAllTagsData = items;  // 整張表
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_tagitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mItem = mMainTagsData.get(position);
        holder.tagitemTextViewMainTag.setText(holder.mItem.getName());

        // Make internal query of the table.
        ArrayList<Integer> parentIds = new ArrayList<>();
        // Only the direct children of this row's main tag are collected; grandchildren are not
        // followed.
        parentIds.add(mMainTagsData.get(position).getId());

        List<AskcategoryTagsItem.DataBean> searchData = new ArrayList<>();
        // The button order is the main tag first, then its children in table order. For example,
        // main tag id 5 with entries whose parent_id is 5 gives the buttons [5, child, child].
        List<AskcategoryTagsItem.DataBean> childTags = mAllTagsData.stream().filter(bean-> parentIds.contains(bean.getParent_id())).collect(Collectors.toList());
        searchData.add(mMainTagsData.get(position));
        searchData.addAll(childTags);


        // A recycled holder still holds the previous row's buttons. Without this clear they would
        // pile up in the flexbox.
        holder.tagitemLayoutFlex.removeAllViews();

        for(int i=0; i<searchData.size(); i++){

            Context context = holder.mView.getContext();
            AskcategoryTagsItem.DataBean eachTag = searchData.get(i);

            // The borderless style is applied through both the theme wrapper and the default style
            // attribute of the new Button.
            int id = android.R.attr.borderlessButtonStyle;
            ContextThemeWrapper contextWrapper = new ContextThemeWrapper(context, id);
            Button newButton = new Button(contextWrapper, null, id);
            newButton.setText(eachTag.getName());
            newButton.setTextColor(context.getColor(android.R.color.white));
            newButton.setBackground(context.getDrawable(R.drawable.btn_rounded_white_grey));
            // The initial selected state is read from the global set, so selections survive
            // scrolling and rebinding.
            if(GlobalVariable.getInstance().tagIDs_tmp.contains(eachTag.getId())) {
                newButton.setSelected(true);
            }else{
                newButton.setSelected(false);
            }

            newButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The button's selected flag is the toggle state, and the global set is kept
                    // in step with it on each tap.
                    if(view.isSelected()){
                        view.setSelected(false);
                        GlobalVariable.getInstance().changeTagsID(false, eachTag.getId());
                        if (null != mListener)
                            mListener.onListFragmentInteraction(false, eachTag.getId());
                    }else{
                        // Deselecting is always allowed, but selecting is refused once three ids
                        // are held. For example, with ids 2, 7 and 9 selected, tapping a fourth
                        // tag only shows the tags_on_limit toast and changes nothing.
                        if(GlobalVariable.getInstance().tagIDs_tmp.size()>=3){
                            // Limit reached.
                            Tools.displayToast(context, context.getString(R.string.tags_on_limit));
                        }else {
                            view.setSelected(true);
                            GlobalVariable.getInstance().changeTagsID(true, eachTag.getId());
                            if (null != mListener)
                                mListener.onListFragmentInteraction(true, eachTag.getId());
                        }
                    }

                }});

            holder.tagitemLayoutFlex.addView(newButton);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mListener) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMainTagsData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        @BindView(R.id.tagitem_layout_flex)
        FlexboxLayout tagitemLayoutFlex;

        public AskcategoryTagsItem.DataBean mItem;
        @BindView(R.id.tagitem_textView_mainTag)
        TextView tagitemTextViewMainTag;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills tagitemLayoutFlex and tagitemTextViewMainTag. The other two views
            // are looked up directly with findViewById.
            ButterKnife.bind(this,view);
            mView = view;
            mIdView = view.findViewById(R.id.item_number);
            mContentView = view.findViewById(R.id.content);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
