/*
 * Finishes one link once the resolver has answered. On success the answered values are merged into
 * the map that already holds "link", saved as JSON under "deeplinkAttribution" while the activity
 * is still reachable, and passed to the listener. On failure the link-only map is saved and the
 * error is reported, but only while a listener is registered.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

final class DeepLinkCallback implements p.a {
    DeepLinkCallback(AppsFlyerLib lib, Map map, WeakReference reference) {
        this.lib = lib;
        this.attribution = map;
        this.contextReference = reference;
    }

    private AppsFlyerLib lib;
    private Map attribution;
    private WeakReference contextReference;

    @Override
    public final void onSuccess(Map<String, String> map) {
        Iterator iterator = map.keySet().iterator();
        while(iterator.hasNext()) {
            Object key = iterator.next();
            // A resolver key equal to "link" replaces the opened link.
            this.attribution.put(key, map.get(key));
        }

        this.save(this.attribution);
        AppsFlyerLib.notifyAttribution(this.attribution);
    }

    @Override
    public final void onFailure(String error) {
        if(AppsFlyerLib.conversionListener != null) {
            this.save(this.attribution);
            AppsFlyerLib.conversionListener.onAttributionFailure(error);
        }
    }

    private void save(Map<String, String> map) {
        if(this.contextReference.get() != null) {
            AppsFlyerLib.save((Context) this.contextReference.get(), "deeplinkAttribution", new JSONObject(map).toString());
        }
    }
}
