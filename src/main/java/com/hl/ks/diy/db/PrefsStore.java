/*
 * Reads and writes int values in one private SharedPreferences file, named at construction; every
 * call asks the stored Context for that file again rather than keeping a handle.
 */
package com.hl.ks.diy.db;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private final Context context;
    private final String prefsName;

    public PrefsStore(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt(String name, int defaultValue) {
        return getPreferences().getInt(name, defaultValue);
    }

    public void putInt(String name, int value) {
        // apply() queues the write asynchronously, so the caller gets no result or failure, while
        // a following getInt in this process already sees the new value.
        getEditor().putInt(name, value).apply();
    }
}
