/*
 * Tests the question screen and the notification start against the stub server. It covers what a
 * member and an expert see on a question, the server recording an expert's reading, the refused
 * reply on a solved question, the API error when the token is refused, tag lists written by other
 * clients, and routing from a notification intent through the cover and main screens to a
 * question. Most tests sign in, open the main screen and tap a row, then poll the main looper
 * while real background requests finish.
 */
package com.velrerel.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pixplicity.easyprefs.library.Prefs;
import com.velrerel.ask.models.GlobalVariable;
import com.velrerel.askserver.ApiServer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;

/** Job 10, reading a question, and job 2, the notification start. */
public class ContentActivityTest extends AppTestBase {

    /** Who the stub server has recorded as having read the question. */
    private static JsonArray readers(int qid) {
        JsonArray questions;
        try {
            // Reads the running server's private questions field by reflection.
            Field field = ApiServer.class.getDeclaredField("questions");
            field.setAccessible(true);
            questions = (JsonArray) field.get(server);
        } catch (ReflectiveOperationException e) {
            // Wrapped as an AssertionError, so a missing or renamed field fails the test at once.
            throw new AssertionError(e);
        }
        for (JsonElement question : questions) {
            if (question.getAsJsonObject().get("id").getAsInt() == qid) {
                // Returns the readers array held inside the server's data, so a later call sees
                // any readings recorded since.
                return question.getAsJsonObject().getAsJsonArray("readers");
            }
        }
        throw new AssertionError("no question " + qid);
    }

    @Test
    public void memberReadsTitleTagsQuestionAndRepliesWithoutReplyButton() throws Exception {
        ContentActivity content = openQuestion(openMain("member", "member123"), "一直咳嗽怎麼辦");
        RecyclerView list = content.findViewById(R.id.content_recyclerview);
        // Two adapter items for this question. Rows are then found by the texts they bind: the
        // tags joined with a comma, the question body, and the reply author's line.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(row(list, "症狀,咳嗽"));
        assertNotNull(row(list, "咳嗽兩週了，晚上特別嚴重。"));
        assertNotNull(row(list, "王大同 專家"));
        // Polled rather than asserted once, so a visibility change made after the load still
        // counts.
        waitFor(() -> content.findViewById(R.id.fab).getVisibility() != View.VISIBLE);
    }

    @Test
    public void expertOpeningAnOpenQuestionReportsTheReadingAndMayReply() throws Exception {
        ContentActivity content = openQuestion(openMain("expert", "expert123"), "手臂起疹子");
        // The reading report goes out as a real request, so the test polls the server's readers
        // list until the expert appears in it.
        waitFor(() -> readers(3).toString().contains("expert"));
        assertNotNull(row(content.findViewById(R.id.content_recyclerview), "我也有過，擦藥膏後好了。"));
        click(content, R.id.fab);
        Intent reply = shadowOf(app()).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), reply.getComponent().getClassName());
        // The reply goes to PostActivity in reply mode, with the question id 3 passed as an int
        // extra.
        assertTrue(reply.getBooleanExtra("Key_Intent_ReplyMode", false));
        assertEquals(3, reply.getIntExtra("Key_Intent_QID", 0));
    }

    @Test
    public void expertOnASolvedQuestionIsRefusedTheReply() throws Exception {
        ContentActivity content = openQuestion(openMain("expert", "expert123"), "發燒三天");
        click(content, R.id.fab);
        assertEquals(app().getString(R.string.disableReply), snackbarText(content));
        // No activity starts at all; the only response to the refusal is the snackbar.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aQuestionTheServerRefusesShowsTheApiErrorAndNoPage() throws Exception {
        MainActivity main = openMain("member", "member123");
        // Replacing the token after the list has loaded makes only the question request fail at
        // the server.
        Prefs.putString("Key_Token", "expired");
        row(main.findViewById(R.id.quest_RecyclerView), "一直咳嗽怎麼辦").findViewById(R.id.quest_layout_main).performClick();
        ContentActivity content = startNext(ContentActivity.class);
        waitFor(() -> app().getString(R.string.api_error).equals(snackbarText(content)));
        // No adapter is set, so nothing of the question is shown.
        assertNull(((RecyclerView) content.findViewById(R.id.content_recyclerview)).getAdapter());
    }

    @Test
    public void tagListsThatAreEmptyOrSpacedFromOtherClientsAreRead() throws Exception {
        signIn("member", "member123");
        String token = Prefs.getString("Key_Token", "");
        // Posted straight to the API as another client would, with tag as the JSON text "[]" and
        // then as a list with a space after the comma.
        api("send-ask-content", "{\"token\":\"" + token + "\",\"title\":\"沒有標籤\",\"content\":\"c\",\"category\":\"1\",\"tag\":\"[]\"}");
        api("send-ask-content", "{\"token\":\"" + token + "\",\"title\":\"標籤有空格\",\"content\":\"c\",\"category\":\"1\",\"tag\":\"[\\\"1\\\", \\\"3\\\"]\"}");
        MainActivity main = openMain("member", "member123");
        // An empty tag list shows the non_select_tags text, and the spaced list "1", "3" still
        // reads as 症狀,咳嗽.
        assertNotNull(row(openQuestion(main, "沒有標籤").findViewById(R.id.content_recyclerview), app().getString(R.string.non_select_tags)));
        assertNotNull(row(openQuestion(main, "標籤有空格").findViewById(R.id.content_recyclerview), "症狀,咳嗽"));
    }

    @Test
    public void notificationWithTokenOpensThatQuestionOnceTheListHasLoaded() throws Exception {
        signIn("member", "member123");
        // The intent carries the extras of a notification start: google.message_id, and qid as the
        // text "3".
        Intent intent = new Intent(app(), CoverActivity.class).putExtra("google.message_id", "m1").putExtra("qid", "3");
        CoverActivity cover = start(CoverActivity.class, intent);
        // With a saved token, the cover has finished before any looper idle, without its
        // one-second wait.
        assertTrue(cover.isFinishing());
        startNext(MainActivity.class);
        // The question screen starts only once MainActivity's list request answers, so the test
        // polls for the next start.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent question = shadowOf(app()).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), question.getComponent().getClassName());
        // The text qid "3" from the notification arrives as the int extra 3.
        assertEquals(3, question.getIntExtra("Key_Intent_QID", 0));
    }

    @Test
    public void anUnknownOrBadQidIsPassedOver() throws Exception {
        signIn("member", "member123");
        for (String qid : new String[]{"999", "abc"}) {
            // The list is cleared each round, so waitFor sees this round's load and not the
            // previous one.
            GlobalVariable.getInstance().questionListResultitem = null;
            start(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("Key_Intent_QID", qid));
            waitFor(() -> GlobalVariable.getInstance().questionListResultitem != null);
            // Neither the unknown id 999 nor the non-number abc starts anything once the list has
            // loaded.
            assertNull(shadowOf(app()).getNextStartedActivity());
        }
    }

    @Test
    public void notificationWithoutTokenGoesToLogin() {
        Prefs.putString("Key_Token", "");
        Intent intent = new Intent(app(), CoverActivity.class).putExtra("google.message_id", "m1").putExtra("qid", "3");
        start(CoverActivity.class, intent);
        // Without a token the notification starts nothing at once, and LoginActivity starts only
        // after the cover's one-second wait.
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        startNext(LoginActivity.class);
    }
}
