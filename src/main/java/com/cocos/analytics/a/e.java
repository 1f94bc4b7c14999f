/*
 * Builds the heartbeat record as one JSON object: its type, the current time in milliseconds, and
 * device details read from d for the given context.
 */
package com.cocos.analytics.a;

import android.content.Context;

import com.cocos.analytics.c.b;
import com.cocos.analytics.c.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The heartbeat event: the time and the device's details.
 */
public final class e extends c {
    private final Context a;

    public e(Context context) {
        this.a = context;
    }

    @Override
    public JSONObject b() {
        JSONObject event = new JSONObject();
        try {
            // A null returned by any of these calls leaves its key out, because JSONObject.put
            // removes the mapping for a null value.
            event.put("type", "heartbeat").put("time", System.currentTimeMillis())
                    .put("deviceId", d.d(this.a)).put("uid", d.c(this.a)).put("os", d.b())
                    .put("manufacturer", d.d()).put("model", d.e()).put("language", d.a())
                    .put("resolution", d.a(this.a)).put("network", d.b(this.a))
                    .put("operator", d.f(this.a)).put("location", d.e(this.a)).put("imei", d.h(this.a));
        }
        catch(JSONException exception) {
            // If a put fails, the failure is logged and the object is returned with only the keys
            // put so far.
            b.a(exception);
        }
        return event;
    }
}
