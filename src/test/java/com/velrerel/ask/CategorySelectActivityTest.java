/*
 * Drives the category and tag picker opened from the post screen. The first test checks that
 * picking a category shows only its main tags, that the OK icon turns from gray to black once a
 * tag is chosen, that a fourth tag is refused with a toast, and that OK hands the category and
 * joined tags back to the post screen. The second test checks that OK with no tags shows a
 * snackbar, and that home first leaves the tag step and then closes the picker.
 */
package com.velrerel.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.velrerel.ask.models.GlobalVariable;

import org.junit.Test;

/** Job 13: a category, then up to three of its tags, handed to PostActivity. */
public class CategorySelectActivityTest extends AppTestBase {

    /**
     * Kept so each test can read the post screen's fields after the picker finishes.
     */
    private PostActivity post;

    /** CategorySelectActivity from PostActivity's tag button, with the main screen's data loaded. */
    private CategorySelectActivity openFromPost() throws Exception {
        openMain("member", "member123");
        post = start(PostActivity.class, new Intent(app(), PostActivity.class));
        click(post, R.id.post_btn_tag);
        return startNext(CategorySelectActivity.class);
    }

    /**
     * Searches the whole window, toolbar included, for a Button with exactly this text.
     */
    private static View button(CategorySelectActivity select, String text) {
        return find(select.getWindow().getDecorView(), text, Button.class);
    }

    /**
     * A Button with the text is tried first and any TextView is the fallback, since tags and
     * categories are matched by different view types. The looper is idled so click handlers run
     * before the next assertion.
     */
    private static void tap(CategorySelectActivity select, String text) {
        View view = button(select, text);
        (view != null ? view : find(select.getWindow().getDecorView(), text, TextView.class)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads back the color filter that the tint helper put on the OK icon. It fails if the icon
     * carries no such filter.
     */
    private static int okIconColor(CategorySelectActivity select) {
        return ((PorterDuffColorFilter) ((Toolbar) select.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_ok).getIcon().getColorFilter()).getColor();
    }

    @Test
    public void aCategoryAndItsTagsGoBackToThePost() throws Exception {
        CategorySelectActivity select = openFromPost();
        // The seed data has three categories.
        assertEquals(3, ((RecyclerView) select.findViewById(R.id.categoryitem_recyclerview)).getAdapter().getItemCount());
        tap(select, "內科");
        // only the main tags of this category
        assertEquals(2, ((RecyclerView) select.findViewById(R.id.tagitem_recyclerview)).getAdapter().getItemCount());
        // Gray OK icon: no tag is chosen yet.
        assertEquals(app().getColor(android.R.color.darker_gray), okIconColor(select));
        tap(select, "發燒");
        assertEquals(app().getColor(android.R.color.black), okIconColor(select));
        tap(select, "咳嗽");
        tap(select, "症狀");
        // Three tags are already chosen, so this fourth tap hits the limit: the toast shows, 副作用
        // stays unselected, and tagIDs_tmp still holds three ids.
        tap(select, "副作用");
        assertEquals(app().getString(R.string.tags_on_limit), toastText());
        assertFalse(button(select, "副作用").isSelected());
        assertTrue(button(select, "症狀").isSelected());
        assertEquals(3, GlobalVariable.getInstance().tagIDs_tmp.size());
        menu(select, R.id.action_ok);
        assertTrue(select.isFinishing());
        assertEquals("內科", text(post, R.id.post_textview_category));
        // The joined text is not in tap order (發燒, 咳嗽, 症狀), so the post screen gets the tags in
        // some other order than the order of selection.
        assertEquals("症狀,發燒,咳嗽", text(post, R.id.post_textview_tags));
    }

    @Test
    public void okWithoutTagsIsRefusedAndHomeInTheTagStepDropsTheChoice() throws Exception {
        CategorySelectActivity select = openFromPost();
        // With no tag chosen, OK shows a snackbar and keeps the picker open.
        menu(select, R.id.action_ok);
        assertEquals(app().getString(R.string.non_select_tags), snackbarText(select));
        assertFalse(select.isFinishing());

        tap(select, "牙科");
        tap(select, "蛀牙");
        // The first home press, made in the tag step, clears the chosen tags, brings back the
        // category title and list, and grays the OK icon without finishing the picker.
        menu(select, android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GlobalVariable.getInstance().tagIDs_tmp.isEmpty());
        assertEquals(app().getString(R.string.title_categoryselect), text(select, R.id.textview_tittle));
        assertTrue(select.findViewById(R.id.categoryitem_recyclerview).isShown());
        assertEquals(app().getColor(android.R.color.darker_gray), okIconColor(select));
        assertFalse(select.isFinishing());
        // The second home press, made from the category step, finishes the picker. The post
        // screen's tags stay empty and its ask-mode layout stays visible.
        menu(select, android.R.id.home);
        assertTrue(select.isFinishing());
        assertEquals("", text(post, R.id.post_textview_tags));
        assertEquals(View.VISIBLE, post.findViewById(R.id.post_layout_askmode).getVisibility());
    }
}
