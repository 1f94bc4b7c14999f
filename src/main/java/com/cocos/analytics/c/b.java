package com.cocos.analytics.c;

import android.util.Log;

/**
 * The analytics log, under one tag; each line carries the time.
 */
public final class b {
    /**
     * One tag for all levels, so a logcat filter on CocosAnalytics shows every line.
     */
    private static final String a = "CocosAnalytics";

    public static void a(String message) {
        Log.d(a, d.c() + " " + message);
    }

    public static void b(String message) {
        Log.e(a, d.c() + " " + message);
    }

    public static void c(String message) {
        Log.i(a, d.c() + " " + message);
    }

    public static void a(Throwable throwable) {
        // Passing the throwable makes Log print its stack trace too.
        Log.e(a, d.c() + " " + throwable, throwable);
    }
}
