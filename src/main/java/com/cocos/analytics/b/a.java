/*
 * Buffers analytics events in a JSON array, moves them into storage through f, and then starts an
 * upload. The constructor starts one scheduler thread that runs b every 30 seconds and c every 60
 * seconds. Each event added through a(event) also queues e on that same thread. checkAndUploadLog
 * needs CAAgent to be initialised; it calls f.a() when f.b() is false, flushes the buffer with
 * d(), and then may submit d on a separate single-thread executor. The resumed flag, set by c()
 * and cleared by b(), decides whether sendHeartbeat queues anything.
 */
package com.cocos.analytics.b;

import android.content.Context;

import com.cocos.analytics.CAAgent;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class a {
    /**
     * It is static, so every instance shares it; it guards both the appends to events and the
     * flush that replaces the array.
     */
    private static final Object lock = new Object();
    private ScheduledExecutorService scheduler;
    ExecutorService uploadExecutor;
    Future upload;
    private JSONArray events;
    boolean resumed;

    public a() {
        this.events = new JSONArray();
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        // Both tasks first run after their delay and then run again that long after each previous
        // run ends, all on the single scheduler thread.
        this.scheduler.scheduleWithFixedDelay(new b(this), 30, 30, TimeUnit.SECONDS);
        this.scheduler.scheduleWithFixedDelay(new c(this), 60, 60, TimeUnit.SECONDS);
        this.uploadExecutor = Executors.newSingleThreadExecutor();
    }

    // Stores pending events and starts an upload when records are waiting and no upload is running.
    static void checkAndUploadLog(a uploader) {
        com.cocos.analytics.c.b.c("checkAndUploadLog");
        if(CAAgent.isInited()) {
            if(!f.b()) {
                f.a();
            }
            if(!f.b()) {
                com.cocos.analytics.c.b.b("checkAndUploadLog, database is not open!");
                return;
            }
            uploader.d();
            // d is submitted only when f.c() is nonzero and the previous Future is absent or done,
            // so at most one upload task is pending on uploadExecutor.
            if(f.c() != 0 && (uploader.upload == null || uploader.upload.isDone())) {
                uploader.upload = uploader.uploadExecutor.submit(new d(uploader));
            }
        }
    }

    /**
     * Null data reaches f.a as null bytes, because a(String) maps null input to null.
     */
    private synchronized void a(String type, String data) {
        if(!f.b()) {
            com.cocos.analytics.c.b.b("addRecordToDataBase, database init failed!");
        }
        else {
            f.a(type, a(data));
        }
    }

    private static byte[] a(String text) {
        byte[] bytes;
        if(text != null) {
            try {
                bytes = text.getBytes("UTF-8");
            }
            catch(UnsupportedEncodingException exception) {
                bytes = null;
            }
        }
        else {
            bytes = null;
        }

        return bytes;
    }

    static void sendHeartbeat(a uploader) {
        if(uploader.resumed) {
            com.cocos.analytics.c.b.c("send heartbeat event");
            Context context = CAAgent.sharedInstance().getContext();
            if(context != null) {
                uploader.a(new com.cocos.analytics.a.e(context));
            }
        }
    }

    final void d() {
        if(this.events != null) {
            synchronized(lock) {
                for(int index = 0; index < this.events.length(); ++index) {
                    try {
                        this.a("userEvent", this.events.get(index).toString());
                    }
                    catch(JSONException exception) {
                        com.cocos.analytics.c.b.a(exception);
                    }
                }

                // The array is swapped only after every item has been handed to storage, under the
                // lock that a(event) also takes, so no event is added during a flush.
                this.events = new JSONArray();
            }
        }
    }

    public final void a() {
        com.cocos.analytics.c.b.c("destroy...");
        this.d();
    }

    public final void a(com.cocos.analytics.a.c event) {
        if(this.events != null) {
            synchronized(lock) {
                this.events.put(event.b());
                this.scheduler.execute(new e(this));
            }
        }
    }

    public final void b() {
        this.resumed = false;
    }

    public final void c() {
        this.resumed = true;
    }
}
