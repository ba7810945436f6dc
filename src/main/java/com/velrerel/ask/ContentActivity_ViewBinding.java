/*
 * Connects ContentActivity's recycler view, floating button and coordinator layout to views under
 * a root, by default the window's decor view. It routes button clicks to onViewClicked. unbind
 * clears the fields and detaches the click listener.
 */
package com.velrerel.ask;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  /**
   * Holds the button view so unbind can remove its listener after target's fields are nulled.
   */
  private View fabView;

  @UiThread
  public ContentActivity_ViewBinding(ContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    target.contentRecyclerview = Utils.findRequiredViewAsType(source, R.id.content_recyclerview, "field 'contentRecyclerview'", RecyclerView.class);
    View view;
    // The button is found once, then cast and stored on target, and also used for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // ButterKnife's debouncing listener ignores a repeat click that comes before the first has
    // finished, so a quick double tap opens one reply screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.contentMain = Utils.findRequiredViewAsType(source, R.id.content_main, "field 'contentMain'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentRecyclerview = null;
    target.fab = null;
    target.contentMain = null;

    // Removing the listener drops the button's reference back to the activity.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
