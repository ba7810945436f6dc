/*
 * Stand-in for the EasyPrefs library (com.pixplicity.easyprefs), which no registry here serves:
 * only the members that the app calls, kept in real SharedPreferences.
 */
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Prefs {
    private static SharedPreferences mPrefs;

    public static String getString(String key, String defValue) {
        // If this is called before Builder.build(), mPrefs is null and a NullPointerException is
        // thrown. EasyPrefs instead throws its own RuntimeException saying Prefs was not
        // instantiated.
        return mPrefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public static final class Builder {
        private Context mContext;
        private int mMode = Context.MODE_PRIVATE;
        private String mName;
        private boolean mUseDefault;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setMode(int mode) {
            mMode = mode;
            return this;
        }

        public Builder setPrefsName(String name) {
            mName = name;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            mUseDefault = useDefault;
            return this;
        }

        public void build() {
            mPrefs = mUseDefault ? PreferenceManager.getDefaultSharedPreferences(mContext)
                    : mContext.getSharedPreferences(mName, mMode);
        }
    }
}
