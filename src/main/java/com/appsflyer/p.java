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
        void ˎ(Map<String, String> map);

        void ˋ(String error);
    }

    private final String ˊ;
    private final a ˋ;

    p(String link, a callback) {
        this.ˊ = link;
        this.ˋ = callback;
    }

    @Override
    public final void run() {
        try {
            URL url = new URL(System.getProperty("appsflyer.deeplink.url") + "?link=" + URLEncoder.encode(this.ˊ, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int code = connection.getResponseCode();
            if(code != 200) {
                this.ˋ.ˋ("deep link request failed: HTTP " + code + " " + ˎ(connection.getErrorStream()));
                return;
            }
            JSONObject json = new JSONObject(ˎ(connection.getInputStream()));
            Map<String, String> map = new HashMap<>();
            for(Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                map.put(key, json.getString(key));
            }
            this.ˋ.ˎ(map);
        }
        catch(IOException | JSONException exception) {
            this.ˋ.ˋ("deep link request failed: " + exception);
        }
    }

    private static String ˎ(InputStream stream) throws IOException {
        try(InputStream in = stream) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
