/*
 * Runs on AppsFlyerLib's executor and asks an HTTP resolver which values a deep link carries. The
 * link is URL-encoded into a GET query on the base URL read from a system property. A 200 answer's
 * JSON object is turned into a string map for onSuccess, and any other status or any I/O or JSON
 * error goes to onFailure instead.
 */
package com.appsflyer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deep-link attribution request: asks the resolver at the URL in system property
 * appsflyer.deeplink.url what values the link carries.
 */
final class p implements Runnable {
    interface a {
        void onSuccess(Map<String, String> map);

        void onFailure(String error);
    }

    private final String link;
    private final a callback;

    p(String link, a callback) {
        this.link = link;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            URL url = new URL(System.getProperty("appsflyer.deeplink.url") + "?link=" + URLEncoder.encode(this.link, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int code = connection.getResponseCode();
            if(code != 200) {
                // The error body follows the status, so a 404 with body X reads "deep link request
                // failed: HTTP 404 X".
                this.callback.onFailure("deep link request failed: HTTP " + code + " " + read(connection.getErrorStream()));
                return;
            }
            JSONObject json = new JSONObject(read(connection.getInputStream()));
            Map<String, String> map = new HashMap<>();
            for(Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
            this.callback.onSuccess(map);
        }
        catch(IOException | JSONException exception) {
            this.callback.onFailure("deep link request failed: " + exception);
        }
    }

    private static String read(InputStream stream) throws IOException {
        // The stream is closed even when reading fails, and a null stream, which getErrorStream
        // can give, reads as an empty string.
        try(InputStream in = stream) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
