/*
 * Runs the whole game start once for a person to watch and prints each part's results. These are
 * the deep-link attribution, reported through this class's own listener; the ad calls and what the
 * native side recorded; the test screen; and the first analytics upload the server received.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.welnevel.ads.HeyzapHelper;
import com.welnevel.ads.ShadowHeyzapHelper;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The README's start, not part of the tests: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start implements AppsFlyerConversionListener {
    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer();
        // Without ACCESS_NETWORK_STATE the network type reads 0, as DeviceDetailsTest shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        // The listener is registered before launch because the answer arrives on the executor
        // thread soon after onCreate, and with no listener a failure would be neither reported nor
        // saved.
        AppsFlyerLib.getInstance().registerConversionListener(this);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?campaign=winter&source=mail"));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, link).setup().get();

        System.out.println("rewarded video ready: " + HeyzapHelper.sIsRewardedVideoReady());
        // Showing the rewarded video uses it up, so the chip count printed next reflects that
        // view.
        System.out.println("rewarded video shown: " + HeyzapHelper.sShowRewardedVideoAd());
        System.out.println("interstitials shown: " + HeyzapHelper.sShowVideoAd() + " " + HeyzapHelper.sShowInterstitial());
        System.out.println("native side: chips " + ShadowHeyzapHelper.chips + ", interstitials closed " + ShadowHeyzapHelper.closed);
        HeyzapHelper.sShowDemo();
        System.out.println("test screen: " + shadowOf(activity).getNextStartedActivity());

        // The heartbeat comes after 60 s, and the next 30 s check uploads it.
        for(int second = 0; second < 100 && server.uploads.isEmpty(); second++) {
            // Each pass waits one second, so the loop gives up after 100 s, past the at most 90 s
            // that the heartbeat and the check after it can take.
            Thread.sleep(1000);
        }
        System.out.println("analytics upload: " + server.uploads);
        server.stop();
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> attribution) {
        System.out.println("deep link attribution: " + attribution);
    }

    @Override
    public void onAttributionFailure(String error) {
        System.out.println("deep link attribution failed: " + error);
    }
}
