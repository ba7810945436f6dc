/*
 * Small static helpers for the screens: tinting menu icons, showing a blocking progress dialog,
 * raising the keyboard, checking for blank strings, formatting times, showing short toasts, and
 * finding a file's MIME type from its extension. They share no state, and each call stands alone.
 */
package com.velrerel.ask.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tools {

    public static void changeMenuIconColor(Menu menu, int color) {
        if (menu == null) return;
        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable == null) continue;
            // mutate gives this icon its own drawable state, so the tint does not spread to other
            // places that use the same drawable resource.
            drawable.mutate();
            // SRC_ATOP keeps the icon's shape and alpha and paints its visible pixels in the given
            // color.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static ProgressDialog displayProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Back and outside taps cannot close it, so the caller must keep the returned dialog and
        // dismiss it itself.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void showSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean IsNullOrEmpty(String str) {
        // Null is checked first, so trim never runs on null. trim makes a whitespace-only string
        // count as empty, so "  " gives true.
        return str == null || str.trim().isEmpty();
    }

    public static String getFormattedDateSimple(Long dateTime) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // Long is unboxed, so a null argument throws. The output shows minutes, not seconds, in
        // the default time zone.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(new Date(dateTime));
    }

    public static void displayToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * From the file's extension, e.g. "a.jpg" gives "image/jpeg"; unknown extensions give
     * "application/octet-stream".
     */
    public static String getMimeType(File file) {
        String name = file.getName();
        // With no dot in the name, lastIndexOf gives -1 and the whole name is looked up, so
        // "photo" looks up "photo". A name ending in a dot looks up an empty extension. "a.JPG" is
        // lowercased to "jpg" before the lookup.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }
}
