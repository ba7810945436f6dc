package com.velrerel.ask;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.pixplicity.easyprefs.library.Prefs;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README (not part of the test run): APP, then the launcher activity as
 * Android starts it, with the stub API server running. With -Dask.account and -Dask.password the
 * token of that seed account is saved first. Prints where the app lands and saves that screen as
 * a PNG (-Dask.shot).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        String account = System.getProperty("ask.account", "");
        if (account.isEmpty()) {
            Prefs.putString("Key_Token", "");
        } else {
            signIn(account, System.getProperty("ask.password", ""));
        }
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity cover = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        System.out.println("Started " + cover.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app()).peekNextStartedActivity();
        Activity landed = startNext(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View screen = landed.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String shot = System.getProperty("ask.shot");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Landed on " + landed.getClass().getSimpleName() + "; screen saved to " + shot);
    }
}
