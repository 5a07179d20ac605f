package com.zenlafen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;

/**
 * Part of the stand-in cloud (see StandInCloud): a location's network settings (network mode,
 * subnet, UPnP, DNS servers) and its DHCP reservations with their port forwards.
 */
class NetworkSettingsRoutes extends Routes {

    private static final String CONFIG = L + "/networkConfiguration";
    private static final String RESERVATION = CONFIG + "/dhcpReservations/:mac";
    /**
     * How long the gateway takes to restart in a new network mode.
     */
    private static final long RESTART_TIME = 3000;

    NetworkSettingsRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("GET", CONFIG + "/home", request -> Reply.ok(Views.networkConfig(home(request))));
        cloud.route("PUT", L + "/networkMode", this::networkMode);
        cloud.route("PUT", CONFIG + "/upnp", request -> {
            Home home = home(request);
            Boolean enabled = bool(request.json(), "enabled");
            home.upnp = enabled != null && enabled;
            return Reply.ok(Views.upnp(home));
        });
        cloud.route("PUT", CONFIG + "/dnsServers", this::dnsServers);
        cloud.route("GET", CONFIG + "/dhcp", request -> {
            JsonObject subnet = new JsonObject();
            subnet.addProperty("subnet", home(request).subnet);
            return Reply.ok(subnet);
        });
        cloud.route("PUT", CONFIG + "/dhcp", this::subnet);
        cloud.route("GET", CONFIG + "/dhcpReservations", request -> Reply.ok(reservations(home(request))));
        cloud.route("GET", RESERVATION, request -> {
            // A device without a reservation gets an empty one (no "mac").
            JsonObject reservation = home(request).reservations.get(request.param("mac").toUpperCase(Locale.US));
            return Reply.ok(reservation != null ? named(home(request), reservation) : new JsonObject());
        });
        cloud.route("PUT", RESERVATION, this::reserve);
        cloud.route("DELETE", RESERVATION, this::unreserve);
        cloud.route("GET", RESERVATION + "/portForwards", request -> {
            Home home = home(request);
            return Reply.ok(forwards(home, mac(reservation(home, request.param("mac")))));
        });
        cloud.route("POST", RESERVATION + "/portForward", this::createForward);
        cloud.route("PUT", RESERVATION + "/portForward/:port", this::updateForward);
        cloud.route("DELETE", RESERVATION + "/portForward/:port", this::deleteForward);
    }

    private Reply networkMode(CloudRequest request) {
        Home home = home(request);
        String mode = required(request.json(), "networkMode");
        if (!mode.equals("auto") && !mode.equals("router") && !mode.equals("bridge")) {
            throw CloudError.invalid("networkMode is auto, router or bridge");
        }
        home.networkMode = mode;
        final Pod gateway = home.gateway();
        if (gateway != null) {
            // The gateway restarts in the new mode and reports a new connection a moment later.
            state.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (state) {
                        if (!state.closed) {
                            gateway.connectionChangedAt = new Date();
                        }
                    }
                }
            }, RESTART_TIME);
        }
        return Reply.ok();
    }

    private Reply dnsServers(CloudRequest request) {
        Home home = home(request);
        JsonObject body = request.json();
        home.primaryDns = string(body, "primaryDns");
        home.secondaryDns = string(body, "secondaryDns");
        Boolean enabled = bool(body, "enabled");
        home.dnsEnabled = enabled != null ? enabled : home.primaryDns != null;
        return Reply.ok(Views.dnsServers(home));
    }

    /**
     * Three bytes of a private range: 10.x.y, 172.16-31.y or 192.168.y.
     */
    private Reply subnet(CloudRequest request) {
        Home home = home(request);
        String subnet = required(request.json(), "subnet");
        String[] parts = subnet.split("\\.");
        boolean valid = parts.length == 3;
        int[] bytes = new int[3];
        for (int i = 0; valid && i < 3; i++) {
            try {
                bytes[i] = Integer.parseInt(parts[i]);
                valid = bytes[i] >= 0 && bytes[i] <= 255;
            } catch (NumberFormatException e) {
                valid = false;
            }
        }
        valid = valid && (bytes[0] == 10 || (bytes[0] == 172 && bytes[1] >= 16 && bytes[1] <= 31)
                || (bytes[0] == 192 && bytes[1] == 168));
        if (!valid) {
            throw CloudError.invalid("The subnet is not a private range");
        }
        home.subnet = subnet;
        return Reply.noContent();
    }

    private static String mac(JsonObject reservation) {
        return reservation.get("mac").getAsString().toUpperCase(Locale.US);
    }

    private static JsonArray reservations(Home home) {
        JsonArray reservations = new JsonArray();
        for (JsonObject reservation : home.reservations.values()) {
            reservations.add(named(home, reservation));
        }
        return reservations;
    }

    /**
     * The reservation with the name of the device the home knows by its MAC.
     */
    private static JsonObject named(Home home, JsonObject reservation) {
        JsonObject answer = reservation.deepCopy();
        ClientDevice device = home.device(mac(reservation));
        if (device != null) {
            answer.addProperty("name", device.displayName());
        }
        return answer;
    }

    private static JsonObject reservation(Home home, String mac) {
        JsonObject reservation = home.reservations.get(mac.toUpperCase(Locale.US));
        if (reservation == null) {
            throw CloudError.notFound("DHCP reservation " + mac);
        }
        return reservation;
    }

    /**
     * The reservation as sent, under the path's MAC; the address must lie in the home's subnet.
     */
    private Reply reserve(CloudRequest request) {
        Home home = home(request);
        String mac = request.param("mac").toUpperCase(Locale.US);
        JsonObject reservation = request.json();
        String ip = required(reservation, "ip");
        if (!ip.startsWith(home.subnet + ".")) {
            throw CloudError.invalid("The address " + ip + " is not in the subnet " + home.subnet);
        }
        for (JsonObject other : home.reservations.values()) {
            if (!mac(other).equals(mac) && ip.equals(string(other, "ip"))) {
                throw new CloudError(409, "The address " + ip + " is reserved already", "IP_RESERVED");
            }
        }
        reservation.addProperty("mac", mac);
        home.reservations.put(mac, reservation);
        return Reply.ok(named(home, reservation));
    }

    private Reply unreserve(CloudRequest request) {
        Home home = home(request);
        String mac = mac(reservation(home, request.param("mac")));
        home.reservations.remove(mac);
        home.portForwards.remove(mac);
        return Reply.ok(reservations(home));
    }

    private static List<JsonObject> forwardList(Home home, String mac) {
        List<JsonObject> forwards = home.portForwards.get(mac);
        if (forwards == null) {
            forwards = new ArrayList<>();
            home.portForwards.put(mac, forwards);
        }
        return forwards;
    }

    private static JsonArray forwards(Home home, String mac) {
        JsonArray forwards = new JsonArray();
        for (JsonObject forward : forwardList(home, mac)) {
            forwards.add(forward);
        }
        return forwards;
    }

    private static int port(JsonObject forward, String name) {
        if (!forward.has(name) || forward.get(name).isJsonNull()) {
            throw CloudError.invalid("`" + name + "` can't be blank");
        }
        int port = forward.get(name).getAsInt();
        if (port < 1 || port > 65535) {
            throw CloudError.invalid("`" + name + "` is a port from 1 to 65535");
        }
        return port;
    }

    /**
     * An external port is forwarded to one device of the home only.
     */
    private static void checkFree(Home home, int externalPort, JsonObject except) {
        for (List<JsonObject> forwards : home.portForwards.values()) {
            for (JsonObject forward : forwards) {
                if (forward != except && forward.get("externalPort").getAsInt() == externalPort) {
                    throw new CloudError(409, "The external port " + externalPort + " is forwarded already", "PORT_FORWARDED");
                }
            }
        }
    }

    private Reply createForward(CloudRequest request) {
        Home home = home(request);
        String mac = mac(reservation(home, request.param("mac")));
        JsonObject forward = request.json();
        int external = port(forward, "externalPort");
        port(forward, "internalPort");
        checkFree(home, external, null);
        forwardList(home, mac).add(forward);
        return Reply.ok(forward);
    }

    private static JsonObject forward(Home home, String mac, String port) {
        for (JsonObject forward : forwardList(home, mac)) {
            if (String.valueOf(forward.get("externalPort").getAsInt()).equals(port)) {
                return forward;
            }
        }
        throw CloudError.notFound("Port forward " + port);
    }

    private Reply updateForward(CloudRequest request) {
        Home home = home(request);
        String mac = mac(reservation(home, request.param("mac")));
        JsonObject old = forward(home, mac, request.param("port"));
        JsonObject forward = request.json();
        int external = port(forward, "externalPort");
        port(forward, "internalPort");
        checkFree(home, external, old);
        List<JsonObject> forwards = forwardList(home, mac);
        forwards.set(forwards.indexOf(old), forward);
        return Reply.ok(forward);
    }

    private Reply deleteForward(CloudRequest request) {
        Home home = home(request);
        String mac = mac(reservation(home, request.param("mac")));
        forwardList(home, mac).remove(forward(home, mac, request.param("port")));
        return Reply.ok(forwards(home, mac));
    }
}
