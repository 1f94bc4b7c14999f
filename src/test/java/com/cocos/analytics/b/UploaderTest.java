/*
 * Drives the analytics uploader directly against a collector server. The activity is set up so
 * that CAAgent is initialised and resumed, and the uploader is read by reflection from CAAgent's
 * private field c. Each test then checks the rows left in the record store, through f, and the
 * arrays the collector received.
 */
package com.cocos.analytics.b;

import static org.junit.Assert.assertEquals;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.c.d;

import java.lang.reflect.Field;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

// The 60 s heartbeat and the 30 s check are run here as their timers run them.
@RunWith(RobolectricTestRunner.class)
public class UploaderTest {
    private StandInServer collector;
    private ActivityController<AppActivity> game;
    private a uploader;

    @Before
    public void start() throws Exception {
        collector = new StandInServer();
        game = Robolectric.buildActivity(AppActivity.class).setup();
        Field field = CAAgent.class.getDeclaredField("c");
        field.setAccessible(true);
        uploader = (a) field.get(null);
    }

    @After
    public void stop() {
        collector.stop();
    }

    /**
     * Starts a check and waits through upload.get(), so the POST and any deletion are done before
     * the assertions run.
     */
    private void check() throws Exception {
        a.checkAndUploadLog(uploader);
        uploader.upload.get();
    }

    @Test
    public void aHeartbeatWhileResumedReachesTheCollectorWithTheDeviceDetails() throws Exception {
        a.sendHeartbeat(uploader);
        check();
        assertEquals(1, collector.uploads.size());
        JSONObject record = new JSONArray(collector.uploads.get(0)).getJSONObject(0);
        JSONObject event = record.getJSONObject("data");
        assertEquals("userEvent", record.getString("type"));
        assertEquals("heartbeat", event.getString("type"));
        // The collector receives an array of records whose "data" is the heartbeat object, and its
        // 200 answer empties the store.
        assertEquals(d.d(RuntimeEnvironment.getApplication()), event.getString("deviceId"));
        assertEquals(0, f.c());
    }

    @Test
    public void recordsStayForTheNextCheckWhileTheCollectorIsGone() throws Exception {
        collector.stop();
        a.sendHeartbeat(uploader);
        check();
        // The failed POST left the record in place. The next check, against a new collector, sends
        // it and clears it.
        assertEquals(1, f.c());
        collector = new StandInServer();
        check();
        assertEquals(1, collector.uploads.size());
        assertEquals(0, f.c());
    }

    @Test
    public void oneBatchIsUploadedAtATime() throws Exception {
        for(int record = 0; record < 51; record++) {
            f.a("userEvent", "{}".getBytes());
        }
        check();
        // The store returns at most 50 rows per query, so one of the 51 rows stays.
        assertEquals(50, new JSONArray(collector.uploads.get(0)).length());
        assertEquals(1, f.c());
    }

    @Test
    public void pausedMakesNoHeartbeat() {
        game.pause();
        a.sendHeartbeat(uploader);
        // d() moves buffered events into the store. Nothing arrives because the uploader was
        // paused when the heartbeat was sent.
        uploader.d();
        assertEquals(0, f.c());
    }
}
