package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for the Heyzap SDK's interstitial (an ad service, not rebuilt here): the SDK fetches
 * interstitials itself, so one is available from start on, the next one taking the place of each
 * that is shown and closed.
 */
public final class InterstitialAd {
    private static HeyzapAds.OnStatusListener listener = null;

    public static void setOnStatusListener(HeyzapAds.OnStatusListener statusListener) {
        listener = statusListener;
    }

    public static boolean isAvailable() {
        return HeyzapAds.hasStarted();
    }

    public static void display(Activity activity) {
        if(isAvailable() && listener != null) {
            listener.onShow("interstitial");
            listener.onHide("interstitial");
        }
    }
}
