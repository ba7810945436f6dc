/*
 * Checks the main screen against the seed data of the stub server. Most tests sign in through
 * openMain and then read labels, rows of the question RecyclerView and card colours.
 * GlobalVariable's questionListResultitem is the shared state that shows a list has loaded.
 * reloaded and several waitFor calls watch that reference change, so actions that fetch a new list
 * must finish before the asserts run. Some tests set it to null first, so the wait can only end on
 * the response for the screen under test. Other tests cover the category and member tabs, search
 * with its stored history, recreation and the two-press back exit.
 */
package com.velrerel.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pixplicity.easyprefs.library.Prefs;
import com.velrerel.ask.models.GlobalVariable;
import com.velrerel.ask.models.QuestionListResultItem;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 4 to 9 and 14: the main screen, its filters, search, tabs and leaving. */
public class MainActivityTest extends AppTestBase {

    private static RecyclerView questList(MainActivity main) {
        return main.findViewById(R.id.quest_RecyclerView);
    }

    /**
     * Reads the card's default background colour, which the status filters set to red, green,
     * light blue or grey.
     */
    private static int cardColor(MainActivity main, int id) {
        return ((CardView) main.findViewById(id)).getCardBackgroundColor().getDefaultColor();
    }

    /**
     * Snapshots the current list object before running the action. It then waits until the field
     * holds a different object, so the asserts that follow see the reloaded list.
     */
    private static void reloaded(MainActivity main, Runnable action) throws InterruptedException {
        QuestionListResultItem before = GlobalVariable.getInstance().questionListResultitem;
        action.run();
        // The comparison is by reference, so a reload that returns the same questions still ends
        // the wait.
        waitFor(() -> GlobalVariable.getInstance().questionListResultitem != before);
    }

    @Test
    public void memberSeesGreetingPointsTotalsAndRows() throws Exception {
        MainActivity main = openMain("member", "member123");
        assertEquals("Hi! 小明 醫師", text(main, R.id.quest_textview_name));
        assertEquals("12,345 P", text(main, R.id.quest_textview_point));
        // The all-count label is the reference. With no filter chosen, the adapter holds every
        // row, and the unsolved and solved counts must add up to it.
        int total = Integer.parseInt(text(main, R.id.quest_textview_list_all));
        assertEquals(total, questList(main).getAdapter().getItemCount());
        assertEquals(total, Integer.parseInt(text(main, R.id.quest_textview_list_unsolve))
                + Integer.parseInt(text(main, R.id.quest_textview_list_solve)));
        View row = row(questList(main), "一直咳嗽怎麼辦");
        assertEquals("小明 醫師", ((TextView) row.findViewById(R.id.quest_textview_name)).getText().toString());
        assertEquals("已解決", ((TextView) row.findViewById(R.id.quest_btn_solve)).getText().toString());
        assertEquals("內科", ((TextView) row.findViewById(R.id.quest_textview_category)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.quest_textview_content).getVisibility());
        // A question with a picture shows the preview image, and its text content is GONE instead
        // of shown.
        View pictureRow = row(questList(main), "手臂起疹子");
        assertEquals(View.VISIBLE, pictureRow.findViewById(R.id.quest_image_preview).getVisibility());
        assertEquals(View.GONE, pictureRow.findViewById(R.id.quest_textview_content).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.quest_btn_newpost).getVisibility());
    }

    @Test
    public void expertGetsTheExpertTitleAndNoNewPostButton() throws Exception {
        MainActivity main = openMain("expert", "expert123");
        assertEquals("Hi! 王大同 專家", text(main, R.id.quest_textview_name));
        // For an expert the points label is INVISIBLE, not GONE, so it still takes its place in
        // the layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.quest_textview_point).getVisibility());
        // The button may still be visible just after opening, so the test polls until it is hidden
        // rather than checking once.
        waitFor(() -> main.findViewById(R.id.quest_btn_newpost).getVisibility() != View.VISIBLE);
    }

    @Test
    public void withoutTokenMainGoesToLogin() {
        Prefs.putString("Key_Token", "");
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        // With an empty token the main screen finishes itself at once, and LoginActivity is the
        // next activity started.
        assertTrue(main.isFinishing());
        startNext(LoginActivity.class);
    }

    @Test
    public void statusCardsFilterTheListAndRecolour() throws Exception {
        MainActivity main = openMain("member", "member123");
        int red = app().getColor(R.color.velrerel_red), green = app().getColor(R.color.velrerel_green);
        int grey = app().getColor(R.color.grey_60), blue = app().getColor(R.color.velrerel_light_blue);
        // Each tapped card shows only its own rows and takes its own colour. For example, after
        // tapping solved, the unsolved card returns to grey.
        click(main, R.id.quest_layout_unsolve);
        assertEquals(Integer.parseInt(text(main, R.id.quest_textview_list_unsolve)), questList(main).getAdapter().getItemCount());
        assertEquals(red, cardColor(main, R.id.quest_cardview_unsolve));
        assertEquals(grey, cardColor(main, R.id.quest_cardview_all));
        click(main, R.id.quest_layout_solve);
        assertEquals(Integer.parseInt(text(main, R.id.quest_textview_list_solve)), questList(main).getAdapter().getItemCount());
        assertEquals(green, cardColor(main, R.id.quest_cardview_solve));
        assertEquals(grey, cardColor(main, R.id.quest_cardview_unsolve));
        click(main, R.id.quest_layout_all);
        assertEquals(Integer.parseInt(text(main, R.id.quest_textview_list_all)), questList(main).getAdapter().getItemCount());
        assertEquals(blue, cardColor(main, R.id.quest_cardview_all));
        // The full list is not empty, so the no-data layout stays hidden after returning to all.
        assertEquals(View.GONE, main.findViewById(R.id.quest_layout_nodata).getVisibility());
    }

    @Test
    public void aStatusCardTappedWithNoListLoadedFiltersNothing() throws Exception {
        signIn("member", "member123");
        MainActivity main;
        // the stub server answers nothing while its lock is held
        synchronized (server) {
            // The screen starts and the card is tapped before any list has arrived.
            main = start(MainActivity.class, new Intent(app(), MainActivity.class));
            click(main, R.id.quest_layout_unsolve);
        }
        waitFor(() -> GlobalVariable.getInstance().questionListResultitem != null);
        // Once the list arrives, the adapter holds every question, so the earlier tap left no
        // unsolved filter behind.
        assertEquals(Integer.parseInt(text(main, R.id.quest_textview_list_all)), questList(main).getAdapter().getItemCount());

        // a list the server refused has no data
        Prefs.putString("Key_Token", "expired");
        GlobalVariable.getInstance().questionListResultitem = null;
        MainActivity refused = start(MainActivity.class, new Intent(app(), MainActivity.class));
        waitFor(() -> GlobalVariable.getInstance().questionListResultitem != null);
        click(refused, R.id.quest_layout_solve);
        // The refused answer carries no data, so no adapter was ever set, and tapping a card does
        // not create one.
        assertNull(questList(refused).getAdapter());
    }

    @Test
    public void aListThatArrivesBeforeTheListViewIsShownOnceTheViewIsMade() throws Exception {
        signIn("member", "member123");
        // Only onCreate runs here. The list then arrives before start, resume and visible have
        // made the list view shown.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).create();
        controllers.add(controller);
        waitFor(() -> GlobalVariable.getInstance().questionListResultitem != null);
        MainActivity main = controller.start().postCreate(null).resume().visible().get();
        // The list that came early is still put into the view once the screen is visible.
        assertEquals(Integer.parseInt(text(main, R.id.quest_textview_list_all)), questList(main).getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedMainScreenShowsOnlyItsOwnList() throws Exception {
        openMain("member", "member123");
        ActivityController<?> controller = controllers.get(controllers.size() - 1);
        ((BottomNavigationView) controller.get().findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_category);
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so the wait below ends only on the load made by the recreated screen.
        GlobalVariable.getInstance().questionListResultitem = null;
        MainActivity main = (MainActivity) controller.recreate().get();
        waitFor(() -> GlobalVariable.getInstance().questionListResultitem != null);
        // After recreation exactly one fragment is visible and home is selected again, even though
        // the category tab was selected before.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        assertEquals(R.id.navigation_home, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
        assertEquals(Integer.parseInt(text(main, R.id.quest_textview_list_all)), questList(main).getAdapter().getItemCount());
    }

    @Test
    public void categoriesTabFiltersByTheTappedCategoryAndPullToRefreshKeepsIt() throws Exception {
        MainActivity main = openMain("member", "member123");
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_category);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = main.findViewById(R.id.categoryitem_recyclerview);
        // The seed data has three categories.
        assertEquals(3, categories.getAdapter().getItemCount());
        View skin = row(categories, "皮膚科");
        // The row's background is the colour at index 2 of the mdcolor_random array.
        assertEquals(app().getResources().obtainTypedArray(R.array.mdcolor_random).getColor(2, 0),
                ((ColorDrawable) skin.getBackground()).getColor());
        // Tapping a category reloads the list and switches back to the home tab.
        reloaded(main, skin::performClick);
        assertEquals(R.id.navigation_home, nav.getSelectedItemId());
        assertTrue(main.findViewById(R.id.quest_RecyclerView).isShown());
        // Only one seed question is in the skin category.
        assertEquals(1, questList(main).getAdapter().getItemCount());
        assertNotNull(row(questList(main), "手臂起疹子"));
        // the skin category has no solved question
        click(main, R.id.quest_layout_solve);
        assertEquals(View.VISIBLE, main.findViewById(R.id.quest_layout_nodata).getVisibility());

        SwipeRefreshLayout swipe = main.findViewById(R.id.quest_swipe_refresh_layout);
        // The listener is read from the private mListener field, so onRefresh can be called
        // directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        reloaded(main, () -> ((SwipeRefreshLayout.OnRefreshListener) getField(listener, swipe)).onRefresh());
        // The refresh stops the spinner and keeps the category filter, so the single skin question
        // is still the only row.
        assertFalse(swipe.isRefreshing());
        assertEquals(1, questList(main).getAdapter().getItemCount());
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError, so the read can be made
     * inside the Runnable given to reloaded.
     */
    private static Object getField(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void searchFiltersTheListAndTheCloseButtonClearsIt() throws Exception {
        // History is emptied so the exact stored value can be asserted after one search.
        Prefs.putString("Key_Pref_History", "");
        MainActivity main = openMain("member", "member123");
        click(main, R.id.quest_btn_search);
        SearchActivity search = startNext(SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("咳嗽");
        // Searching finishes SearchActivity and reloads the main list with the term as a filter.
        reloaded(main, () -> click(search, R.id.search_btn_search));
        assertTrue(search.isFinishing());
        assertEquals("咳嗽", text(main, R.id.quest_textview_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.quest_btn_searchclose).getVisibility());
        assertEquals(1, questList(main).getAdapter().getItemCount());
        assertEquals("咳嗽", Prefs.getString("Key_Pref_History", ""));

        // The close button restores the app name as title, hides itself and reloads the full list.
        reloaded(main, () -> click(main, R.id.quest_btn_searchclose));
        assertEquals(app().getString(R.string.app_name), text(main, R.id.quest_textview_title));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.quest_btn_searchclose).getVisibility());
        assertEquals(Integer.parseInt(text(main, R.id.quest_textview_list_all)), questList(main).getAdapter().getItemCount());

        // nothing matches: the no-data layout
        click(main, R.id.quest_btn_search);
        SearchActivity again = startNext(SearchActivity.class);
        ((EditText) again.findViewById(R.id.search_edittext)).setText("沒有這個詞");
        // The keyboard's search action works like the search button.
        reloaded(main, () -> ((EditText) again.findViewById(R.id.search_edittext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(View.VISIBLE, main.findViewById(R.id.quest_layout_nodata).getVisibility());
    }

    @Test
    public void searchHistoryIsNewestFirstAtMostFiveAndEmptyInputIsRefused() {
        Prefs.putString("Key_Pref_History", "a,b,c,d,e");
        SearchActivity search = start(SearchActivity.class, new Intent(app(), SearchActivity.class));
        // The fifth history slot shows the last stored entry, e.
        assertEquals("e", text(search, R.id.search_textview_history5));
        click(search, R.id.search_btn_search);
        // Empty input sets the required-field error and keeps the screen open.
        assertEquals(app().getString(R.string.error_field_required), ((EditText) search.findViewById(R.id.search_edittext)).getError());
        assertFalse(search.isFinishing());
        ((EditText) search.findViewById(R.id.search_edittext)).setText("x");
        click(search, R.id.search_btn_search);
        // The new term goes first and the list is cut to five, so e drops out.
        assertEquals("x,a,b,c,d", Prefs.getString("Key_Pref_History", ""));

        SearchActivity next = start(SearchActivity.class, new Intent(app(), SearchActivity.class));
        click(next, R.id.search_textview_history3);
        // The third slot holds b. Tapping it moves b to the front and finishes the screen. The
        // stored list becomes b,x,a,c, which leaves out d as well.
        assertEquals("b,x,a,c", Prefs.getString("Key_Pref_History", ""));
        assertTrue(next.isFinishing());
    }

    @Test
    public void memberCenterTabShowsTheUser() throws Exception {
        MainActivity main = openMain("member", "member123");
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_person);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明 醫師", text(main, R.id.member_textview_name));
        // The member tab shows the points without the thousands separator that the main screen
        // uses for 12,345 P.
        assertTrue(text(main, R.id.member_textview_point).contains("12345"));
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        MainActivity main = openMain("member", "member123");
        // The first press only shows the again-to-logout snackbar.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals(app().getString(R.string.again_to_logout), snackbarText(main));
        // After 2100 ms the first press no longer counts, so the next press shows the snackbar
        // again instead of leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // This press comes 1000 ms after the previous one, inside two seconds, so the screen
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
