package com.welnevel.ads;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the engine's native side, the C++ that implements HeyzapHelper's native
 * callbacks: records the chips paid and the interstitials closed.
 */
@Implements(HeyzapHelper.class)
public class ShadowHeyzapHelper {
    public static int chips = 0;
    public static int closed = 0;

    /**
     * Replaces the native method, so Robolectric runs without the engine's native library.
     */
    @Implementation
    protected void nativeRewardedChipsReceived(int paid) {
        chips += paid;
    }

    @Implementation
    protected void nativeInterstitialClosed() {
        closed++;
    }
}
