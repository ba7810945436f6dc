package com.velrerel.ask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrerel.ask.R;
import com.velrerel.ask.models.QuestionInfoResultItem;
import com.velrerel.ask.utils.Tools;

/**
 * Row 0 is the question (title, tags, name, date, content and pictures); each later row is one
 * reply.
 */
public class ContentItemRecyclerViewAdapter extends RecyclerView.Adapter<ContentItemRecyclerViewAdapter.ViewHolder> {
    private final Context mContext;
    private final String mTitle;
    private final String mTags;
    private final QuestionInfoResultItem mInfo;

    public ContentItemRecyclerViewAdapter(Context context, String title, String tags, QuestionInfoResultItem info) {
        mContext = context;
        mTitle = title;
        mTags = tags;
        mInfo = info;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.content_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        boolean isQuestion = position == 0;
        holder.titleView.setVisibility(isQuestion ? View.VISIBLE : View.GONE);
        holder.tagsView.setVisibility(isQuestion ? View.VISIBLE : View.GONE);
        holder.photoLayout.removeAllViews();
        if (isQuestion) {
            holder.titleView.setText(mTitle);
            holder.tagsView.setText(mTags);
            bind(holder, mInfo.getName() + " " + mContext.getString(R.string.nametitle_dr), mInfo.getCreated_at(),
                    mInfo.getContent(), mInfo.getImg1(), mInfo.getImg2(), mInfo.getImg3(), mInfo.getImg4());
        } else {
            QuestionInfoResultItem.ReplyBean reply = mInfo.getReply().get(position - 1);
            String title = mContext.getString(reply.getMember_type() == 1 ? R.string.nametitle_pro : R.string.nametitle_dr);
            bind(holder, reply.getName() + " " + title, reply.getCreated_at(), reply.getContent(),
                    reply.getImg1(), reply.getImg2(), reply.getImg3(), reply.getImg4());
        }
    }

    private void bind(ViewHolder holder, String name, String createdAt, String content, String... pictures) {
        holder.nameView.setText(name);
        holder.dateView.setText(Tools.getFormattedDateSimple(Long.valueOf(createdAt)));
        holder.contentView.setText(content);
        for (String picture : pictures) {
            if (!Tools.IsNullOrEmpty(picture)) {
                ImageView imageView = new ImageView(mContext);
                imageView.setAdjustViewBounds(true);
                holder.photoLayout.addView(imageView);
                Glide.with(mContext).load(picture).placeholder(R.drawable.img_thumbnail).into(imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return 1 + (mInfo.getReply() == null ? 0 : mInfo.getReply().size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView, tagsView, nameView, dateView, contentView;
        final LinearLayout photoLayout;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.content_textview_title);
            tagsView = view.findViewById(R.id.content_textview_tags);
            nameView = view.findViewById(R.id.content_textview_name);
            dateView = view.findViewById(R.id.content_textview_date);
            contentView = view.findViewById(R.id.content_textview_content);
            photoLayout = view.findViewById(R.id.content_layout_photo);
        }
    }
}
