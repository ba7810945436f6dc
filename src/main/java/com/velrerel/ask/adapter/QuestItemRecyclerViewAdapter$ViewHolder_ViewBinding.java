/*
 * Connects the views of one quest list row to a QuestItemRecyclerViewAdapter.ViewHolder and
 * disconnects them again. The constructor finds each required view by id under source and stores
 * it in the holder's matching field. It also puts a debounced click listener on the main layout
 * that calls the holder's onClickItem. unbind clears those fields and removes that listener. The
 * target field also records whether a binding is live, so unbind succeeds only once for each
 * binding.
 */
package com.velrerel.ask.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.velrerel.ask.R;

public class QuestItemRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private QuestItemRecyclerViewAdapter.ViewHolder target;

  /**
   * This is kept only so unbind can remove the click listener that the constructor attached.
   */
  private View questLayoutMainView;

  @UiThread
  public QuestItemRecyclerViewAdapter$ViewHolder_ViewBinding(
      final QuestItemRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.questTextviewName = Utils.findRequiredViewAsType(source, R.id.quest_textview_name, "field 'questTextviewName'", TextView.class);
    target.questTextviewDate = Utils.findRequiredViewAsType(source, R.id.quest_textview_date, "field 'questTextviewDate'", TextView.class);
    target.questBtnSolve = Utils.findRequiredViewAsType(source, R.id.quest_btn_solve, "field 'questBtnSolve'", AppCompatButton.class);
    target.questCircularimageAvatar = Utils.findRequiredViewAsType(source, R.id.quest_circularimage_avatar, "field 'questCircularimageAvatar'", CircularImageView.class);
    target.questTextviewTitle = Utils.findRequiredViewAsType(source, R.id.quest_textview_title, "field 'questTextviewTitle'", TextView.class);
    target.questTextviewContent = Utils.findRequiredViewAsType(source, R.id.quest_textview_content, "field 'questTextviewContent'", TextView.class);
    target.questImagePreview = Utils.findRequiredViewAsType(source, R.id.quest_image_preview, "field 'questImagePreview'", ImageView.class);
    target.questTextviewPoint = Utils.findRequiredViewAsType(source, R.id.quest_textview_point, "field 'questTextviewPoint'", TextView.class);
    target.questTextviewHint = Utils.findRequiredViewAsType(source, R.id.quest_textview_hint, "field 'questTextviewHint'", TextView.class);
    target.questTextviewCategory = Utils.findRequiredViewAsType(source, R.id.quest_textview_category, "field 'questTextviewCategory'", TextView.class);
    // The main layout is both a field and a click target. It is looked up once as a plain View and
    // then cast, so the field and the listener share the same instance.
    View view = Utils.findRequiredView(source, R.id.quest_layout_main, "field 'questLayoutMaincard' and method 'onClickItem'");
    target.questLayoutMaincard = Utils.castView(view, R.id.quest_layout_main, "field 'questLayoutMaincard'", LinearLayout.class);
    questLayoutMainView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a fast double tap reaches onClickItem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
    target.questitemLayoutDummy = Utils.findRequiredViewAsType(source, R.id.questitem_layout_dummy, "field 'questitemLayoutDummy'", LinearLayout.class);
    target.mIdView = Utils.findRequiredViewAsType(source, R.id.item_number, "field 'mIdView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.questImageAvatar = Utils.findRequiredViewAsType(source, R.id.quest_image_avatar, "field 'questImageAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestItemRecyclerViewAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing, so a double release shows up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding counts as released even if a
    // later step fails.
    this.target = null;

    target.questTextviewName = null;
    target.questTextviewDate = null;
    target.questBtnSolve = null;
    target.questCircularimageAvatar = null;
    target.questTextviewTitle = null;
    target.questTextviewContent = null;
    target.questImagePreview = null;
    target.questTextviewPoint = null;
    target.questTextviewHint = null;
    target.questTextviewCategory = null;
    target.questLayoutMaincard = null;
    target.questitemLayoutDummy = null;
    target.mIdView = null;
    target.mContentView = null;
    target.questImageAvatar = null;

    // Removing the listener drops the anonymous class's reference to target, so the row view no
    // longer keeps the holder reachable.
    questLayoutMainView.setOnClickListener(null);
    questLayoutMainView = null;
  }
}
