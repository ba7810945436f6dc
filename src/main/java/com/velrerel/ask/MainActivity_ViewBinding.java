/*
 * Finds the four views MainActivity needs by id and stores them in its fields, using the window's
 * decor view as the root unless a root is given. unbind nulls those fields and can only be called
 * once.
 */
package com.velrerel.ask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type.
    target.coverMain = Utils.findRequiredViewAsType(source, R.id.cover_main, "field 'coverMain'", ConstraintLayout.class);
    target.mainContentLayout = Utils.findRequiredViewAsType(source, R.id.mainContentLayout, "field 'mainContentLayout'", LinearLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNavigationView.class);
    target.mainLayoutProgress = Utils.findRequiredViewAsType(source, R.id.main_layout_progress, "field 'mainLayoutProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverMain = null;
    target.mainContentLayout = null;
    target.navView = null;
    target.mainLayoutProgress = null;
  }
}
