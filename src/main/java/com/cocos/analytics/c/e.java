/*
 * Reads and writes strings in the private "cocos_analytics" preferences. Writes use apply, so they
 * are visible at once and saved to disk in the background.
 */
package com.cocos.analytics.c;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics' own preferences.
 */
public final class e {
    private final SharedPreferences a;

    public e(Context context) {
        this.a = context.getSharedPreferences("cocos_analytics", Context.MODE_PRIVATE);
    }

    public String b(String key, String defaultValue) {
        return this.a.getString(key, defaultValue);
    }

    public void a(String key, String value) {
        this.a.edit().putString(key, value).apply();
    }
}
