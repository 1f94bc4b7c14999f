package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Callback for a deep-link attribution request; keeps the activity context only weakly so a
 * finished activity is not held alive.
 */
final class AppsFlyerLib$1 implements p.a {
    AppsFlyerLib$1(AppsFlyerLib lib, Map map, WeakReference reference) {
        this.ˏ = lib;
        this.ॱ = map;
        this.ˊ = reference;
    }

    private AppsFlyerLib ˏ;
    private Map ॱ;
    private WeakReference ˊ;

    @Override
    public final void ˎ(Map<String, String> map) {
        // Incoming values overwrite existing entries under the same key in the shared map.
        Iterator iterator = map.keySet().iterator();
        while(iterator.hasNext()) {
            Object key = iterator.next();
            this.ॱ.put(key, map.get(key));
        }

        // Persist before notifying so the stored copy already holds the merged values.
        this.ˋ(this.ॱ);
        AppsFlyerLib.access$4800(this.ॱ);
    }

    @Override
    public final void ˋ(String error) {
        // Without a registered listener the failure is dropped and nothing is persisted.
        if(AppsFlyerLib.ͺ != null) {
            this.ˋ(this.ॱ);
            AppsFlyerLib.ͺ.onAttributionFailure(error);
        }
    }

    private void ˋ(Map<String, String> map) {
        // Skips persisting once the context has been collected.
        if(this.ˊ.get() != null) {
            AppsFlyerLib.access$3300((Context) this.ˊ.get(), "deeplinkAttribution", new JSONObject(map).toString());
        }
    }
}
