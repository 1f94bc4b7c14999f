package standin;

import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the two outside servers, on this machine only: the deep-link attribution resolver
 * (GET /deeplink?link=...) and the analytics collector (POST /upload). Starting it points the
 * settings appsflyer.deeplink.url and cocos.analytics.url at it.
 */
public final class StandInServer {
    public final List<String> uploads = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/deeplink", this::deeplink);
        server.createContext("/upload", this::upload);
        server.start();
        String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        System.setProperty("appsflyer.deeplink.url", base + "/deeplink");
        System.setProperty("cocos.analytics.url", base + "/upload");
    }

    public void stop() {
        server.stop(0);
    }

    // Answers the link's own query parameters.
    private void deeplink(HttpExchange exchange) throws IOException {
        String link = Uri.parse(exchange.getRequestURI().toString()).getQueryParameter("link");
        Uri uri = Uri.parse(String.valueOf(link));
        Map<String, String> values = new HashMap<>();
        for(String name : uri.getQueryParameterNames()) {
            values.put(name, uri.getQueryParameter(name));
        }
        if(values.isEmpty()) {
            answer(exchange, 404, "the link has no parameters");
        }
        else {
            answer(exchange, 200, new JSONObject(values).toString());
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        answer(exchange, 200, "ok");
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try(OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
