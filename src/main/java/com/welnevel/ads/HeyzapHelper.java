/*
 * Bridges the ad SDK to the game's native code through a lazily created singleton. Creating the
 * singleton starts the SDK with the app activity, prefetches a rewarded video and registers
 * listeners. An interstitial closing and a rewarded video being completed are reported to native
 * methods on the GL thread, and each rewarded result fetches the next video. The static methods
 * check availability and post display calls to the UI thread, so they return before anything
 * appears.
 */
package com.welnevel.ads;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;

import org.cocos2dx.javascript.AppActivity;

public class HeyzapHelper {
    protected final static String TAG = "Heyzap";
    public boolean mIsVideoAdsAvailable;
    private static HeyzapHelper instance = null;

    private HeyzapHelper() {
        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", AppActivity.getInstance());
        // A rewarded video is prefetched only when start succeeded, so one can be ready for the
        // first sShowRewardedVideoAd call.
        if(HeyzapAds.hasStarted()) {
            IncentivizedAd.fetch();
        }

        InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener()  {
            public void onShow(String tag) {
            }

            public void onClick(String tag) {
            }

            public void onFailedToShow(String tag) {
            }

            public void onAvailable(String tag) {
            }
            public void onFailedToFetch(String tag) {
            }

            public void onHide(String tag) {
                // Posting to the GL thread means native code is entered from that thread rather
                // than from the SDK's callback thread.
                AppActivity.getInstance().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        getInstance().nativeInterstitialClosed();
                    }
                });
            }

            public void onAudioStarted() {

            }

            public void onAudioFinished() {

            }
        });

        IncentivizedAd.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
            public void onComplete(String tag) {
                 AppActivity.getInstance().runOnGLThread(new Runnable() {
                     @Override
                     public void run() {
                         // Each completed view grants exactly 1 through the native side. Another
                         // video is then fetched so the next one can be shown.
                         getInstance().nativeRewardedChipsReceived(1);
                     }
                 });
                 IncentivizedAd.fetch();
            }

            public void onIncomplete(String tag) {
                // An unfinished view grants nothing, but it still fetches the next video.
                IncentivizedAd.fetch();
            }
        });
    }

    /**
     * The instance is created on the first call. Its constructor starts the SDK and registers the
     * listeners, and the static show methods never call it, so getInstance must run first for ads
     * and native callbacks to work.
     */
    public static HeyzapHelper getInstance() {
        if (null == instance) {
            instance = new HeyzapHelper();
        }
        return instance;
    }

    private native void nativeRewardedChipsReceived(int chips);
    private native void nativeInterstitialClosed();

    public static void sShowDemo() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HeyzapAds.startTestActivity(AppActivity.getInstance());
            }
        });
    }

    public static boolean sShowRewardedVideoAd() {
        if(!sIsRewardedVideoReady()) {
            return false;
        }
        // Returns true once the display call is posted to the UI thread, not once the ad has
        // actually shown.
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IncentivizedAd.display(AppActivity.getInstance());
            }
        });
        return true;
    }

    public static boolean sIsRewardedVideoReady() {
        return IncentivizedAd.isAvailable();
    }

    public static boolean sShowVideoAd() {
        if(!sIsInterstitialReady()) {
            return false;
        }
        // Shows the same interstitial as sShowInterstitial, gated by sIsInterstitialReady.
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.display(AppActivity.getInstance());
            }
        });
        return true;
    }

    public static boolean sIsInterstitialReady() {
        return InterstitialAd.isAvailable();
    }

    public static boolean sShowInterstitial() {
        if(InterstitialAd.isAvailable()) {
            AppActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InterstitialAd.display(AppActivity.getInstance());
                }
            });
            return true;
        }
        return false;
    }
}
