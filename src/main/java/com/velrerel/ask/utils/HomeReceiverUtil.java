/*
 * Holds at most one broadcast receiver in a static field and unregisters it from the given
 * context. It then clears the field, so a repeated call does nothing.
 */
package com.velrerel.ask.utils;

import android.content.BroadcastReceiver;
import android.content.Context;

public class HomeReceiverUtil {
    private static BroadcastReceiver mHomeKeyReceiver = null;

    /**
     * Unregisters the home key receiver when one is registered.
     */
    public static void unregisterHomeKeyReceiver(Context context) {
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
            mHomeKeyReceiver = null;
        }
    }
}
