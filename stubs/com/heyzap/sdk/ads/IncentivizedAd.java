package com.heyzap.sdk.ads;

import android.app.Activity;

/**
 * Stand-in for the Heyzap SDK's rewarded video (an ad service, not rebuilt here): a fetch after
 * start makes one ad available, and displaying it uses it up as a full view, or closed early
 * if a test sets watched false.
 */
public final class IncentivizedAd {
    public static boolean watched = true;
    private static boolean available = false;
    private static HeyzapAds.OnIncentiveResultListener listener = null;

    /**
     * Available at once here; Heyzap fetches over the network first.
     */
    public static void fetch() {
        available = HeyzapAds.hasStarted();
    }

    public static boolean isAvailable() {
        return available;
    }

    public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener resultListener) {
        listener = resultListener;
    }

    public static void display(Activity activity) {
        if(available) {
            available = false;
            if(listener != null) {
                if(watched) {
                    listener.onComplete("rewarded");
                }
                else {
                    listener.onIncomplete("rewarded");
                }
            }
        }
    }
}
