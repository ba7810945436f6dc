/*
 * Lets the user type or pick a search term, keeps recent terms in preferences and posts the chosen
 * term as a SearchEvent on the default EventBus. onCreate reads the comma-separated history into
 * up to five buttons, hides the unused ones, and then focuses the field after a delay. The search
 * button, the keyboard's search action and eventClick all lead to checkSearch. checkSearch rejects
 * an empty field, writes the new history string, posts the event and closes the screen.
 */
package com.velrerel.ask;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.pixplicity.easyprefs.library.Prefs;
import com.velrerel.ask.eventbus.SearchEvent;
import com.velrerel.ask.utils.Tools;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends AppCompatActivity {
    @BindView(R.id.search_btn_return)
    ImageButton searchBtnReturn;
    @BindView(R.id.search_btn_search)
    ImageButton searchBtnSearch;
    @BindView(R.id.search_edittext)
    AppCompatEditText searchEdittext;
    @BindView(R.id.search_textview_history1)
    Button searchTextviewHistory1;
    @BindView(R.id.search_textview_history2)
    Button searchTextviewHistory2;
    @BindView(R.id.search_textview_history3)
    Button searchTextviewHistory3;
    @BindView(R.id.search_textview_history4)
    Button searchTextviewHistory4;
    @BindView(R.id.search_textview_history5)
    Button searchTextviewHistory5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // This key is shared with checkSearch, which stores terms joined by commas, newest first.
        // Example: "cat,dog" splits to ["cat", "dog"], which shows two buttons and hides the other
        // three.
        String savedHistory = Prefs.getString("Key_Pref_History", "");
        String[] split = savedHistory.split(",");
        // Tests the raw string rather than split.length, because splitting an empty string still
        // yields one empty element.
        if (savedHistory.length() > 0) {
            this.searchTextviewHistory1.setText(split[0]);
        } else {
            this.searchTextviewHistory1.setVisibility(View.GONE);
        }
        // Each later slot needs one more element than the last; entries beyond the fifth, if any,
        // are never shown.
        if (split.length > 1) {
            this.searchTextviewHistory2.setText(split[1]);
        } else {
            this.searchTextviewHistory2.setVisibility(View.GONE);
        }
        if (split.length > 2) {
            this.searchTextviewHistory3.setText(split[2]);
        } else {
            this.searchTextviewHistory3.setVisibility(View.GONE);
        }
        if (split.length > 3) {
            this.searchTextviewHistory4.setText(split[3]);
        } else {
            this.searchTextviewHistory4.setVisibility(View.GONE);
        }
        if (split.length > 4) {
            this.searchTextviewHistory5.setText(split[4]);
        } else {
            this.searchTextviewHistory5.setVisibility(View.GONE);
        }
        this.searchEdittext.forceLayout();
        // Focus the search field and show the keyboard after a short delay
        new Thread() {
            @Override
            public void run() {
                try {
                    // The sleep runs off the main thread so the delay does not block the UI; an
                    // interruption ends up in the catch below.
                    sleep(500);
                    // Focus and keyboard calls touch views, so they are posted back to the UI
                    // thread.
                    SearchActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SearchActivity.this.searchEdittext.requestFocus();
                            Tools.showSoftKeyboard(SearchActivity.this, SearchActivity.this.searchEdittext);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void eventClick(View v) {
        // Only Button views react; any other view passed in is ignored.
        if (v instanceof Button) {
            Button button = (Button) v;
            button.setSelected(!button.isSelected());
            // The text is trimmed before searching, so a history entry with surrounding spaces is
            // searched without them.
            this.searchEdittext.setText(button.getText().toString().trim());
            checkSearch();
        }
    }

    @OnClick({R.id.search_btn_return, R.id.search_btn_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.search_btn_return) {
            finish();
        } else if (id == R.id.search_btn_search) {
            checkSearch();
        }
    }

    private void checkSearch() {
        // Clears any error left by an earlier empty attempt.
        this.searchEdittext.setError(null);
        String msg = this.searchEdittext.getText().toString();
        // When Tools.IsNullOrEmpty accepts msg, the required-field error is shown and the screen
        // stays open; nothing is saved or posted.
        if (Tools.IsNullOrEmpty(msg)) {
            this.searchEdittext.setError(getString(R.string.error_field_required));
            return;
        }
        // New term first, followed by up to four previous entries
        String history = msg;
        // Only the first four slots are carried over, so together with the new term the saved
        // string holds at most five entries and the oldest shown one drops off. Example: msg "cat"
        // with visible "dog" and "fish" saves "cat,dog,fish".
        if (this.searchTextviewHistory1.getVisibility() == View.VISIBLE) {
            // A slot is skipped when msg.equals returns true for its text, which keeps the same
            // term from being stored twice.
            if (!msg.equals(this.searchTextviewHistory1.getText())) {
                history = history + "," + this.searchTextviewHistory1.getText();
            }
        }
        if (this.searchTextviewHistory2.getVisibility() == View.VISIBLE) {
            if (!msg.equals(this.searchTextviewHistory2.getText())) {
                history = history + "," + this.searchTextviewHistory2.getText();
            }
        }
        if (this.searchTextviewHistory3.getVisibility() == View.VISIBLE) {
            if (!msg.equals(this.searchTextviewHistory3.getText())) {
                history = history + "," + this.searchTextviewHistory3.getText();
            }
        }
        if (this.searchTextviewHistory4.getVisibility() == View.VISIBLE) {
            if (!msg.equals(this.searchTextviewHistory4.getText())) {
                history = history + "," + this.searchTextviewHistory4.getText();
            }
        }
        // Saved before finishing, so the next SearchActivity shows the updated list.
        Prefs.putString("Key_Pref_History", history);
        SearchEvent event = new SearchEvent();
        event.setMessage(msg);
        // The posted message is the field text as it stands, untrimmed when the user typed it.
        EventBus.getDefault().post(event);
        finish();
    }

    @OnEditorAction({R.id.search_edittext})
    protected boolean onSearchEditorAction(int res) {
        // Returning false leaves other editor actions, such as done or next, to default handling;
        // true marks the search action as consumed.
        if (res != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        checkSearch();
        return true;
    }
}
