/*
 * Connects the main-tag label and the flexbox of a tag row to
 * TagItemRecyclerViewAdapter.ViewHolder, and clears both fields on unbind. target is set to null
 * on unbind, so a second unbind call throws IllegalStateException. No click listeners are attached
 * here.
 */
package com.velrerel.ask.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.velrerel.ask.R;

public class TagItemRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagItemRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public TagItemRecyclerViewAdapter$ViewHolder_ViewBinding(
      TagItemRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is of the wrong class.
    target.tagitemLayoutFlex = Utils.findRequiredViewAsType(source, R.id.tagitem_layout_flex, "field 'tagitemLayoutFlex'", FlexboxLayout.class);
    target.tagitemTextViewMainTag = Utils.findRequiredViewAsType(source, R.id.tagitem_textView_mainTag, "field 'tagitemTextViewMainTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagItemRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagitemLayoutFlex = null;
    target.tagitemTextViewMainTag = null;
  }
}
