/*
 * Shows a list of questions in a RecyclerView, one row for each QuestionListResultItem.DataBean.
 * onCreateViewHolder inflates fragment_questitem, and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder then fills in the name, date, title, solved state and category,
 * and shows either an image preview or the text content. Category names come from the shared
 * GlobalVariable singleton. Tapping a row's main layout reaches onClickItem, which hands that
 * row's bound item to the fragment's listener.
 */
package com.velrerel.ask.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.velrerel.ask.R;
import com.velrerel.ask.fragment.QuestItemFragment;
import com.velrerel.ask.models.AskcategoryItem;
import com.velrerel.ask.models.GlobalVariable;
import com.velrerel.ask.models.QuestionListResultItem;
import com.velrerel.ask.utils.Tools;

import java.util.List;

public class QuestItemRecyclerViewAdapter extends RecyclerView.Adapter<QuestItemRecyclerViewAdapter.ViewHolder> {
    private final int memberType;
    private List<QuestionListResultItem.DataBean> mData;
    private final QuestItemFragment.OnListFragmentInteractionListener mListener;

    public QuestItemRecyclerViewAdapter(QuestionListResultItem data, QuestItemFragment.OnListFragmentInteractionListener listener) {
        // mData may be null. getItemCount then reports 0, so onBindViewHolder is never called with
        // a null list.
        mData = data.getData();
        memberType = data.getMember_type();
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_questitem, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The item is stored on the holder so that onClickItem reports the item currently shown,
        // even after the holder has been recycled for another position.
        holder.mItem = mData.get(position);
        Context context = holder.mView.getContext();
        holder.questTextviewName.setText(holder.mItem.getName() + " " + context.getString(R.string.nametitle_dr));
        // getCreated_at is parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException while the row is being bound.
        holder.questTextviewDate.setText( Tools.getFormattedDateSimple(Long.valueOf(holder.mItem.getCreated_at())));

        holder.questTextviewTitle.setText(holder.mItem.getTitle());

        // Only status 1 counts as solved. Any other value, such as 0 or an unknown code, gets the
        // red unsolved label and the waiting hint.
        if(holder.mItem.getQuestion_status() == 1){
            // solved
            holder.questBtnSolve.setText(context.getString(R.string.quest_solve));
            // Both branches set the text, the tint and the hint. Without that, a recycled holder
            // would keep the previous row's colour.
            ViewCompat.setBackgroundTintList(holder.questBtnSolve, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.velrerel_green)));
            holder.questTextviewHint.setText("有專家回答！");
        } else {
            // Not Yet.
            holder.questBtnSolve.setText(context.getString(R.string.quest_unsolve));
            ViewCompat.setBackgroundTintList(holder.questBtnSolve, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.velrerel_red)));
            holder.questTextviewHint.setText("等待專家回答");
        }

        // Category
        List<AskcategoryItem.DataBean> searchcategory = GlobalVariable.getInstance().filterCategoryByID(Integer.valueOf(holder.mItem.getCategory()));
        // The category id is parsed with Integer.valueOf before the lookup, and only the first
        // match's name is shown. A null or empty result falls back to the quest_catecory_hit
        // string.
        if(searchcategory != null && searchcategory.size()>0){
            holder.questTextviewCategory.setText(searchcategory.get(0).getName());
        }else{
            holder.questTextviewCategory.setText(R.string.quest_catecory_hit);
        }

        // A non-empty img1 replaces the text with an image preview. Each branch sets both views'
        // visibility, because a recycled holder may still be in the other state; for example, an
        // image row reused for a text-only question.
        if(holder.mItem.getImg1()!=null && holder.mItem.getImg1().length()>0){
            holder.questTextviewContent.setVisibility(View.GONE);
            holder.questImagePreview.setVisibility(View.VISIBLE);
            // Glide shows img_thumbnail while the image loads and crops the result to fill the
            // preview.
            Glide.with(holder.questTextviewContent.getContext()).load(holder.mItem.getImg1()).centerCrop()
                    .placeholder(R.drawable.img_thumbnail).into(holder.questImagePreview);
        }else{
            holder.questImagePreview.setVisibility(View.GONE);
            holder.questTextviewContent.setVisibility(View.VISIBLE);
            holder.questTextviewContent.setText(holder.mItem.getContent());
        }

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty instead of throwing.
        if(mData == null){
            return 0;
        }

        return mData.size();
    }

    /**
     * The holder is an inner class so that onClickItem can reach the adapter's mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public QuestionListResultItem.DataBean mItem;


        @BindView(R.id.quest_image_avatar)
        ImageView questImageAvatar;
        @BindView(R.id.quest_textview_name)
        TextView questTextviewName;
        @BindView(R.id.quest_textview_date)
        TextView questTextviewDate;
        @BindView(R.id.quest_btn_solve)
        AppCompatButton questBtnSolve;
        @BindView(R.id.quest_circularimage_avatar)
        CircularImageView questCircularimageAvatar;
        @BindView(R.id.quest_textview_title)
        TextView questTextviewTitle;
        @BindView(R.id.quest_textview_content)
        TextView questTextviewContent;
        @BindView(R.id.quest_image_preview)
        ImageView questImagePreview;
        @BindView(R.id.quest_textview_point)
        TextView questTextviewPoint;
        @BindView(R.id.quest_textview_hint)
        TextView questTextviewHint;
        @BindView(R.id.quest_textview_category)
        TextView questTextviewCategory;
        @BindView(R.id.quest_layout_main)
        LinearLayout questLayoutMaincard;
        @BindView(R.id.questitem_layout_dummy)
        LinearLayout questitemLayoutDummy;
        @BindView(R.id.item_number)
        TextView mIdView;
        @BindView(R.id.content)
        TextView mContentView;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            mView = view;
            // The dummy layout is hidden in every row once, when the holder is created.
            questitemLayoutDummy.setVisibility(View.GONE);

        }

        @Override
        public String toString() {
            // The description includes the text of the content view, to help tell holders apart in
            // logs.
            return super.toString() + " '" + mContentView.getText() + "'";
        }

        @OnClick(R.id.quest_layout_main)
        public void onClickItem(){
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is being removed
            // or a layout is pending. Here it is only logged.
            Log.d("ViewHolder", "position ->"+ getAdapterPosition());
            // With no listener, a click is only logged.
            if (null != mListener) {
                mListener.onListFragmentInteraction(mItem);
            }
        }

    }
}
