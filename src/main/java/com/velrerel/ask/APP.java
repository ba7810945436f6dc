/*
 * Sets up app-wide services once per process: analytics first, then the Prefs store that
 * activities read the saved token from, then a process lifecycle observer. The observer's
 * foreground and background callbacks have empty bodies, so registering it has no visible effect
 * yet.
 */
package com.velrerel.ask;

import android.app.Application;
import android.content.ContextWrapper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.pixplicity.easyprefs.library.Prefs;
import com.velrerel.ask.fcm.FirebaseAnalyticsUtils;

public class APP extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalyticsUtils.GoogleAnalyticsInit(this);
        // Prefs must be built here, before any activity calls Prefs.getString. Its name is the
        // package name, and the default shared preferences are used.
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());
    }

    class AppLifecycleListener implements LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onMoveToBackground() {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onMoveToForeground() {
        }
    }
}
