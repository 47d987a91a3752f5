// Stand-in for the game's login check server and the install-referrer endpoint, which can't be
// had here: small servers on this machine, HTTP on port 80 and HTTPS on port 443. The check server
// answers {"ResultCode":1} for the access token of the account logged in at the Baidu stand-in and
// {"ResultCode":0} for any other; the referrer endpoint (HTTPS) keeps each query that it gets. The
// HTTPS server's key and certificate are the JVM's default key store (javax.net.ssl.keyStore).
package localserver;

import com.baidu.gamesdk.BDGameSDK;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalServer {
    public static final BlockingQueue<String> referrerQueries = new LinkedBlockingQueue<>();
    private static HttpServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/sdk/check", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String token = BDGameSDK.getLoginAccessToken();
            boolean valid;
            try {
                valid = token != null && token.equals(new JSONObject(body).optString("AccessToken"));
            } catch (JSONException e) {
                valid = false;
            }
            reply(exchange, "{\"ResultCode\":" + (valid ? 1 : 0) + "}");
        });
        server.start();
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        secure.createContext("/referrer.php", exchange -> {
            referrerQueries.add(String.valueOf(exchange.getRequestURI().getRawQuery()));
            reply(exchange, "ok");
        });
        secure.start();
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
