// Stand-in for the permission-guide host (PermissionHostProvider's "permission_host_lp"), which
// is not served here: a small HTTP server on this machine. It answers GET permission/config with
// the guide data it holds for the phone maker named in the "brand" query, in the form
// utils.CommonUtils.parseResponse reads: {"code":200,"data":{...}}, or code 404 for an unknown maker.
package pguide;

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

    private final HttpServer server;

    /** Serves [guides], keyed by lower-case maker, on a free port of the loopback address. */
    public GuideServer(JSONObject guides) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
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
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The host to point the app at: "http://<loopback>:<port>/". */
    public String host() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
