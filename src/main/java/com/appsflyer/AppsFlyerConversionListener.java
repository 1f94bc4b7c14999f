package com.appsflyer;

import java.util.Map;

/**
 * Receives the attribution of the deep link the app was opened with, or why it failed.
 */
public interface AppsFlyerConversionListener {
    void onAppOpenAttribution(Map<String, String> attribution);

    void onAttributionFailure(String error);
}
