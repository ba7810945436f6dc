/*
 * Checks how the cover screen routes at start under Robolectric's paused main looper. With an
 * empty saved token, nothing starts before 900 ms and LoginActivity has started by 1100 ms. With a
 * real token from the stub server, MainActivity starts after one second. In both cases the cover
 * finishes itself.
 */
package com.velrerel.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.pixplicity.easyprefs.library.Prefs;

import java.time.Duration;

import org.junit.Test;

/** Job 1: APP, then CoverActivity, which waits a second and routes by the saved token. */
public class AppStartTest extends AppTestBase {

    @Test
    public void withoutTokenTheCoverOpensLoginAfterOneSecond() {
        Prefs.putString("Key_Token", "");
        CoverActivity cover = start(CoverActivity.class, new Intent(app(), CoverActivity.class));
        // False means the cover does not consume the back key while it waits.
        assertFalse(cover.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Idling in two steps brackets the delay: 900 ms is too early for any start, and a further
        // 200 ms passes the one-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cover.isFinishing());
    }

    @Test
    public void withSavedTokenTheCoverOpensMain() throws Exception {
        // Gets a real token from the stub server, so the cover takes the saved-token branch.
        signIn("member", "member123");
        CoverActivity cover = start(CoverActivity.class, new Intent(app(), CoverActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        startNext(MainActivity.class);
        assertTrue(cover.isFinishing());
    }
}
