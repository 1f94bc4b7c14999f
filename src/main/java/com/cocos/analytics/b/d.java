/*
 * Posts one batch of stored records to a collector and deletes them only after a 200 answer. Each
 * row becomes {"type": its type, "data": its UTF-8 data parsed as JSON}. Any other status, or any
 * exception, is logged and leaves the rows for the next run.
 */
package com.cocos.analytics.b;

import android.database.Cursor;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Uploads the oldest batch of records as one JSON array to the URL in system property
 * cocos.analytics.url; the records are deleted once the collector has taken them.
 */
final class d implements Runnable {
    d(a uploader) {
    }

    @Override
    public void run() {
        // For an empty store this stays -1. "[]" is still posted, and a 200 then deletes id <= -1,
        // which matches no row.
        long lastId = -1;
        JSONArray batch = new JSONArray();
        try(Cursor cursor = f.d()) {
            while(cursor.moveToNext()) {
                lastId = cursor.getLong(0);
                String data = new String(cursor.getBlob(2), StandardCharsets.UTF_8);
                batch.put(new JSONObject().put("type", cursor.getString(1)).put("data", new JSONTokener(data).nextValue()));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("cocos.analytics.url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try(OutputStream out = connection.getOutputStream()) {
                out.write(batch.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if(code != 200) {
                com.cocos.analytics.c.b.b("upload failed: HTTP " + code);
                return;
            }
            // Deletes up to the highest id sent. With 51 rows the batch ends at the 50th, so the
            // 51st stays, and so does any row added while the request ran, since its id is higher.
            f.a(lastId);
        }
        catch(Exception exception) {
            com.cocos.analytics.c.b.b("upload failed: " + exception);
        }
    }
}
