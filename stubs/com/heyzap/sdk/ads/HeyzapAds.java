package com.heyzap.sdk.ads;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Heyzap ad SDK (an ad service, not rebuilt here): start marks the SDK started,
 * and the ads it serves are the plain stand-ins beside this file.
 */
public final class HeyzapAds {
    private static boolean started = false;

    public interface OnStatusListener {
        void onShow(String tag);
        void onClick(String tag);
        void onFailedToShow(String tag);
        void onAvailable(String tag);
        void onFailedToFetch(String tag);
        void onHide(String tag);
        void onAudioStarted();
        void onAudioFinished();
    }

    public interface OnIncentiveResultListener {
        void onComplete(String tag);
        void onIncomplete(String tag);
    }

    /**
     * Ignores both arguments; Heyzap starts the SDK for that publisher id.
     */
    public static void start(String publisherId, Activity activity) {
        started = true;
    }

    public static boolean hasStarted() {
        return started;
    }

    public static void startTestActivity(Activity activity) {
        activity.startActivity(new Intent("com.heyzap.sdk.ads.TEST"));
    }
}
