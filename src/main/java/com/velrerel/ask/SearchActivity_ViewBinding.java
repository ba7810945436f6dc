/*
 * Connects SearchActivity's layout to its fields. The search field forwards editor actions to
 * onSearchEditorAction, and the search and return buttons forward clicks to onViewClicked. The
 * five history buttons are bound as fields only. The constructor sets all of this up, and unbind
 * clears the fields and detaches the three listeners, just once.
 */
package com.velrerel.ask;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind relies on this to throw.
     */
    private SearchActivity target;
    private View searchEdittextView;
    private View searchBtnSearchView;
    private View searchBtnReturnView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity activity) {
        // Searches from the window's decor view, so views anywhere in the activity window are
        // found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;
        // Fails with an error naming this field and method if the layout lacks the id.
        View view = Utils.findRequiredView(source, R.id.search_edittext, "field 'searchEdittext' and method 'onSearchEditorAction'");
        target.searchEdittext = Utils.castView(view, R.id.search_edittext, "field 'searchEdittext'", AppCompatEditText.class);
        // Kept for unbind. The next statement casts the view to TextView, because editor action
        // listeners belong to TextView, of which AppCompatEditText is a subclass.
        this.searchEdittextView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only actionId is forwarded; the TextView and KeyEvent are dropped, and the
                // returned boolean decides whether the action counts as handled.
                return target.onSearchEditorAction(actionId);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.search_btn_search, "field 'searchBtnSearch' and method 'onViewClicked'");
        target.searchBtnSearch = Utils.castView(view2, R.id.search_btn_search, "field 'searchBtnSearch'", ImageButton.class);
        this.searchBtnSearchView = view2;
        // Debounced, so quick repeat taps do not run the handler again.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.search_btn_return, "field 'searchBtnReturn' and method 'onViewClicked'");
        target.searchBtnReturn = Utils.castView(view3, R.id.search_btn_return, "field 'searchBtnReturn'", ImageButton.class);
        this.searchBtnReturnView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // History buttons get no listener from this class.
        target.searchTextviewHistory1 = Utils.findRequiredViewAsType(source, R.id.search_textview_history1, "field 'searchTextviewHistory1'", Button.class);
        target.searchTextviewHistory2 = Utils.findRequiredViewAsType(source, R.id.search_textview_history2, "field 'searchTextviewHistory2'", Button.class);
        target.searchTextviewHistory3 = Utils.findRequiredViewAsType(source, R.id.search_textview_history3, "field 'searchTextviewHistory3'", Button.class);
        target.searchTextviewHistory4 = Utils.findRequiredViewAsType(source, R.id.search_textview_history4, "field 'searchTextviewHistory4'", Button.class);
        target.searchTextviewHistory5 = Utils.findRequiredViewAsType(source, R.id.search_textview_history5, "field 'searchTextviewHistory5'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target != null) {
            // Clearing target first is what makes any later unbind throw.
            this.target = null;
            target.searchEdittext = null;
            target.searchBtnSearch = null;
            target.searchBtnReturn = null;
            target.searchTextviewHistory1 = null;
            target.searchTextviewHistory2 = null;
            target.searchTextviewHistory3 = null;
            target.searchTextviewHistory4 = null;
            target.searchTextviewHistory5 = null;
            ((TextView) this.searchEdittextView).setOnEditorActionListener(null);
            this.searchEdittextView = null;
            // Each removed listener had captured target, as had the editor listener just above, so
            // detaching them stops the views from keeping the activity alive.
            this.searchBtnSearchView.setOnClickListener(null);
            this.searchBtnSearchView = null;
            this.searchBtnReturnView.setOnClickListener(null);
            this.searchBtnReturnView = null;
            return;
        }
        // Reached only when target was already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
