// Stand-in for the permission-guide host (PermissionHostProvider's "permission_host_lp"), which
// is not served here: a small HTTP server on this machine, at the loopback address and the port that
// the app's asset permission/host names. It answers GET permission/config with the guide data it
// holds for the phone maker named in the "brand" query, in the form utils.CommonUtils.parseResponse
// reads: {"code":200,"data":{...}}, or code 404 for an unknown maker; and the common web guide
// (static/<package>/templates/protectapp/en/common/guide.html) with a plain page.
package pguide;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class GuideServer {

    /** The port of "permission_host_lp" in src/main/assets/permission/host. */
    public static final int PORT = 18765;

    private final HttpServer server;

    /** Serves [guides], keyed by lower-case maker, on [PORT] of the loopback address. */
    public GuideServer(JSONObject guides) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/permission/config", exchange -> {
            String brand = "";
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("brand=")) {
                        brand = URLDecoder.decode(pair.substring(6), "UTF-8").toLowerCase(Locale.ENGLISH);
                    }
                }
            }
            JSONObject answer = new JSONObject();
            try {
                JSONObject data = guides.optJSONObject(brand);
                answer.put("code", data != null ? 200 : 404);
                answer.put("data", data);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            send(exchange, 200, answer.toString());
        });
        server.createContext("/static/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/templates/protectapp/en/common/guide.html")) {
                send(exchange, 200, "<html><body><h1>Keep the app running</h1><p>Open your phone's battery"
                        + " settings, find this app and allow it to run in the background.</p></body></html>");
            } else {
                send(exchange, 404, "");
            }
        });
        server.start();
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body.length > 0 ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
