package com.cocos.analytics.a;

import org.json.JSONObject;

/**
 * An analytics event, buffered as the JSON object it gives.
 */
public abstract class c {
    /**
     * Called once per event; e gives its object even if filling it failed.
     */
    public abstract JSONObject b();
}
