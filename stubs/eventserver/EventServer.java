// Stand-in for the event server, which can't be had here: a small HTTP server on this machine that
// accepts the events the app POSTs as JSON (any path), keeps them in memory and answers each with a
// TrackingResponse ({"status", "error_code", "message"}). The app finds it through the system
// property eventlog.server.url (api.ApiClient). Start it from a test with start(0), or on its own:
//   java -cp target/classes eventserver.EventServer [port]
package eventserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventServer {
    private final HttpServer server;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private volatile boolean acknowledging = true;

    private EventServer(HttpServer server) {
        this.server = server;
    }

    /** Listens on this machine's loopback address; port 0 takes a free one. */
    public static EventServer start(int port) throws IOException {
        EventServer eventServer = new EventServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        eventServer.server.createContext("/", eventServer::handle);
        eventServer.server.start();
        return eventServer;
    }

    /** The base URL for eventlog.server.url, ending in "/". */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    /** The JSON bodies of the events kept so far, in the order they came. */
    public List<String> events() {
        return events;
    }

    /** While false, events are refused (503) and not kept, as by a server that is busy. */
    public void setAcknowledging(boolean acknowledging) {
        this.acknowledging = acknowledging;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, false, "only POST");
        } else if (!acknowledging) {
            reply(exchange, 503, false, "not accepted now");
        } else if (!body.startsWith("{") || !body.endsWith("}")) {
            reply(exchange, 400, false, "an event is a JSON object");
        } else {
            events.add(body);
            reply(exchange, 200, true, "kept");
        }
    }

    private static void reply(HttpExchange exchange, int code, boolean status, String message) throws IOException {
        byte[] json = String.format("{\"status\":%s,\"error_code\":%d,\"message\":\"%s\"}", status, code, message)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    public static void main(String[] args) throws IOException {
        EventServer eventServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Event server at " + eventServer.baseUrl() + " (set -Deventlog.server.url to it)");
    }
}
