/*
 * Binds TagItemFragment's single RecyclerView by id in the constructor and nulls it again in
 * unbind. Calling unbind twice throws IllegalStateException.
 */
package com.velrerel.ask.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrerel.ask.R;

public class TagItemFragment_ViewBinding implements Unbinder {
  private TagItemFragment target;

  @UiThread
  public TagItemFragment_ViewBinding(TagItemFragment target, View source) {
    this.target = target;

    // Throws with the field name in the message if the layout lacks this id or it is not a
    // RecyclerView.
    target.tagitemRecyclerview = Utils.findRequiredViewAsType(source, R.id.tagitem_recyclerview, "field 'tagitemRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails the check above.
    this.target = null;

    target.tagitemRecyclerview = null;
  }
}
