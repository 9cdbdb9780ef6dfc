/*
 * Stand-in for BCM Calculator's own server, which can't be had here: it records the plans that
 * ModelClass.setSubscriptionDetails posts after a purchase. Each user's token count is kept in memory;
 * a post adds its tokencount to it and is answered with the user's new total. A post with no user id is refused.
 * Start it before the popup is used: java stubs/SubscriptionServer.java [port]
 * (port 8765 by default, the one that server_url in src/main/res/values/strings.xml points at).
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SubscriptionServer {

    static final Map<String, Integer> tokens = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/subscription", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2) {
                    form.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field[1], UTF_8));
                }
            }
            String userid = form.getOrDefault("userid", "");
            int status = 400;
            String answer = "No user id was given";
            if (!userid.isEmpty()) {
                int total = tokens.merge(userid, Integer.parseInt(form.get("tokencount")), Integer::sum);
                status = 200;
                answer = form.get("subamount") + " plan recorded: " + userid + " now holds " + total + " tokens";
            }
            byte[] body = answer.getBytes(UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
