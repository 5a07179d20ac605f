package com.zenlafen.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in cloud (see StandInCloud): what the handlers of one resource share, the
 * state and the checks of the caller's token and of the path's ids.
 */
abstract class Routes {

    /**
     * A location's path under the customer API; ":u" is the customer, ":l" the location.
     */
    static final String L = "api/Customers/:u/locations/:l";

    final CloudState state;

    Routes(CloudState state) {
        this.state = state;
    }

    abstract void addTo(StandInCloud cloud);

    /**
     * The customer named in the path, when the request carries one of its login tokens.
     */
    Account account(CloudRequest request) {
        String token = request.header("authorization");
        Account account = state.accountById(request.param("u"));
        if (account == null || token == null || !account.tokens.contains(token)) {
            throw CloudError.unauthorized();
        }
        return account;
    }

    Home home(CloudRequest request) {
        Home home = account(request).home(request.param("l"));
        if (home == null) {
            throw CloudError.notFound("Location " + request.param("l"));
        }
        return home;
    }

    static Pod node(Home home, String serial) {
        Pod pod = home.node(serial);
        if (pod == null) {
            throw CloudError.notFound("Node " + serial);
        }
        return pod;
    }

    static ClientDevice device(Home home, String mac) {
        ClientDevice device = home.device(mac);
        if (device == null) {
            throw CloudError.notFound("Device " + mac);
        }
        return device;
    }

    static Zone zone(Home home, String zoneId) {
        Zone zone = null;
        try {
            zone = home.zone(Integer.parseInt(zoneId));
        } catch (NumberFormatException e) {
            // not found below
        }
        if (zone == null) {
            throw CloudError.notFound("Access zone " + zoneId);
        }
        return zone;
    }

    static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String required(JsonObject json, String name) {
        String value = string(json, name);
        if (value == null || value.trim().isEmpty()) {
            throw CloudError.invalid("`" + name + "` can't be blank");
        }
        return value;
    }

    static Boolean bool(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsBoolean();
    }
}
