/*
 * Connects a QuestItemFragment to its inflated layout. The constructor finds each view by id,
 * checks its type and writes it into the fragment's package-visible field, and routes the six
 * clickable views to onViewClicked. unbind reverses this by nulling the fragment's fields and
 * removing the click listeners, so the old views and the fragment stop referencing each other.
 * ButterKnife.bind creates one instance in onCreateView, and the fragment's onDestroyView calls
 * unbind on it exactly once.
 */
package com.velrerel.ask.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velrerel.ask.R;

public class QuestItemFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and marks the binding as used up.
   */
  private QuestItemFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * own fields have already been nulled.
   */
  private View questBtnSearchView;

  private View questBtnNewpostView;

  private View questLayoutAllView;

  private View questLayoutUnsolveView;

  private View questLayoutSolveView;

  private View questBtnSearchcloseView;

  /**
   * Each lookup fails with an exception whose message uses the description string, so a layout
   * missing an id or holding the wrong view type is reported by field name.
   */
  @UiThread
  public QuestItemFragment_ViewBinding(final QuestItemFragment target, View source) {
    this.target = target;

    // Reused for each of the six clickable views in turn: find, cast, keep, then attach a
    // listener.
    View view;
    target.questRecyclerView = Utils.findRequiredViewAsType(source, R.id.quest_RecyclerView, "field 'questRecyclerView'", RecyclerView.class);
    // The view is found once and then cast, because both the typed field and the untyped listener
    // holder need the same view.
    view = Utils.findRequiredView(source, R.id.quest_btn_search, "field 'questBtnSearch' and method 'onViewClicked'");
    target.questBtnSearch = Utils.castView(view, R.id.quest_btn_search, "field 'questBtnSearch'", ImageButton.class);
    questBtnSearchView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap starts PostActivity
    // or SearchActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on so the handler's switch on its id can tell the six views
        // apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.quest_btn_newpost, "field 'questBtnNewpost' and method 'onViewClicked'");
    target.questBtnNewpost = Utils.castView(view, R.id.quest_btn_newpost, "field 'questBtnNewpost'", FloatingActionButton.class);
    questBtnNewpostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.questTextviewListAll = Utils.findRequiredViewAsType(source, R.id.quest_textview_list_all, "field 'questTextviewListAll'", TextView.class);
    target.questTextviewListUnsolve = Utils.findRequiredViewAsType(source, R.id.quest_textview_list_unsolve, "field 'questTextviewListUnsolve'", TextView.class);
    target.questTextviewListSolve = Utils.findRequiredViewAsType(source, R.id.quest_textview_list_solve, "field 'questTextviewListSolve'", TextView.class);
    // The "all", "unsolved" and "solved" layouts are clickable so the whole card area triggers the
    // filter.
    view = Utils.findRequiredView(source, R.id.quest_layout_all, "field 'questLayoutAll' and method 'onViewClicked'");
    target.questLayoutAll = Utils.castView(view, R.id.quest_layout_all, "field 'questLayoutAll'", LinearLayout.class);
    questLayoutAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.quest_layout_unsolve, "field 'questLayoutUnsolve' and method 'onViewClicked'");
    target.questLayoutUnsolve = Utils.castView(view, R.id.quest_layout_unsolve, "field 'questLayoutUnsolve'", LinearLayout.class);
    questLayoutUnsolveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.quest_layout_solve, "field 'questLayoutSolve' and method 'onViewClicked'");
    target.questLayoutSolve = Utils.castView(view, R.id.quest_layout_solve, "field 'questLayoutSolve'", LinearLayout.class);
    questLayoutSolveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.questTextviewTitle = Utils.findRequiredViewAsType(source, R.id.quest_textview_title, "field 'questTextviewTitle'", TextView.class);
    target.questTextviewName = Utils.findRequiredViewAsType(source, R.id.quest_textview_name, "field 'questTextviewName'", TextView.class);
    target.questTextviewPoint = Utils.findRequiredViewAsType(source, R.id.quest_textview_point, "field 'questTextviewPoint'", TextView.class);
    target.questCardviewAll = Utils.findRequiredViewAsType(source, R.id.quest_cardview_all, "field 'questCardviewAll'", CardView.class);
    target.questCardviewUnsolve = Utils.findRequiredViewAsType(source, R.id.quest_cardview_unsolve, "field 'questCardviewUnsolve'", CardView.class);
    target.questCardviewSolve = Utils.findRequiredViewAsType(source, R.id.quest_cardview_solve, "field 'questCardviewSolve'", CardView.class);
    target.questSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.quest_swipe_refresh_layout, "field 'questSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The search-close button is bound later than the other clickable views but wired the same
    // way.
    view = Utils.findRequiredView(source, R.id.quest_btn_searchclose, "field 'questBtnSearchclose' and method 'onViewClicked'");
    target.questBtnSearchclose = Utils.castView(view, R.id.quest_btn_searchclose, "field 'questBtnSearchclose'", ImageButton.class);
    questBtnSearchcloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last lookup; a missing empty-state layout fails here before the fragment ever shows it.
    target.questLayoutNodata = Utils.findRequiredViewAsType(source, R.id.quest_layout_nodata, "field 'questLayoutNodata'", RelativeLayout.class);
  }

  /**
   * Can be called only once; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuestItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so any later call hits the check above.
    this.target = null;

    // The fragment's null checks on questRecyclerView and questTextviewName rely on these
    // assignments.
    target.questRecyclerView = null;
    target.questBtnSearch = null;
    target.questBtnNewpost = null;
    target.questTextviewListAll = null;
    target.questTextviewListUnsolve = null;
    target.questTextviewListSolve = null;
    target.questLayoutAll = null;
    target.questLayoutUnsolve = null;
    target.questLayoutSolve = null;
    target.questTextviewTitle = null;
    target.questTextviewName = null;
    target.questTextviewPoint = null;
    target.questCardviewAll = null;
    target.questCardviewUnsolve = null;
    target.questCardviewSolve = null;
    target.questSwipeRefreshLayout = null;
    target.questBtnSearchclose = null;
    target.questLayoutNodata = null;

    // The anonymous listeners capture the fragment, so removing them drops the old views'
    // references to it.
    questBtnSearchView.setOnClickListener(null);
    questBtnSearchView = null;
    questBtnNewpostView.setOnClickListener(null);
    questBtnNewpostView = null;
    questLayoutAllView.setOnClickListener(null);
    questLayoutAllView = null;
    questLayoutUnsolveView.setOnClickListener(null);
    questLayoutUnsolveView = null;
    questLayoutSolveView.setOnClickListener(null);
    questLayoutSolveView = null;
    questBtnSearchcloseView.setOnClickListener(null);
    questBtnSearchcloseView = null;
  }
}
