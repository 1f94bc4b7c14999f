/*
 * Starts deep-link attribution for an activity opened with a link. The link goes into a map under
 * "link", and a request task carrying that map and a weak reference to the activity is queued on
 * one background thread. The task's callback saves the merged values to the "appsflyer-data"
 * preferences and reports them through the static listener, so results arrive on that thread, not
 * on the caller's.
 */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Deep-link attribution: resolves the link the app was opened with and hands its values to the
 * registered listener.
 */
public class AppsFlyerLib {
    static AppsFlyerConversionListener conversionListener = null;
    static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void registerConversionListener(AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void sendDeepLinkData(Activity activity) {
        Uri data = activity.getIntent().getData();
        if(data != null) {
            Map<String, String> map = new HashMap<>();
            map.put("link", data.toString());
            // Without data in the launching intent nothing is queued, and the listener hears
            // nothing.
            executor.execute(new p(data.toString(), new DeepLinkCallback(this, map, new WeakReference<>(activity))));
        }
    }

    static void save(Context context, String key, String value) {
        context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    static void notifyAttribution(Map<String, String> map) {
        if(conversionListener != null) {
            conversionListener.onAppOpenAttribution(map);
        }
    }
}
