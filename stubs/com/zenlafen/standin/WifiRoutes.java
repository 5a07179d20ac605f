package com.zenlafen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;

/**
 * Part of the stand-in cloud (see StandInCloud): the Wi-Fi network of a location, its access zones
 * with their passwords (keys), the devices guests may reach, and password invitations. A change
 * of the network is told on the wifiNetwork channel.
 */
class WifiRoutes extends Routes {

    private static final String ZONE = L + "/wifiNetwork/accessZones/:zone";

    WifiRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("GET", L + "/wifiNetwork", request -> {
            JsonObject answer = new JsonObject();
            answer.add("wifiNetwork", Views.wifiNetwork(home(request)));
            return Reply.ok(answer);
        });
        cloud.route("POST", L + "/wifiNetwork", this::create);
        cloud.route("PUT", L + "/wifiNetwork", this::update);
        cloud.route("GET", L + "/appFacade/wifiDashboard", request -> Reply.ok(Views.wifiDashboard(home(request))));
        cloud.route("POST", L + "/wifiNetwork/accessZones", this::createZone);
        cloud.route("PATCH", ZONE, this::updateZone);
        cloud.route("DELETE", ZONE, this::deleteZone);
        cloud.route("POST", ZONE + "/keys", this::createKey);
        cloud.route("PUT", ZONE + "/keys/:key", this::updateKey);
        cloud.route("DELETE", ZONE + "/keys/:key", this::deleteKey);
        cloud.route("POST", ZONE + "/keys/:key/invitations", this::invite);
        cloud.route("POST", ZONE + "/accessibleDevices/:mac", request -> accessible(request, true));
        cloud.route("DELETE", ZONE + "/accessibleDevices/:mac", request -> accessible(request, false));
    }

    private static String password(JsonObject body, String name) {
        String key = required(body, name);
        if (key.length() < 8 || key.length() > 63) {
            throw CloudError.invalid("A Wi-Fi password has 8 to 63 characters");
        }
        return key;
    }

    private Reply create(CloudRequest request) {
        Home home = home(request);
        if (home.ssid != null) {
            throw new CloudError(409, "The location has a Wi-Fi network already", "WIFI_NETWORK_EXISTS");
        }
        JsonObject body = request.json();
        String ssid = required(body, "ssid");
        String key = password(body, "encryptionKey");
        home.addWifiNetwork(ssid, key);
        home.wifiChanged();
        return Reply.ok(Views.wifiNetwork(home));
    }

    private Reply update(CloudRequest request) {
        Home home = home(request);
        if (home.ssid == null) {
            throw CloudError.notFound("Wi-Fi network");
        }
        JsonObject body = request.json();
        String ssid = required(body, "ssid");
        String key = password(body, "encryptionKey");
        home.ssid = ssid;
        Zone homeZone = home.zone(Zone.HOME_ID);
        if (homeZone.keys.isEmpty()) {
            homeZone.keys.add(new Zone.Key(home.newKeyId(), key));
        } else {
            homeZone.keys.get(0).encryptionKey = key;
        }
        home.wifiUpdatedAt = new Date();
        home.wifiChanged();
        return Reply.ok(Views.wifiNetwork(home));
    }

    private Reply createZone(CloudRequest request) {
        Home home = home(request);
        JsonObject body = request.json();
        String type = string(body, "type");
        Zone zone = new Zone(++home.lastZoneId, type != null ? type : "guests", string(body, "description"));
        if (body.has("keys") && body.get("keys").isJsonArray()) {
            for (JsonElement key : body.getAsJsonArray("keys")) {
                zone.keys.add(key(home, key.getAsJsonObject()));
            }
        }
        if (body.has("accessibleDevices") && body.get("accessibleDevices").isJsonArray()) {
            for (JsonElement mac : body.getAsJsonArray("accessibleDevices")) {
                zone.accessibleDevices.add(mac.getAsString());
            }
        }
        home.zones.add(zone);
        home.wifiChanged();
        return Reply.ok(Views.zone(home, zone));
    }

    /**
     * A key in the phone-number format is not held to the Wi-Fi password length.
     */
    private Zone.Key key(Home home, JsonObject body) {
        String secret = "phoneNumber".equals(string(body, "format")) ? required(body, "encryptionKey") : password(body, "encryptionKey");
        Zone.Key key = new Zone.Key(home.newKeyId(), secret);
        edit(key, body);
        return key;
    }

    private static void edit(Zone.Key key, JsonObject body) {
        if (body.has("expiresAt")) {
            String expires = string(body, "expiresAt");
            key.expiresAt = expires == null ? null : parseDate(expires);
        }
        if (bool(body, "enable") != null) {
            key.enable = bool(body, "enable");
        }
        if (string(body, "format") != null) {
            key.format = string(body, "format");
        }
    }

    /**
     * Dates as the app's Gson writes them by default (this JVM's US medium date-time format) or
     * as ISO-8601.
     */
    private static Date parseDate(String text) {
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        java.text.DateFormat[] formats = {
                java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.DEFAULT, java.text.DateFormat.DEFAULT, java.util.Locale.US),
                java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.DEFAULT, java.text.DateFormat.DEFAULT),
                iso};
        for (java.text.DateFormat format : formats) {
            try {
                return format.parse(text);
            } catch (java.text.ParseException e) {
                // next format
            }
        }
        throw CloudError.invalid("expiresAt is not a date: " + text);
    }

    private Reply updateZone(CloudRequest request) {
        Home home = home(request);
        Zone zone = zone(home, request.param("zone"));
        JsonObject body = request.json();
        if (string(body, "description") != null) {
            zone.description = string(body, "description");
        }
        if (body.has("accessibleDevices") && body.get("accessibleDevices").isJsonArray()) {
            zone.accessibleDevices.clear();
            for (JsonElement mac : body.getAsJsonArray("accessibleDevices")) {
                zone.accessibleDevices.add(mac.getAsString());
            }
        }
        home.wifiChanged();
        return Reply.ok();
    }

    /**
     * Only guest zones go; their devices fall back to the home zone. The answer has one empty
     * object per key removed.
     */
    private Reply deleteZone(CloudRequest request) {
        Home home = home(request);
        Zone zone = zone(home, request.param("zone"));
        if (zone.id == Zone.HOME_ID || zone.id == Zone.INTERNET_ONLY_ID) {
            throw CloudError.invalid("The " + zone.type + " zone can't be deleted");
        }
        home.zones.remove(zone);
        for (ClientDevice device : home.devices) {
            if (device.zoneId == zone.id) {
                device.zoneId = Zone.HOME_ID;
                device.keyId = null;
            }
        }
        JsonArray answer = new JsonArray();
        for (int i = 0; i < zone.keys.size(); i++) {
            answer.add(new JsonObject());
        }
        home.wifiChanged();
        return Reply.ok(answer);
    }

    private Reply createKey(CloudRequest request) {
        Home home = home(request);
        Zone zone = zone(home, request.param("zone"));
        zone.keys.add(key(home, request.json()));
        home.wifiChanged();
        return Reply.ok(Views.keys(home, zone));
    }

    private static Zone.Key key(Zone zone, String keyId) {
        Zone.Key key = null;
        try {
            key = zone.key(Integer.parseInt(keyId));
        } catch (NumberFormatException e) {
            // not found below
        }
        if (key == null) {
            throw CloudError.notFound("Key " + keyId);
        }
        return key;
    }

    private Reply updateKey(CloudRequest request) {
        Home home = home(request);
        Zone zone = zone(home, request.param("zone"));
        Zone.Key key = key(zone, request.param("key"));
        JsonObject body = request.json();
        String format = string(body, "format") != null ? string(body, "format") : key.format;
        String secret = string(body, "encryptionKey") == null ? null
                : "phoneNumber".equals(format) ? required(body, "encryptionKey") : password(body, "encryptionKey");
        edit(key, body);
        if (secret != null) {
            key.encryptionKey = secret;
        }
        home.wifiUpdatedAt = new Date();
        home.wifiChanged();
        return Reply.ok(Views.keys(home, zone));
    }

    /**
     * The home zone keeps at least one key (the network's password); devices on a removed key
     * go back to the zone's first key.
     */
    private Reply deleteKey(CloudRequest request) {
        Home home = home(request);
        Zone zone = zone(home, request.param("zone"));
        Zone.Key key = key(zone, request.param("key"));
        if (zone.id == Zone.HOME_ID && zone.keys.size() == 1) {
            throw CloudError.invalid("The home zone keeps one password");
        }
        zone.keys.remove(key);
        for (ClientDevice device : home.devices) {
            if (device.keyId != null && device.keyId == key.id) {
                device.keyId = null;
            }
        }
        home.wifiChanged();
        return Reply.ok(Views.keys(home, zone));
    }

    private Reply invite(CloudRequest request) {
        Home home = home(request);
        Zone zone = zone(home, request.param("zone"));
        Zone.Key key = key(zone, request.param("key"));
        String id = state.newToken(12);
        Date now = new Date();
        JsonObject invitation = new JsonObject();
        invitation.addProperty("zoneId", zone.id);
        invitation.addProperty("keyId", key.id);
        invitation.addProperty("createdAt", Views.iso(now));
        home.invitations.put(id, invitation);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("keyId", key.id);
        answer.addProperty("createdAt", Views.iso(now));
        answer.addProperty("url", request.base() + "/invitations/" + id);
        return Reply.ok(answer);
    }

    private Reply accessible(CloudRequest request, boolean add) {
        Home home = home(request);
        Zone zone = zone(home, request.param("zone"));
        String mac = device(home, request.param("mac")).mac;
        zone.accessibleDevices.remove(mac);
        if (add) {
            zone.accessibleDevices.add(mac);
        }
        return Reply.ok(Views.zone(home, zone));
    }
}
