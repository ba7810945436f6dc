/*
 * Runs a two-step picker. A category list is shown first; tapping a category swaps in a tag list
 * filtered to that category. The chosen tags live in the shared GlobalVariable.tagIDs_tmp list,
 * which is cleared whenever the category changes. Each tag toggle re-checks that list and tints
 * the OK icon black when it has entries or gray when it is empty. OK posts a CategorySelectEvent
 * with the category ID and tag list on the default EventBus and closes. Up from the tag list
 * returns to the categories.
 */
package com.velrerel.ask;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.velrerel.ask.eventbus.CategorySelectEvent;
import com.velrerel.ask.fragment.CategoryItemFragment;
import com.velrerel.ask.fragment.TagItemFragment;
import com.velrerel.ask.listinterface.CategoryInterface;
import com.velrerel.ask.models.AskcategoryItem;
import com.velrerel.ask.models.AskcategoryTagsItem;
import com.velrerel.ask.models.GlobalVariable;
import com.velrerel.ask.utils.Tools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategorySelectActivity extends AppCompatActivity implements CategoryInterface.OnListCategoryItemListener,
        TagItemFragment.OnListFragmentInteractionListener {
    @BindView(R.id.category_RecyclerView)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.textview_tittle)
    TextView textviewTittle;
    @BindView(R.id.mainContentLayout)
    LinearLayout mainContentLayout;

    private FragmentManager mFragmentMan;
    /**
     * Fragment now showing in mainContentLayout. switchContent compares against it to skip a no-op
     * switch and hides it when switching away.
     */
    private Fragment mFragmentContent;
    private CategoryItemFragment mCategoryItemFragment;
    private TagItemFragment mTagItemFragment;

    /**
     * ID of the last tapped category. It is reset to 0 when Up returns to the category list and is
     * sent unchanged in the event.
     */
    private int category_ID_tmp;
    /**
     * Kept from onCreateOptionsMenu so checkHasTags can recolor the icons. It stays null until the
     * menu has been created.
     */
    private Menu mOptionsMenu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_select);
        ButterKnife.bind(this);
        initToolbar();

        mCategoryItemFragment = new CategoryItemFragment();
        mCategoryItemFragment.setCategoryListType(CategoryItemFragment.CategoryListType.ForTags.getValue());
        // The tag fragment is created now but not added. switchContent adds it on the first
        // category tap and only shows it on later taps.
        mTagItemFragment = new TagItemFragment();
        mFragmentMan = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentMan.beginTransaction();
        // Only the category fragment is attached at start, and it becomes the current content.
        fragmentTransaction.add(R.id.mainContentLayout, mCategoryItemFragment, "fragmentCategory").commit();
        mFragmentContent = mCategoryItemFragment;

    }
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Hides from and shows to, adding to on its first use. Fragments are hidden, not removed, so
     * each keeps its state across switches.
     */
    public void switchContent(Fragment from, Fragment to) {
        // Don't do anything if what we're switching to is the one we're already on
        if (mFragmentContent != to) {
            mFragmentContent = to;
            FragmentTransaction fragmentTransaction = mFragmentMan.beginTransaction();
            if (!to.isAdded()) { // Check if the fragment is already initialized
                // If it doesn't exist yet, simply add it
                fragmentTransaction.hide(from).add(R.id.mainContentLayout, to).commit();
            } else {
                // Otherwise, hide the one we were just on and show the one we want to switch to
                fragmentTransaction.hide(from).show(to).commit();
            }
        }
    }

    //region Menu相關
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        // The icons start gray, the same tint checkHasTags gives an empty selection.
        Tools.changeMenuIconColor(menu, ContextCompat.getColor(this, android.R.color.darker_gray));
        mOptionsMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){

            // On the tag list, Up goes back one step instead of leaving. It restores the category
            // list and title, clears the category and tags, and regrays OK. Returning false stops
            // here, so the activity stays open.
            if(mFragmentContent instanceof TagItemFragment) {
                switchContent(mFragmentContent, mCategoryItemFragment);
                textviewTittle.setText(R.string.title_categoryselect);
                category_ID_tmp = 0;
                GlobalVariable.getInstance().tagIDs_tmp.clear();
                checkHasTags();    //檢查是否有選項
                return false;
            }
            // On the category list, Up behaves like Back and closes the activity.
            super.onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_ok) {
            // OK proceeds only when at least one tag is selected. Otherwise a Snackbar reports it
            // and the activity stays open.
            if (checkHasTags()) {//檢查是否有選項
                CategorySelectEvent categorySelectEvent = new CategorySelectEvent();
                categorySelectEvent.setCategory_ID(category_ID_tmp);
                categorySelectEvent.setTagIDs(GlobalVariable.getInstance().tagIDs_tmp);
                EventBus.getDefault().post(categorySelectEvent);
                finish();
            } else {
                Snackbar.make(mainContentLayout, getString(R.string.non_select_tags), Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.main_snack_bar_action), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    @Override
    public void OnListCategoryItem(AskcategoryItem.DataBean mCategoryItem) {
        // Loads only this category's tags into the tag fragment when tag data is present;
        // otherwise the fragment keeps its earlier list. Any previous tag selection is cleared
        // before the switch.
        category_ID_tmp = mCategoryItem.getId();
        if(GlobalVariable.getInstance().askcategoryTagsItem != null) {
            List<AskcategoryTagsItem.DataBean> tagsTmp = GlobalVariable.getInstance().filterTagsByAskcategoryID(category_ID_tmp);
            mTagItemFragment.UpdateInfo(tagsTmp);
        }
        GlobalVariable.getInstance().tagIDs_tmp.clear();
        switchContent(mFragmentContent, mTagItemFragment);
    }

    @Override
    public void onListFragmentInteraction(boolean isAdd, int itemId) {
        // isAdd and itemId are ignored; the shared list is simply re-checked on every toggle.
        checkHasTags();
    }

    /**
     * Returns whether any tag is selected and, as a side effect, tints the menu icons black for
     * true and gray for false.
     */
    private boolean checkHasTags() {
        if(GlobalVariable.getInstance().tagIDs_tmp.size()>0){
            Tools.changeMenuIconColor(mOptionsMenu, ContextCompat.getColor(this, android.R.color.black));
            return true;
        } else {
            Tools.changeMenuIconColor(mOptionsMenu, ContextCompat.getColor(this, android.R.color.darker_gray));
            return false;
        }
    }
}
