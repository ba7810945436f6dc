package com.velrerel.ask.fcm;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsUtils {
    private static FirebaseAnalytics mFirebaseAnalytics;

    public static void GoogleAnalyticsInit(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }
}
