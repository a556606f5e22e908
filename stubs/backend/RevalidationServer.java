/*
 * Stand-in for the purchase revalidation server (a remote server, not available here): a small
 * HTTP server on this machine that refuses every request with 403 Forbidden, so no lapsed purchase
 * is ever renewed. The app's address for it (billing.expiry.api.ApiClientFactory) is
 * http://127.0.0.1:8081/.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RevalidationServer {

    public static final int PORT = 8081;

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    public RevalidationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
    }

    public RevalidationServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The paths and queries asked so far.
     */
    public List<String> getRequests() {
        return requests;
    }
}
