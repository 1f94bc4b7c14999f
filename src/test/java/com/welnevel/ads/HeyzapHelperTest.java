/*
 * Tests HeyzapHelper's ad calls after AppActivity has started the ad SDK, with ShadowHeyzapHelper
 * counting what reaches the native side.
 */
package com.welnevel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.heyzap.sdk.ads.IncentivizedAd;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeyzapHelperTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The counters are static, so each test resets them.
        ShadowHeyzapHelper.chips = 0;
        ShadowHeyzapHelper.closed = 0;
    }

    @Test
    public void aRewardedVideoPaysOneChipWhenWatchedAndEitherWayFetchesTheNext() {
        IncentivizedAd.watched = false;
        // Shown while watched is false, the ad ends incomplete and pays nothing. Being ready again
        // afterwards shows that a new ad was fetched.
        assertTrue(HeyzapHelper.sShowRewardedVideoAd());
        IncentivizedAd.watched = true;
        assertEquals(0, ShadowHeyzapHelper.chips);
        assertTrue(HeyzapHelper.sIsRewardedVideoReady());
        assertTrue(HeyzapHelper.sShowRewardedVideoAd());
        assertEquals(1, ShadowHeyzapHelper.chips);
        assertTrue(HeyzapHelper.sIsRewardedVideoReady());
    }

    @Test
    public void closingEachInterstitialReachesTheNativeSide() {
        assertTrue(HeyzapHelper.sIsInterstitialReady());
        // Both calls display an interstitial, and its show and hide arrive at once, so each close
        // is counted.
        assertTrue(HeyzapHelper.sShowVideoAd());
        assertTrue(HeyzapHelper.sShowInterstitial());
        assertEquals(2, ShadowHeyzapHelper.closed);
    }

    @Test
    public void theDemoOpensTheTestScreen() {
        HeyzapHelper.sShowDemo();
        // The demo starts the SDK's test screen from the running activity.
        assertEquals("com.heyzap.sdk.ads.TEST", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
