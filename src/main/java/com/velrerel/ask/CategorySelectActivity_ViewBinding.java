/*
 * Connects CategorySelectActivity's three @BindView fields to views found under a root view, by
 * default the window's decor view. unbind nulls those fields again. The fields must not be
 * private, because they are assigned from outside the class.
 */
package com.velrerel.ask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategorySelectActivity_ViewBinding implements Unbinder {
  private CategorySelectActivity target;

  @UiThread
  public CategorySelectActivity_ViewBinding(CategorySelectActivity target) {
    // This form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategorySelectActivity_ViewBinding(CategorySelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_RecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    target.textviewTittle = Utils.findRequiredViewAsType(source, R.id.textview_tittle, "field 'textviewTittle'", TextView.class);
    target.mainContentLayout = Utils.findRequiredViewAsType(source, R.id.mainContentLayout, "field 'mainContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategorySelectActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecyclerView = null;
    target.textviewTittle = null;
    target.mainContentLayout = null;
  }
}
