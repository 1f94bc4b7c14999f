/*
 * Tests deep-link attribution end to end under Robolectric. Each test launches AppActivity with a
 * link and lets the queued resolver request finish against the server started in startResolver. It
 * then checks what the listener received and what was saved in "appsflyer-data"; the listener is
 * this test class itself. The listener field is static, so every test registers its own listener,
 * or null, first.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerLibTest implements AppsFlyerConversionListener {
    private StandInServer resolver;
    private Map<String, String> attribution;
    private String failure;

    @Before
    public void startResolver() throws Exception {
        resolver = new StandInServer();
    }

    @After
    public void stopResolver() {
        resolver.stop();
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        attribution = map;
    }

    @Override
    public void onAttributionFailure(String error) {
        failure = error;
    }

    // Opens the game with the link, waits for its request and gives what was saved.
    private String open(String link) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        // The executor has one thread and runs tasks in order, so waiting on an empty task
        // submitted after the request means the request and its callbacks have finished.
        AppsFlyerLib.executor.submit(() -> { }).get();
        return activity.getSharedPreferences("appsflyer-data", 0).getString("deeplinkAttribution", null);
    }

    @Test
    public void linkValuesReachTheListenerAndAreSaved() throws Exception {
        AppsFlyerLib.getInstance().registerConversionListener(this);
        String saved = open("game://open?campaign=winter&source=mail");
        // The saved JSON is built from the same map the listener received, so both hold the link
        // plus the resolver's campaign and source.
        assertEquals(Map.of("link", "game://open?campaign=winter&source=mail", "campaign", "winter", "source", "mail"), attribution);
        assertEquals(new JSONObject(attribution).toString(), saved);
    }

    @Test
    public void aLinkWithoutValuesFailsToTheListener() throws Exception {
        AppsFlyerLib.getInstance().registerConversionListener(this);
        JSONObject saved = new JSONObject(open("game://open"));
        // A link without parameters gets a 404 whose body follows the status in the message, and
        // only the link key is saved.
        assertTrue(failure, failure.contains("HTTP 404 the link has no parameters"));
        assertEquals(1, saved.length());
        assertEquals("game://open", saved.getString("link"));
    }

    @Test
    public void aFailureWithoutAListenerSavesNothing() throws Exception {
        AppsFlyerLib.getInstance().registerConversionListener(null);
        // With no listener registered, onFailure neither reports nor saves.
        assertNull(open("game://open"));
    }
}
