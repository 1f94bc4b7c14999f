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
 * registered listener. Holds no anonymous or inner class, as AppsFlyerLib$1 is its callback.
 */
public class AppsFlyerLib {
    static AppsFlyerConversionListener ͺ = null;
    static final ExecutorService ˏ = Executors.newSingleThreadExecutor();
    private static final AppsFlyerLib ॱ = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return ॱ;
    }

    public void registerConversionListener(AppsFlyerConversionListener listener) {
        ͺ = listener;
    }

    public void sendDeepLinkData(Activity activity) {
        Uri data = activity.getIntent().getData();
        if(data != null) {
            Map<String, String> map = new HashMap<>();
            map.put("link", data.toString());
            ˏ.execute(new p(data.toString(), new AppsFlyerLib$1(this, map, new WeakReference<>(activity))));
        }
    }

    static void access$3300(Context context, String key, String value) {
        context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    static void access$4800(Map<String, String> map) {
        if(ͺ != null) {
            ͺ.onAppOpenAttribution(map);
        }
    }
}
