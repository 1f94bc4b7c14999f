/*
 * Tests that creating AppActivity records it as the instance, starts the ad SDK and initialises
 * analytics.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cocos.analytics.CAAgent;
import com.heyzap.sdk.ads.HeyzapAds;
import com.welnevel.ads.HeyzapHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startSetsTheThreePartsGoing() {
        // Before the start no ad is ready, and nothing is scheduled to show.
        assertFalse(HeyzapHelper.sShowRewardedVideoAd());
        assertFalse(HeyzapHelper.sShowVideoAd());
        assertFalse(HeyzapHelper.sShowInterstitial());

        // setup runs create, start and resume, so the checks after it see what onCreate did.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertSame(activity, AppActivity.getInstance());
        assertTrue(HeyzapAds.hasStarted());
        assertTrue(CAAgent.isInited());
    }
}
