/*
 * Runs the app's main screen: if no login token is stored it sends the user to LoginActivity and
 * finishes, otherwise it shows three fragments in one container and the bottom navigation switches
 * between them. At startup it sends three requests: user info, categories and category tags. A
 * successful category reply then sends the question list request. Each reply is parsed with Gson
 * into the GlobalVariable singleton before the matching fragment is told to refresh. Search and
 * refresh events from EventBus, and category picks, request the list again using the category id
 * and search text kept in fields. A question id passed in the launch intent opens ContentActivity
 * once a successful list contains it.
 */
package com.velrerel.ask;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;
import com.velrerel.ask.dummy.DummyContent;
import com.velrerel.ask.eventbus.CoverEvent;
import com.velrerel.ask.eventbus.RefreshQuestEvent;
import com.velrerel.ask.eventbus.SearchEvent;
import com.velrerel.ask.format.Interfaces;
import com.velrerel.ask.fragment.CategoryItemFragment;
import com.velrerel.ask.fragment.MemberCenterFragment;
import com.velrerel.ask.fragment.QuestItemFragment;
import com.velrerel.ask.listinterface.CategoryInterface;
import com.velrerel.ask.models.AskcategoryItem;
import com.velrerel.ask.models.AskcategoryTagsItem;
import com.velrerel.ask.models.AskcategoryTagsSendItem;
import com.velrerel.ask.models.GlobalVariable;
import com.velrerel.ask.models.QuestionListResultItem;
import com.velrerel.ask.models.QuestionListSendItem;
import com.velrerel.ask.models.UserInfoResultItem;
import com.velrerel.ask.models.UserInfoSendItem;
import com.velrerel.ask.utils.ApiUtils;
import com.velrerel.ask.utils.HomeReceiverUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity
        implements QuestItemFragment.OnListFragmentInteractionListener,
        CategoryItemFragment.OnListFragmentInteractionListener,
        MemberCenterFragment.OnFragmentInteractionListener,
        CategoryInterface.OnListCategoryItemListener
{
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * True from onStart until 750 ms after onStop. A stop followed quickly by a start cancels the
     * pending reset, so the flag never drops during that gap.
     */
    boolean active = false;
    /**
     * Read once in onCreate; an empty value means no login. Every question list request sends it.
     */
    private String token = "";

    /**
     * The same handler must post and cancel delaySetUnactive, because removeCallbacks only removes
     * callbacks queued on this handler.
     */
    private Handler mUI_Handler = new Handler();

    private QuestItemFragment mQuestItemFragment;
    private CategoryItemFragment mCategoryItemFragment;
    private MemberCenterFragment mMemberCenterFragment;
    /**
     * The fragment now visible. switchContent compares against it and hides it, so it must always
     * point at the fragment that was last shown.
     */
    private Fragment mFragmentContent;
    private FragmentManager mFragmentMan;

    @BindView(R.id.cover_main)
    ConstraintLayout coverMain;
    @BindView(R.id.mainContentLayout)
    LinearLayout mainContentLayout;
    @BindView(R.id.nav_view)
    BottomNavigationView navView;
    @BindView(R.id.main_layout_progress)
    RelativeLayout mainLayoutProgress;

    private EventBus eventBus;
    /**
     * Carries the token for both the user info request and the category request.
     */
    UserInfoSendItem userInfoSendItem = new UserInfoSendItem();

    /**
     * The current list filter, which refresh events reuse. A search resets the category to "0" and
     * a category pick clears the search, so only one of the two is applied at a time.
     */
    String currCategoryID = "0";
    String currSearchStr = "";
    /**
     * The question to open after the first successful list load. It stays null if the launch
     * extras lack the key, and it is reset to "" once handled.
     */
    String fcm_temp_qid = "";

    @Override
    protected void onRestart() {
        super.onRestart();
        // Hide the cover of the main page after a delay
        if ( coverMain.getVisibility() == View.VISIBLE ) {
            // A fresh Handler is used, so onStart's removeCallbacks on mUI_Handler cannot cancel
            // this 3000 ms hide.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    coverMain.setVisibility(View.GONE);
                }
            }, 3000);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cancels a reset still pending from onStop, so active stays true without a gap.
        mUI_Handler.removeCallbacks(delaySetUnactive);
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is cleared only after 750 ms, so a quick stop and start cycle never reads as
        // inactive.
        mUI_Handler.postDelayed(delaySetUnactive, 750);
    }

    private Runnable delaySetUnactive = new Runnable() {
        @Override
        public void run() {
            active = false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HomeReceiverUtil.unregisterHomeKeyReceiver(MainActivity.this);
        // Not registered when the activity finished early for lack of a token
        if (eventBus != null)
            eventBus.unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fragments are not restored after a configuration change, as onCreate adds new ones below
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The cover starts hidden; only onRestart hides it again, after a delay, if something has
        // made it visible.
        coverMain.setVisibility(View.GONE);

        token = Prefs.getString("Key_Token", "");

        // Prefs returns the "" default when the key is absent, so a missing key and an empty key
        // both count as logged out.
        if (token.equals("")) {
            // No token, go to login activity
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // After finish the rest of onCreate is skipped: no fragments, no navigation listener
            // and no EventBus registration are set up.
            finish();
        }
        else {
            // Token is present
            userInfoSendItem.setToken( Prefs.getString("Key_Token","") );

            if ( getIntent().getExtras() != null ) {
                // Remember the question that the user will jump to when entering MainActivity
                fcm_temp_qid = getIntent().getExtras().getString("Key_Intent_QID");
            }

            // Fetches the same view that ButterKnife already bound to navView, then attaches the
            // tab listener.
            navView = findViewById(R.id.nav_view);
            navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
            // Nor is the selected tab, so the bar matches the question list shown first
            navView.setSaveEnabled(false);

            eventBus = EventBus.getDefault();
            // Registration is what lets the @Subscribe methods below receive SearchEvent and
            // RefreshQuestEvent on the main thread.
            eventBus.register(this);

            mQuestItemFragment = new QuestItemFragment();
            mCategoryItemFragment = new CategoryItemFragment();
            // The category fragment is configured before it is ever added, so its first display
            // already lists every category.
            mCategoryItemFragment.setCategoryListType(CategoryItemFragment.CategoryListType.ShowAllCategory.getValue());
            mMemberCenterFragment = new MemberCenterFragment();

            // Initial page: question list fragment
            mFragmentMan = getSupportFragmentManager();
            FragmentTransaction transaction = mFragmentMan.beginTransaction();
            // Only the question fragment is added now. The other two are added later, when
            // switchContent first shows them.
            transaction.add(R.id.mainContentLayout, mQuestItemFragment, "fragmentQuest");
            transaction.commit();
            mFragmentContent = mQuestItemFragment;

            // call api
            apiGetUserInfoList();
            apiGetAskCategoryList();
            apiGetAskCategoryTagsList();
        }


    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Each case passes the visible fragment as the one to hide. Selecting the tab already
            // shown changes nothing, because switchContent ignores a switch to the current
            // fragment.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // Switch to question list page
                    switchContent(mFragmentContent, mQuestItemFragment);
                    return true;
                case R.id.navigation_category:
                    // Switch to category page
                    switchContent(mFragmentContent, mCategoryItemFragment);
                    return true;
                case R.id.navigation_person:
                    // Switch to member center page
                    switchContent(mFragmentContent, mMemberCenterFragment);
                    return true;
            }
            // Returning false for an unknown id leaves the bar's selection unchanged.
            return false;
        }
    };

    //Web Service API
    private void apiGetAskQuestionList(QuestionListSendItem sendItem) {

        // The progress overlay covers the request and is hidden first in every reply, whether it
        // succeeded or failed.
        mainLayoutProgress.setVisibility(View.VISIBLE);
        ApiUtils.postQuestionListData(this, sendItem, new Interfaces.IJsonCallback() {
            @Override
            public void onAction(boolean isSuccess, String msg) {
                if ( mainLayoutProgress.getVisibility() == View.VISIBLE )
                    mainLayoutProgress.setVisibility(View.GONE);

                if ( isSuccess ) {
                    Gson gson = new Gson();
                    // The parsed list replaces the shared one in GlobalVariable before
                    // updateQuestInfo lets the fragment read it.
                    GlobalVariable.getInstance().questionListResultitem = gson.fromJson(msg, QuestionListResultItem.class);
                    if ( GlobalVariable.getInstance().questionListResultitem.getStateinfo().equalsIgnoreCase("ok") ) {
                        mQuestItemFragment.updateQuestInfo();
                        // For example, a fcm_temp_qid of "42" becomes 42. If
                        // filterQuestionByID(42) returns a non-empty list, ContentActivity opens
                        // with int extra 42. A value like "abc" throws in Integer.valueOf and is
                        // caught.
                        if ( fcm_temp_qid != null ) {
                            if ( !fcm_temp_qid.equals("") ) {
                                try {
                                    // check target question is existed
                                    if ( GlobalVariable.getInstance().filterQuestionByID(Integer.valueOf(fcm_temp_qid)).size() > 0) {
                                        Intent intent = new Intent(MainActivity.this, ContentActivity.class);
                                        intent.putExtra("Key_Intent_QID", Integer.valueOf(fcm_temp_qid));
                                        startActivity(intent);
                                    }
                                } catch (Exception ex) {
                                    // ignore an invalid question id
                                }
                                // Cleared whether or not the question was found, so later
                                // refreshes and searches never reopen it.
                                fcm_temp_qid = "";
                            }
                        }
                    }
                    else {
                        // A reply whose state is not "ok" shows its state text to the user in a
                        // snackbar.
                        Snackbar.make(mainContentLayout,
                                GlobalVariable.getInstance().questionListResultitem.getStateinfo(),
                                Snackbar.LENGTH_LONG)
                                .setAction(getString(R.string.main_snack_bar_action), null).show();
                    }
                }
                else {
                    // show fail message
                    Snackbar.make(mainContentLayout, msg, Snackbar.LENGTH_LONG)
                            .setAction(getString(R.string.main_snack_bar_action),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }).show();
                }
            }
        });
    }

    /**
     * The startup load, which sends empty strings for both category and search.
     */
    private void apiGetAskQuestionList() {
        QuestionListSendItem sendItem = new QuestionListSendItem();
        sendItem.setToken(token);
        sendItem.setAskcategory_id("");
        sendItem.setSearch_info("");
        apiGetAskQuestionList(sendItem);
    }

    /**
     * The filtered load used by search, refresh and category pick.
     */
    private void apiGetAskQuestionList(String askcategory_id, String search_info) {
        QuestionListSendItem sendItem = new QuestionListSendItem();
        sendItem.setToken(token);
        sendItem.setAskcategory_id(askcategory_id);
        sendItem.setSearch_info(search_info);
        apiGetAskQuestionList(sendItem);
    }

    private void apiGetUserInfoList() {

        ApiUtils.postUserInfoData(this, userInfoSendItem, new Interfaces.IJsonCallback() {
            @Override
            public void onAction(boolean isSuccess, String msg) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    GlobalVariable.getInstance().userInfoResultItem = gson.fromJson(msg, UserInfoResultItem.class);
                    if ( GlobalVariable.getInstance().userInfoResultItem.getStateinfo().equalsIgnoreCase("ok")) {
                        // Both fragments read the same user info object from GlobalVariable.
                        mMemberCenterFragment.updateUserInfo();
                        mQuestItemFragment.updateUserInfo();
                    }
                    else {
                        Snackbar.make(mainContentLayout,
                                GlobalVariable.getInstance().userInfoResultItem.getStateinfo(),
                                Snackbar.LENGTH_LONG)
                                .setAction(getString(R.string.main_snack_bar_action), null).show();
                    }
                }
                else {
                    // show fail message
                    Snackbar.make(mainContentLayout, msg, Snackbar.LENGTH_LONG)
                            .setAction(getString(R.string.main_snack_bar_action),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }).show();
                }
            }
        });

    }

    /**
     * Shares userInfoSendItem, so it sends the same token as the user info request.
     */
    private void apiGetAskCategoryList() {

        ApiUtils.postAskcategoryData(this, userInfoSendItem, new Interfaces.IJsonCallback() {
            @Override
            public void onAction(boolean isSuccess, String msg) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    GlobalVariable.getInstance().askcategoryItem = gson.fromJson(msg, AskcategoryItem.class);
                    if ( GlobalVariable.getInstance().askcategoryItem.getStateinfo().equalsIgnoreCase("ok")) {
                        mCategoryItemFragment.updateInfo();
                    }
                    else {
                        Snackbar.make(mainContentLayout,
                                GlobalVariable.getInstance().askcategoryItem.getStateinfo(),
                                Snackbar.LENGTH_LONG)
                                .setAction(getString(R.string.main_snack_bar_action), null).show();
                    }
                    // Runs after any successful transport, even when the state is not "ok". If
                    // this request fails outright, no question list loads at startup until a
                    // search, refresh or category pick.
                    apiGetAskQuestionList();
                }
                else {
                    // show fail message
                    Snackbar.make(mainContentLayout, msg, Snackbar.LENGTH_LONG)
                            .setAction(getString(R.string.main_snack_bar_action),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }).show();
                }
            }
        });

    }

    private void apiGetAskCategoryTagsList() {

        AskcategoryTagsSendItem askcategoryTagsSendItem = new AskcategoryTagsSendItem();
        // Tags are requested with category id "0", and the token is read again from Prefs rather
        // than from the token field.
        askcategoryTagsSendItem.setAskcategory_id("0");
        askcategoryTagsSendItem.setToken(Prefs.getString("Key_Token",""));

        ApiUtils.postAskcategoryTagsData(this, askcategoryTagsSendItem, new Interfaces.IJsonCallback() {
            @Override
            public void onAction(boolean isSuccess, String msg) {
                if (isSuccess) {
                    Gson gson = new Gson();
                    GlobalVariable.getInstance().askcategoryTagsItem = gson.fromJson(msg, AskcategoryTagsItem.class);
                    // An "ok" reply is only stored in GlobalVariable; no fragment is refreshed
                    // here.
                    if ( GlobalVariable.getInstance().askcategoryTagsItem.getStateinfo().equalsIgnoreCase("ok")) {

                    }
                    else {
                        Snackbar.make(mainContentLayout,
                                GlobalVariable.getInstance().askcategoryTagsItem.getStateinfo(),
                                Snackbar.LENGTH_LONG)
                                .setAction(getString(R.string.main_snack_bar_action), null).show();
                    }
                }
                else {
                    // show fail message
                    Snackbar.make(mainContentLayout, msg, Snackbar.LENGTH_LONG)
                            .setAction(getString(R.string.main_snack_bar_action),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }).show();
                }
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoverEvent event) {
        if (active == false) {

        } else {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent event) {
        // Category "0" goes with every search. An empty search text restores the app name as the
        // title with the search flag false.
        currCategoryID = "0";
        currSearchStr = event.getMessage();
        if ( currSearchStr.equals("") )
            mQuestItemFragment.updateSearchInfo(getString(R.string.app_name), false);
        else
            mQuestItemFragment.updateSearchInfo(currSearchStr, true);
        apiGetAskQuestionList(currCategoryID, currSearchStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshQuestEvent event) {
        // Reloads the list with the current filter, whether that is a category, a search or
        // neither.
        apiGetAskQuestionList(currCategoryID, currSearchStr);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onListFragmentInteraction(QuestionListResultItem.DataBean item) {
        // Uses the same extra key that onCreate reads from the launch intent, so ContentActivity
        // receives the id the same way.
        Intent intent = new Intent(MainActivity.this, ContentActivity.class);
        intent.putExtra("Key_Intent_QID", item.getId());
        startActivity(intent);
    }

    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {

    }

    @Override
    public void OnListCategoryItem(AskcategoryItem.DataBean item) {
        currCategoryID = String.valueOf(item.getId());
        // Selecting the home item fires the navigation listener, which switches to the question
        // fragment before the filtered list loads.
        navView.setSelectedItemId(R.id.navigation_home);
        currSearchStr = "";
        mQuestItemFragment.updateSearchInfo(getString(R.string.app_name), false);
        apiGetAskQuestionList(currCategoryID, currSearchStr);
    }

    /**
     * Set by the first back press and cleared 2000 ms later. For example, presses at 0 s and 1.5 s
     * exit, while a second press at 2.5 s only shows the message again.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // Only the second press within the window reaches the default back handling.
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Snackbar.make(mainContentLayout, getString(R.string.again_to_logout), Snackbar.LENGTH_LONG).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * Hides the current fragment instead of replacing it, so each fragment keeps its views and
     * state. The target is added to the container on first use and shown on every later use.
     */
    public void switchContent(Fragment from, Fragment to) {

        if (mFragmentContent != to) {
            FragmentTransaction transaction = mFragmentMan.beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.mainContentLayout, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
            // Updated right after committing, so the next switch hides this fragment.
            mFragmentContent = to;
        }
    }
}
