/*
 * Holds the analytics context and its single uploader, and forwards activity lifecycle events to
 * that uploader.
 */
package com.cocos.analytics;

import android.content.Context;

/**
 * Entry point of the analytics.
 */
public final class CAAgent {
    private static final CAAgent a = new CAAgent();
    private static Context b = null;
    // One uploader for the process; a later init keeps it.
    private static com.cocos.analytics.b.a c = null;

    public static CAAgent sharedInstance() {
        return a;
    }

    public static boolean isInited() {
        return b != null;
    }

    public Context getContext() {
        return b;
    }

    public static void init(Context context) {
        // The application context is kept, not the activity. It must be set before f.a(), which
        // reads it through getContext to open the record store.
        b = context.getApplicationContext();
        com.cocos.analytics.b.f.a();
        if(c == null) {
            c = new com.cocos.analytics.b.a();
        }
    }

    /**
     * init must have run before these three, because they call the uploader it creates.
     */
    public static void onResume() {
        c.c();
    }

    public static void onPause() {
        c.b();
    }

    public static void onDestroy() {
        c.a();
    }
}
