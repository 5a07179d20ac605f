package com.zenlafen.standin;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the vendor's cloud: one HTTP server on loopback that answers, from state kept in
 * memory, the customer API (under /api/), the base API (notifications, token provisioning), the
 * legacy customer API (also /api/), PubNub's subscribe protocol, the support desk's endpoints,
 * the sign-in discovery endpoints and the web pages the app opens on the cloud host.
 * The app reaches it through the server address setting (ServerUrl).
 */
public class StandInCloud {

    /**
     * Answers one matched request.
     */
    public interface Handler {
        Reply handle(CloudRequest request);
    }

    private static class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }

        /**
         * ":name" takes one segment, a final "**" takes the rest.
         */
        boolean matches(CloudRequest request) {
            List<String> segments = request.segments;
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].equals("**")) {
                    return true;
                }
                if (i >= segments.size()) {
                    return false;
                }
                if (pattern[i].startsWith(":")) {
                    continue;
                }
                if (!pattern[i].equals(segments.get(i))) {
                    return false;
                }
            }
            return pattern.length == segments.size();
        }

        void capture(CloudRequest request) {
            for (int i = 0; i < pattern.length && i < request.segments.size(); i++) {
                if (pattern[i].startsWith(":")) {
                    request.params.put(pattern[i].substring(1), request.segments.get(i));
                }
            }
        }
    }

    private final CloudState state = new CloudState();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private int port;
    private boolean down;
    private ExecutorService executor;

    public static StandInCloud start() throws IOException {
        StandInCloud cloud = new StandInCloud();
        new AccountRoutes(cloud.state).addTo(cloud);
        new HomeRoutes(cloud.state).addTo(cloud);
        new NodeRoutes(cloud.state).addTo(cloud);
        new DeviceRoutes(cloud.state).addTo(cloud);
        new WifiRoutes(cloud.state).addTo(cloud);
        new SpeedTestRoutes(cloud.state).addTo(cloud);
        new NetworkSettingsRoutes(cloud.state).addTo(cloud);
        new NotificationRoutes(cloud.state).addTo(cloud);
        new PubNubRoutes(cloud.state).addTo(cloud);
        new SignInRoutes(cloud.state).addTo(cloud);
        new SupportRoutes(cloud.state).addTo(cloud);
        new PageRoutes(cloud.state).addTo(cloud);
        cloud.listen(0);
        return cloud;
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.port = server.getAddress().getPort();
        if (executor == null) {
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stand-in-cloud");
                thread.setDaemon(true);
                return thread;
            });
        }
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * The base to put into the server address setting, e.g. "http://127.0.0.1:41234".
     */
    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /**
     * The cloud can no longer be reached (connections are refused); what it knows is kept.
     */
    public void goDown() {
        server.stop(0);
        down = true;
    }

    /**
     * The cloud answers again, at the same address.
     */
    public void comeBack() throws IOException {
        listen(port);
        down = false;
    }

    public CloudState state() {
        return state;
    }

    /**
     * Puts a message on a PubNub channel, e.g. "<locationId>.dashboard".
     */
    public void publish(String channel, JsonElement message) {
        state.publish(channel, message);
    }

    public void stop() {
        state.close();
        if (!down) {
            server.stop(0);
        }
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            CloudRequest request = new CloudRequest(exchange);
            reply = dispatch(request);
        } catch (CloudError error) {
            reply = error.reply();
        } catch (RuntimeException e) {
            reply = new CloudError(500, e.toString(), "INTERNAL_ERROR").reply();
        }
        send(exchange, reply);
    }

    private Reply dispatch(CloudRequest request) {
        boolean pathKnown = false;
        for (Route route : routes) {
            if (!route.matches(request)) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(request.method)) {
                continue;
            }
            route.capture(request);
            synchronized (state) {
                return route.handler.handle(request);
            }
        }
        if (pathKnown) {
            throw new CloudError(404, "There is no method to handle " + request.method + " /" + request.path(), "METHOD_NOT_FOUND");
        }
        throw new CloudError(404, "Unknown path /" + request.path(), "NOT_FOUND");
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
            out.close();
        }
        exchange.close();
    }
}
