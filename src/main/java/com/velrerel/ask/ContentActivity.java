/*
 * Shows one question's details. The question ID arrives as an Intent extra. The title, status and
 * tag IDs come from the cached question list in GlobalVariable, and the full details are fetched
 * from the server and rendered by ContentItemRecyclerViewAdapter. Member type and question status
 * decide whether the floating button is hidden, whether replies are blocked and whether the server
 * is told the question was read. A RefreshQuestEvent on the EventBus reruns the whole load.
 */
package com.velrerel.ask;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.velrerel.ask.adapter.ContentItemRecyclerViewAdapter;
import com.velrerel.ask.eventbus.RefreshQuestEvent;
import com.velrerel.ask.format.Interfaces;
import com.velrerel.ask.models.AskcategoryTagsItem;
import com.velrerel.ask.models.ExpertReadingResultItem;
import com.velrerel.ask.models.ExpertReadingSendItem;
import com.velrerel.ask.models.GlobalVariable;
import com.velrerel.ask.models.QuestionInfoResultItem;
import com.velrerel.ask.models.QuestionInfoSendItem;
import com.velrerel.ask.models.QuestionListResultItem;
import com.velrerel.ask.utils.ApiUtils;
import com.velrerel.ask.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentActivity extends AppCompatActivity {
    @BindView(R.id.content_recyclerview)
    RecyclerView contentRecyclerview;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.content_main)
    CoordinatorLayout contentMain;

    /**
     * Registered in onCreate and unregistered in onDestroy, so refresh events reach only a live
     * activity.
     */
    private EventBus eventBus;
    int qID;
    /**
     * Starts true and is only ever set to false, never back to true.
     */
    boolean enableReply = true;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);
        initToolbar();
        // The extra is read as an int.
        qID = getIntent().getExtras().getInt("Key_Intent_QID");
        // The adapter is set later, in the server callback, so setting the layout manager after
        // this call is still in time.
        apiGetQuestionInfo();
        contentRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    private void apiGetQuestionInfo(){
        // Reads the title, status and tag string from the first cached list entry that matches
        // qID.
        List<QuestionListResultItem.DataBean> dataBeans = GlobalVariable.getInstance().filterQuestionByID(qID);
        int memberType = GlobalVariable.getInstance().questionListResultitem.getMember_type();

        String title = dataBeans.get(0).getTitle();
        int questionStatus = dataBeans.get(0).getQuestion_status();

        // Strips brackets and both kinds of quote, then splits on commas. For example, ["3", "12"]
        // becomes 3, 12, which splits into "3" and " 12".
        String[] strTagsID = dataBeans.get(0).getTag().replace("[", "")
                .replace("]","")
                .replace("\"","")
                .replace("'","")
                .split(",");
        // These values come from the cached list entry; the server response re-checks reply
        // blocking below. Member type 0 hides the reply button.
        if(memberType==1 && questionStatus==1)
            enableReply = false;
        else if(memberType==0)
            fab.hide();

        ArrayList<Integer> tagIDs = new ArrayList<>();    //轉成Integer
        for (String str : strTagsID) {
            // An empty list [] leaves one empty string, and ", " leaves a space
            if (!str.trim().isEmpty())
                tagIDs.add(Integer.valueOf(str.trim()));
        }
        //將tagsID轉換成字串
        List<AskcategoryTagsItem.DataBean> tagsTmp = GlobalVariable.getInstance().filterTagsByID(tagIDs);
        // Tag names are joined with commas, with no space. For example, tags named A and B give
        // "A,B". If no IDs match, the non_select_tags text is shown instead.
        StringBuilder tagNames = new StringBuilder();
        if(tagsTmp != null && tagsTmp.size()>0) {
            for (AskcategoryTagsItem.DataBean item : tagsTmp) {
                if(tagNames.length() != 0) {
                    tagNames.append("," + item.getName());
                } else
                    tagNames.append(item.getName());
            }
        } else
            tagNames.append(getString(R.string.non_select_tags));

        //api
        progressDialog = Tools.displayProgressDialog(this, getString(R.string.main_dialog_progress_download));
        QuestionInfoSendItem questionInfoSendItem = new QuestionInfoSendItem();
        // An empty string is sent when no token has been saved.
        questionInfoSendItem.setToken(Prefs.getString("Key_Token",""));
        questionInfoSendItem.setQid(String.valueOf(qID));
        ApiUtils.postQuestionInfoData(this, questionInfoSendItem, new Interfaces.IJsonCallback() {
            @Override
            public void onAction(boolean isSuccess, String message) {
                if(progressDialog!=null)
                    progressDialog.dismiss();
                if(isSuccess){
                    Gson gson = new Gson();
                    // The parsed response is stored on the shared GlobalVariable, replacing any
                    // earlier one.
                    GlobalVariable.getInstance().questionInfoResultItem = gson.fromJson(message,QuestionInfoResultItem.class);
                    // Only a stateinfo equal to "ok", ignoring case, counts as success. A missing
                    // or other value shows the api_error Snackbar.
                    if(GlobalVariable.getInstance().questionInfoResultItem.getStateinfo()!=null && GlobalVariable.getInstance().questionInfoResultItem.getStateinfo().equalsIgnoreCase("ok")) {
                        // A new adapter is built on every load, combining the title and tag names
                        // from the list with the fetched details.
                        contentRecyclerview.setAdapter(new ContentItemRecyclerViewAdapter(ContentActivity.this, title,tagNames.toString(), GlobalVariable.getInstance().questionInfoResultItem));
                        // Uses the status from the fresh response rather than the list entry. For
                        // member type 1, status 1 blocks replies and status 0 reports the read.
                        if(memberType==1 && GlobalVariable.getInstance().questionInfoResultItem.getQuestion_status() == 1) {
                            enableReply = false;
                        } else if(memberType==1 && GlobalVariable.getInstance().questionInfoResultItem.getQuestion_status() == 0) {
                            apiSetExpertReading();
                        }
                    }
                    else
                        Snackbar.make(contentMain, getString(R.string.api_error), Snackbar.LENGTH_LONG)
                                .setAction(getString(R.string.main_snack_bar_action), null).show();
                } else {
                    // On a failed request, the callback's message text itself is shown.
                    Snackbar.make(contentMain, message, Snackbar.LENGTH_LONG)
                            .setAction(getString(R.string.main_snack_bar_action), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                }
            }
        });
    }

    // Reports to the server that the expert has read this question
    private void apiSetExpertReading(){
        ExpertReadingSendItem expertReadingSendItem = new ExpertReadingSendItem();
        expertReadingSendItem.setToken(Prefs.getString("Key_Token",""));
        expertReadingSendItem.setQid(String.valueOf(qID));
        ApiUtils.postExpertReadingData(this, expertReadingSendItem, new Interfaces.IJsonCallback() {
            @Override
            public void onAction(boolean isSuccess, String message) {
                // The question-info callback has already dismissed this dialog before calling
                // here.
                if(progressDialog!=null)
                    progressDialog.dismiss();
                if(isSuccess){
                    ExpertReadingResultItem expertReadingResultItem = new Gson().fromJson(message,ExpertReadingResultItem.class);
                    // Only a non-ok stateinfo is shown, and the server's stateinfo text is the
                    // Snackbar message.
                    if(!expertReadingResultItem.getStateinfo().equalsIgnoreCase("ok"))
                        Snackbar.make(contentMain, expertReadingResultItem.getStateinfo(), Snackbar.LENGTH_LONG)
                                .setAction(R.string.main_snack_bar_action, null).show();
                } else {
                    Snackbar.make(contentMain, message, Snackbar.LENGTH_LONG)
                            .setAction(getString(R.string.main_snack_bar_action), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                }
            }
        });
    }
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick({R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // When reply is allowed, PostActivity opens in reply mode for this question.
                // Otherwise a Snackbar explains why it did not open.
                if(enableReply) {
                    Intent mIntent = new Intent(ContentActivity.this, PostActivity.class);
                    mIntent.putExtra("Key_Intent_ReplyMode", true);
                    mIntent.putExtra("Key_Intent_QID", qID);
                    startActivity(mIntent);
                } else
                    Snackbar.make(view, getString(R.string.disableReply), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                break;
        }
    }

    //region Menu相關
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home){
            // Up behaves like Back.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the main thread for every RefreshQuestEvent. It reloads the question from the cached
     * list and the server and rebuilds the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshQuestEvent event) {
        apiGetQuestionInfo();
    }
    //endregion

}
