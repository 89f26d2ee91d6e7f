/*
 * Stand-in for LitePal (org.litepal is not served). The app only initializes it; no model is
 * stored through it, so it keeps the application context and nothing more.
 */
package org.litepal;

import android.content.Context;

public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
