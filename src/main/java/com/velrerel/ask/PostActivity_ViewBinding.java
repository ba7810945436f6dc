/*
 * Connects PostActivity's layout to its view fields and its click handler. The constructor looks
 * up each required view by id and stores it in the matching activity field. It also routes the
 * tag, picture and show-quest buttons to onViewClicked, and unbind later reverses all of this.
 * Construction needs the activity's content view already in place, because every lookup here is
 * required. Unbind may run only once.
 */
package com.velrerel.ask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there to detect a second call.
     */
    private PostActivity target;
    /**
     * Click views are kept only so that unbind can detach their listeners.
     */
    private View postBtnTagView;
    private View postBtnPictureView;
    private View postBtnShowquestView;

    @UiThread
    public PostActivity_ViewBinding(PostActivity activity) {
        // Uses the window's decor view as the search root, so any view in the activity's whole
        // window hierarchy can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PostActivity_ViewBinding(final PostActivity target, View source) {
        this.target = target;
        // Throws if the layout lacks this id; the description string names the field and the
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.post_btn_tag, "field 'postBtnTag' and method 'onViewClicked'");
        // castView additionally fails if the found view is not an AppCompatButton.
        target.postBtnTag = Utils.castView(view, R.id.post_btn_tag, "field 'postBtnTag'", AppCompatButton.class);
        this.postBtnTagView = view;
        // The debounced listener drops clicks that arrive in quick succession after one it has
        // just handled, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three buttons call the same handler with the clicked view, so that view is
                // the only thing telling the handler which button was pressed.
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.post_btn_picture, "field 'postBtnPicture' and method 'onViewClicked'");
        target.postBtnPicture = Utils.castView(view2, R.id.post_btn_picture, "field 'postBtnPicture'", AppCompatButton.class);
        this.postBtnPictureView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.postEdittextTittle = Utils.findRequiredViewAsType(source, R.id.post_edittext_tittle, "field 'postEdittextTittle'", AppCompatEditText.class);
        // The postLayoutAsktittle field is filled from post_layout_askmode, not from an id of the
        // same name.
        target.postLayoutAsktittle = Utils.findRequiredViewAsType(source, R.id.post_layout_askmode, "field 'postLayoutAsktittle'", LinearLayout.class);
        target.postEdittextContent = Utils.findRequiredViewAsType(source, R.id.post_edittext_content, "field 'postEdittextContent'", AppCompatEditText.class);
        target.postRecyclerviewPhoto = Utils.findRequiredViewAsType(source, R.id.post_recyclerview_photo, "field 'postRecyclerviewPhoto'", RecyclerView.class);
        target.postTextViewCategory = Utils.findRequiredViewAsType(source, R.id.post_textview_category, "field 'postTextViewCategory'", TextView.class);
        target.postTextViewTags = Utils.findRequiredViewAsType(source, R.id.post_textview_tags, "field 'postTextViewTags'", TextView.class);
        target.postLayoutReplymode = Utils.findRequiredViewAsType(source, R.id.post_layout_replymode, "field 'postLayoutReplymode'", LinearLayout.class);
        target.postTextviewNavtitle = Utils.findRequiredViewAsType(source, R.id.post_textview_navtitle, "field 'postTextviewNavtitle'", TextView.class);
        target.postLayoutShowquest = Utils.findRequiredViewAsType(source, R.id.post_layout_showquest, "field 'postLayoutShowquest'", LinearLayout.class);
        target.postTextViewQuestTitle = Utils.findRequiredViewAsType(source, R.id.post_textView_quest_title, "field 'postTextViewQuestTitle'", TextView.class);
        target.postTextViewQuestContent = Utils.findRequiredViewAsType(source, R.id.post_textView_quest_content, "field 'postTextViewQuestContent'", TextView.class);
        // This button has no activity field; only its listener is attached, and the view is still
        // kept so unbind can remove that listener.
        View view3 = Utils.findRequiredView(source, R.id.post_btn_showquest, "method 'onViewClicked'");
        this.postBtnShowquestView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PostActivity target = this.target;
        // A second unbind finds target null and falls through to the exception.
        if (target != null) {
            this.target = null;
            // Clearing the fields lets the activity drop its view references after unbind.
            target.postBtnTag = null;
            target.postBtnPicture = null;
            target.postEdittextTittle = null;
            target.postLayoutAsktittle = null;
            target.postEdittextContent = null;
            target.postRecyclerviewPhoto = null;
            target.postTextViewCategory = null;
            target.postTextViewTags = null;
            target.postLayoutReplymode = null;
            target.postTextviewNavtitle = null;
            target.postLayoutShowquest = null;
            target.postTextViewQuestTitle = null;
            target.postTextViewQuestContent = null;
            // Each anonymous listener captured target, so removing it stops these views from
            // holding on to the activity.
            this.postBtnTagView.setOnClickListener(null);
            this.postBtnTagView = null;
            this.postBtnPictureView.setOnClickListener(null);
            this.postBtnPictureView = null;
            this.postBtnShowquestView.setOnClickListener(null);
            this.postBtnShowquestView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
