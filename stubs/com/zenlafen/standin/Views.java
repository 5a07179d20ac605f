package com.zenlafen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Part of the stand-in cloud (see StandInCloud): the JSON the app reads (its network models),
 * built from the state of a home.
 */
final class Views {

    private static final int CHANNEL_2G = 6;
    private static final int CHANNEL_5G = 44;

    private Views() {
    }

    static String iso(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    static JsonObject location(Home home) {
        JsonObject location = new JsonObject();
        location.addProperty("id", home.id);
        location.addProperty("name", home.name);
        location.addProperty("customerId", home.owner.id);
        location.add("summary", summary(home));
        return location;
    }

    static JsonObject summary(Home home) {
        JsonObject summary = new JsonObject();
        if (home.onboardingStatus != null) {
            summary.addProperty("onboardingStatus", home.onboardingStatus);
        }
        summary.addProperty("onboardedAt", iso(home.onboardedAt));
        summary.addProperty("networkModeProvisioned", home.networkMode);
        summary.addProperty("networkModeRealized", realizedMode(home));
        int connectedNodes = 0;
        for (Pod pod : home.nodes) {
            if (pod.connected()) {
                connectedNodes++;
            }
        }
        summary.addProperty("nodeClaimedCount", home.nodes.size());
        summary.addProperty("nodeConnectedCount", connectedNodes);
        summary.addProperty("connectedDeviceCount", connectedDevices(home));
        summary.addProperty("gatewayConnectionState", home.gatewayConnected() ? "connected" : "disconnected");
        summary.addProperty("wifiNetworkProvisioned", home.ssid != null);
        summary.addProperty("monitorMode", home.monitorMode);
        JsonObject optimization = optimization(home);
        if (optimization != null) {
            summary.add("optimization", optimization);
        }
        return summary;
    }

    /**
     * "auto" settles to router mode once the gateway is up; a chosen mode is taken as it is.
     */
    static String realizedMode(Home home) {
        if (!"auto".equals(home.networkMode)) {
            return home.networkMode;
        }
        return home.gatewayConnected() ? "router" : "undefined";
    }

    static JsonObject optimization(Home home) {
        if (home.optimizationId == null) {
            return null;
        }
        JsonObject optimization = new JsonObject();
        optimization.addProperty("state", "optimized");
        optimization.addProperty("stateChangedAt", home.optimizedAt);
        optimization.addProperty("uuid", home.optimizationId);
        return optimization;
    }

    static int connectedDevices(Home home) {
        int count = 0;
        for (ClientDevice device : home.devices) {
            if (deviceConnected(device)) {
                count++;
            }
        }
        return count;
    }

    static boolean deviceConnected(ClientDevice device) {
        return device.connected && device.pod != null && device.pod.connected();
    }

    static String podIp(Home home, Pod pod) {
        return home.subnet + "." + (home.nodes.indexOf(pod) + 1);
    }

    static String deviceIp(Home home, ClientDevice device) {
        JsonObject reservation = home.reservations.get(device.mac.toUpperCase(Locale.US));
        if (reservation != null && reservation.has("ip") && !reservation.get("ip").isJsonNull()) {
            return reservation.get("ip").getAsString();
        }
        if (device.ip != null) {
            return device.ip;
        }
        return home.subnet + "." + (100 + home.devices.indexOf(device));
    }

    static JsonObject health(boolean connected, boolean poor) {
        JsonObject health = new JsonObject();
        health.addProperty("status", !connected ? "not_connected" : poor ? "poor" : "excellent");
        health.addProperty("score", !connected ? 0 : poor ? 1 : 5);
        return health;
    }

    static JsonArray alerts(boolean poorHealth, String state, Date changedAt, Date since) {
        JsonArray alerts = new JsonArray();
        if (poorHealth) {
            JsonObject alert = new JsonObject();
            alert.addProperty("type", "poorHealth");
            if (state != null) {
                alert.addProperty("state", state);
            }
            alert.addProperty("snoozed", "snooze".equals(state));
            alert.addProperty("alertChangedAt", iso(changedAt != null ? changedAt : since));
            alerts.add(alert);
        }
        return alerts;
    }

    static JsonObject hop(Pod pod) {
        JsonObject hop = new JsonObject();
        hop.addProperty("id", pod.serial);
        hop.addProperty("nickname", pod.name());
        hop.addProperty("channel", CHANNEL_5G);
        hop.addProperty("radio", "5G");
        if (pod.home != null && pod != pod.home.gateway()) {
            hop.addProperty("parentId", pod.home.gateway().serial);
        }
        return hop;
    }

    /**
     * The path from a pod to the gateway: empty for the gateway, the gateway for any other pod.
     */
    static JsonArray leafToRoot(Home home, Pod pod) {
        JsonArray path = new JsonArray();
        Pod gateway = home.gateway();
        if (pod != null && gateway != null && pod != gateway) {
            path.add(hop(gateway));
        }
        return path;
    }

    static JsonObject node(Home home, Pod pod) {
        JsonObject node = new JsonObject();
        node.addProperty("id", pod.serial);
        node.addProperty("serialNumber", pod.serial);
        node.addProperty("mac", pod.mac);
        node.addProperty("ethernet1Mac", pod.mac);
        node.addProperty("radioMac24", Pod.macOf(pod.serial, 1));
        node.addProperty("radioMac50", Pod.macOf(pod.serial, 2));
        node.addProperty("nickname", pod.nickname);
        node.addProperty("defaultName", pod.defaultName());
        node.addProperty("model", pod.model);
        node.addProperty("firmwareVersion", pod.firmware);
        node.addProperty("platformVersion", pod.firmware);
        node.addProperty("ip", podIp(home, pod));
        node.addProperty("connectionState", pod.connected() ? "connected" : "disconnected");
        node.addProperty("connectionStateChangeAt", iso(pod.connectionChangedAt));
        node.addProperty("claimedAt", iso(pod.claimedAt));
        node.addProperty("2gChannel", CHANNEL_2G);
        node.addProperty("5gChannel", CHANNEL_5G);
        node.addProperty("channel", CHANNEL_2G + "," + CHANNEL_5G);
        node.addProperty("backhaulType", pod == home.gateway() ? "ethernet" : "wifi");
        node.add("health", health(pod.connected(), pod.poorHealth));
        node.add("leafToRoot", leafToRoot(home, pod));
        node.add("alerts", alerts(pod.poorHealth, pod.alertState, pod.alertChangedAt, pod.claimedAt));
        JsonArray devices = new JsonArray();
        for (ClientDevice device : home.devices) {
            if (device.pod == pod && deviceConnected(device)) {
                devices.add(device(home, device));
            }
        }
        node.add("devices", devices);
        node.addProperty("connectedDeviceCount", devices.size());
        return node;
    }

    static JsonArray nodes(Home home) {
        JsonArray nodes = new JsonArray();
        for (Pod pod : home.nodes) {
            nodes.add(node(home, pod));
        }
        return nodes;
    }

    static JsonObject zoneRef(Zone zone) {
        JsonObject ref = new JsonObject();
        ref.addProperty("id", zone.id);
        ref.addProperty("type", zone.type);
        ref.addProperty("description", zone.description);
        return ref;
    }

    static Integer keyIdOf(Home home, ClientDevice device) {
        if (device.keyId != null) {
            return device.keyId;
        }
        Zone zone = home.zone(device.zoneId);
        if (!"wifi".equals(device.medium) || zone == null || zone.keys.isEmpty()) {
            return null;
        }
        return zone.keys.get(0).id;
    }

    static String personOf(Home home, ClientDevice device) {
        for (JsonObject person : home.persons) {
            if (person.has("assignedDevices") && person.get("assignedDevices").isJsonArray()) {
                for (JsonElement mac : person.getAsJsonArray("assignedDevices")) {
                    if (mac.getAsString().equalsIgnoreCase(device.mac)) {
                        return person.get("id").getAsString();
                    }
                }
            }
        }
        return null;
    }

    static JsonObject device(Home home, ClientDevice device) {
        boolean connected = deviceConnected(device);
        JsonObject json = new JsonObject();
        json.addProperty("mac", device.mac);
        json.addProperty("name", device.name);
        json.addProperty("nickname", device.nickname);
        json.addProperty("hostName", device.hostName);
        json.addProperty("icon", device.icon != null ? device.icon : "unknown");
        json.addProperty("ip", deviceIp(home, device));
        json.addProperty("freqBand", device.freqBand);
        json.addProperty("channel", "5G".equals(device.freqBand) ? CHANNEL_5G : CHANNEL_2G);
        json.addProperty("medium", device.medium);
        json.addProperty("connectionState", connected ? "connected" : "disconnected");
        json.addProperty("connectionStateChangeAt", iso(device.connectionChangedAt));
        json.addProperty("personId", personOf(home, device));
        JsonArray path = new JsonArray();
        if (device.pod != null) {
            path.add(hop(device.pod));
            for (JsonElement hop : leafToRoot(home, device.pod)) {
                path.add(hop);
            }
        }
        json.add("leafToRoot", path);
        json.add("alerts", alerts(device.poorHealth, device.alertState, device.alertChangedAt, device.addedAt));
        json.add("health", health(connected, device.poorHealth));
        json.addProperty("keyId", keyIdOf(home, device));
        Zone zone = home.zone(device.zoneId);
        if (zone != null) {
            json.add("accessZone", zoneRef(zone));
            json.addProperty("accessZoneType", zone.type);
        }
        json.add("freeze", freeze(device));
        return json;
    }

    static JsonArray devices(Home home) {
        JsonArray devices = new JsonArray();
        for (ClientDevice device : home.devices) {
            devices.add(device(home, device));
        }
        return devices;
    }

    static JsonObject bandwidth(float download, float upload) {
        JsonObject bandwidth = new JsonObject();
        bandwidth.addProperty("download", download);
        bandwidth.addProperty("downloadUnits", "mb");
        bandwidth.addProperty("upload", upload);
        bandwidth.addProperty("uploadUnits", "mb");
        return bandwidth;
    }

    /**
     * The device's use: the last day as counted, the week and month as that day repeated.
     */
    static JsonObject deviceBandwidth(ClientDevice device) {
        JsonObject bandwidth = new JsonObject();
        bandwidth.add("daily", bandwidth(device.downloadMb, device.uploadMb));
        bandwidth.add("weekly", bandwidth(device.downloadMb * 7, device.uploadMb * 7));
        bandwidth.add("monthly", bandwidth(device.downloadMb * 30, device.uploadMb * 30));
        return bandwidth;
    }

    // Freeze

    private static JsonObject template(String id, String name, Integer[] days, String start, String end) {
        JsonObject template = new JsonObject();
        template.addProperty("id", id);
        template.addProperty("name", name);
        template.addProperty("enable", false);
        template.addProperty("deleteAllExceptSuspend", false);
        JsonArray schedules = new JsonArray();
        if (days != null) {
            JsonObject schedule = new JsonObject();
            JsonArray daysOfWeek = new JsonArray();
            for (Integer day : days) {
                daysOfWeek.add(day);
            }
            schedule.add("daysOfWeek", daysOfWeek);
            JsonArray times = new JsonArray();
            JsonObject time = new JsonObject();
            time.addProperty("start", start);
            time.addProperty("end", end);
            times.add(time);
            schedule.add("times", times);
            schedules.add(schedule);
        }
        template.add("schedules", schedules);
        return template;
    }

    /**
     * The templates a device can be frozen by (days 1 = Monday ... 7 = Sunday), each overlaid by
     * what the app put for it.
     */
    static JsonArray timeTemplates(ClientDevice device) {
        List<JsonObject> catalogue = Arrays.asList(
                template("untilMidnight", "Until midnight", null, null, null),
                template("forever", "Indefinitely", null, null, null),
                template("schoolNights", "School nights", new Integer[]{7, 1, 2, 3, 4}, "21:00", "07:00"),
                template("bedTime", "Bedtime", new Integer[]{1, 2, 3, 4, 5, 6, 7}, "22:00", "06:00"));
        JsonArray templates = new JsonArray();
        for (JsonObject template : catalogue) {
            JsonObject put = device.freezeTemplates.get(template.get("id").getAsString());
            templates.add(put != null ? put : template);
        }
        for (java.util.Map.Entry<String, JsonObject> put : device.freezeTemplates.entrySet()) {
            if (!put.getKey().equals("suspend") && !isCatalogued(put.getKey())) {
                templates.add(put.getValue());
            }
        }
        return templates;
    }

    private static boolean isCatalogued(String id) {
        return id.equals("untilMidnight") || id.equals("forever") || id.equals("schoolNights") || id.equals("bedTime");
    }

    static JsonObject freeze(ClientDevice device) {
        JsonObject freeze = new JsonObject();
        JsonArray templates = timeTemplates(device);
        JsonObject suspend = device.freezeTemplates.get("suspend");
        boolean suspended = suspend != null && enabled(suspend);
        if (suspended) {
            freeze.add("suspended", suspend);
        }
        boolean frozen = false;
        for (JsonElement template : templates) {
            if (enabled(template.getAsJsonObject()) && inForce(device, template.getAsJsonObject())) {
                frozen = true;
            }
        }
        freeze.addProperty("frozen", frozen && !suspended);
        freeze.add("timeTemplates", templates);
        return freeze;
    }

    private static boolean enabled(JsonObject template) {
        return template.has("enable") && template.get("enable").getAsBoolean();
    }

    /**
     * Whether an enabled template freezes the device now: forever always, until midnight on the
     * day it was set, a schedule within one of its times on one of its days.
     */
    private static boolean inForce(ClientDevice device, JsonObject template) {
        String id = template.has("id") ? template.get("id").getAsString() : "";
        Calendar now = Calendar.getInstance();
        if (id.equals("forever")) {
            return true;
        }
        if (id.equals("untilMidnight")) {
            Date setAt = device.freezeSetAt.get(id);
            if (setAt == null) {
                return false;
            }
            Calendar set = Calendar.getInstance();
            set.setTime(setAt);
            return set.get(Calendar.YEAR) == now.get(Calendar.YEAR) && set.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        }
        if (!template.has("schedules") || !template.get("schedules").isJsonArray()) {
            return false;
        }
        int today = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (JsonElement element : template.getAsJsonArray("schedules")) {
            JsonObject schedule = element.getAsJsonObject();
            boolean day = false;
            if (schedule.has("daysOfWeek") && schedule.get("daysOfWeek").isJsonArray()) {
                for (JsonElement d : schedule.getAsJsonArray("daysOfWeek")) {
                    if (!d.isJsonNull() && d.getAsInt() == today) {
                        day = true;
                    }
                }
            }
            if (!day || !schedule.has("times") || !schedule.get("times").isJsonArray()) {
                continue;
            }
            for (JsonElement t : schedule.getAsJsonArray("times")) {
                int start = minutes(t.getAsJsonObject().get("start"));
                int end = minutes(t.getAsJsonObject().get("end"));
                if (start < 0 || end < 0) {
                    continue;
                }
                boolean within = start <= end ? minute >= start && minute < end : minute >= start || minute < end;
                if (within) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int minutes(JsonElement time) {
        if (time == null || time.isJsonNull()) {
            return -1;
        }
        String[] parts = time.getAsString().split(":");
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // Wi-Fi

    static JsonObject key(Home home, Zone zone, Zone.Key key) {
        JsonObject json = new JsonObject();
        json.addProperty("id", key.id);
        json.addProperty("encryptionKey", key.encryptionKey);
        json.addProperty("enable", key.enable);
        json.addProperty("format", key.format);
        json.addProperty("expiresAt", iso(key.expiresAt));
        json.addProperty("accessZone", zone.type);
        json.addProperty("accessZoneId", zone.id);
        JsonArray devices = new JsonArray();
        for (ClientDevice device : home.devices) {
            if (device.zoneId == zone.id && Integer.valueOf(key.id).equals(keyIdOf(home, device))) {
                devices.add(device(home, device));
            }
        }
        json.add("devices", devices);
        return json;
    }

    static JsonArray keys(Home home, Zone zone) {
        JsonArray keys = new JsonArray();
        for (Zone.Key key : zone.keys) {
            keys.add(key(home, zone, key));
        }
        return keys;
    }

    static JsonObject zone(Home home, Zone zone) {
        JsonObject json = zoneRef(zone);
        json.add("keys", keys(home, zone));
        JsonArray macs = new JsonArray();
        JsonArray decorated = new JsonArray();
        for (String mac : zone.accessibleDevices) {
            macs.add(mac);
            ClientDevice device = home.device(mac);
            if (device != null) {
                decorated.add(device(home, device));
            }
        }
        json.add("accessibleDevices", macs);
        json.add("accessibleDevicesDecorated", decorated);
        return json;
    }

    static JsonObject wifiNetwork(Home home) {
        if (home.ssid == null) {
            return null;
        }
        Zone homeZone = home.zone(Zone.HOME_ID);
        JsonObject wifi = new JsonObject();
        wifi.addProperty("id", home.wifiId);
        wifi.addProperty("locationId", home.id);
        wifi.addProperty("customerId", home.owner.id);
        wifi.addProperty("ssid", home.ssid);
        wifi.addProperty("encryption", "WPA2");
        wifi.addProperty("encryptionKey", homeZone.keys.isEmpty() ? null : homeZone.keys.get(0).encryptionKey);
        wifi.addProperty("createdAt", iso(home.wifiCreatedAt));
        wifi.addProperty("updatedAt", iso(home.wifiUpdatedAt));
        wifi.add("keys", keys(home, homeZone));
        return wifi;
    }

    static JsonObject wifiDashboard(Home home) {
        JsonObject dashboard = new JsonObject();
        dashboard.addProperty("ssid", home.ssid);
        JsonArray zones = new JsonArray();
        for (Zone zone : home.zones) {
            zones.add(zone(home, zone));
        }
        dashboard.add("accessZones", zones);
        return dashboard;
    }

    // Settings

    private static JsonObject capability(boolean available) {
        JsonObject capability = new JsonObject();
        capability.addProperty("disabled", !available);
        if (!available) {
            capability.addProperty("reason", "gatewayDisconnected");
        }
        return capability;
    }

    /**
     * Everything is possible once the gateway is connected, nothing before.
     */
    static JsonObject capabilities(Home home) {
        boolean available = home.gatewayConnected();
        JsonObject capabilities = new JsonObject();
        capabilities.add("deviceFreeze", capability(available));
        capabilities.add("multiPasswordSSID", capability(available));
        capabilities.add("ispSpeedTest", capability(available));
        JsonObject network = new JsonObject();
        for (String name : new String[]{"networkMode", "portForward", "upnp", "dnsServers", "dhcpReservations", "dhcp"}) {
            network.add(name, capability(available));
        }
        capabilities.add("networkConfiguration", network);
        return capabilities;
    }

    static JsonObject dnsServers(Home home) {
        JsonObject dns = new JsonObject();
        dns.addProperty("primaryDns", home.primaryDns);
        dns.addProperty("secondaryDns", home.secondaryDns);
        dns.addProperty("enabled", home.dnsEnabled);
        return dns;
    }

    static JsonObject upnp(Home home) {
        JsonObject upnp = new JsonObject();
        upnp.addProperty("enabled", home.upnp);
        return upnp;
    }

    static JsonObject networkConfig(Home home) {
        JsonObject config = new JsonObject();
        config.add("dnsServers", dnsServers(home));
        config.addProperty("networkModeProvisioned", home.networkMode);
        config.addProperty("networkModeRealized", realizedMode(home));
        config.addProperty("subnet", home.subnet);
        config.add("upnp", upnp(home));
        return config;
    }

    static JsonObject subscription(Home home) {
        Account account = home.owner;
        JsonObject subscription = new JsonObject();
        subscription.addProperty("keyLocationid", home.id);
        if (account.paid) {
            Date effective = account.paidAt != null ? account.paidAt : account.createdAt;
            Calendar expires = Calendar.getInstance();
            expires.setTime(effective);
            expires.add(Calendar.MONTH, 12);
            subscription.addProperty("status", "membership");
            subscription.addProperty("term", 12);
            subscription.addProperty("effectiveAt", iso(effective));
            subscription.addProperty("expiresAt", iso(expires.getTime()));
        } else {
            subscription.addProperty("status", "mustPurchase");
            subscription.addProperty("term", 0);
        }
        return subscription;
    }

    /**
     * Before an update the pods run what they came with; PUT firmware brings all to the cloud's.
     */
    static JsonObject firmware(Home home, String latest) {
        JsonObject firmware = new JsonObject();
        boolean behind = false;
        JsonArray nodes = new JsonArray();
        String init = null;
        for (Pod pod : home.nodes) {
            if (init == null) {
                init = pod.firmware;
            }
            behind |= !latest.equals(pod.firmware);
            JsonObject node = new JsonObject();
            node.addProperty("nodeId", pod.serial);
            node.addProperty("firmware", pod.firmware);
            node.addProperty("state", home.firmwareUpdatedAt != null && latest.equals(pod.firmware) ? "updated" : "idle");
            nodes.add(node);
        }
        firmware.addProperty("initFirmware", init != null ? init : latest);
        firmware.addProperty("targetFirmware", latest);
        firmware.addProperty("updatedAt", iso(home.firmwareUpdatedAt));
        firmware.addProperty("summaryState", home.firmwareUpdatedAt != null && !behind ? "updated" : "idle");
        firmware.add("nodes", nodes);
        firmware.addProperty("upgradeRecommended", behind);
        return firmware;
    }

    static JsonObject forceGraph(Home home) {
        JsonObject graph = new JsonObject();
        JsonArray vertices = new JsonArray();
        JsonArray edges = new JsonArray();
        for (Pod pod : home.nodes) {
            vertices.add(vertex(pod.serial, pod.name()));
            Pod gateway = home.gateway();
            if (pod != gateway && pod.connected()) {
                edges.add(edge(gateway.serial, pod.serial, "5G", CHANNEL_5G));
            }
        }
        for (ClientDevice device : home.devices) {
            vertices.add(vertex(device.mac, device.displayName()));
            if (deviceConnected(device)) {
                edges.add(edge(device.pod.serial, device.mac, device.freqBand,
                        "5G".equals(device.freqBand) ? CHANNEL_5G : CHANNEL_2G));
            }
        }
        graph.add("vertices", vertices);
        graph.add("edges", edges);
        return graph;
    }

    private static JsonObject vertex(String id, String label) {
        JsonObject vertex = new JsonObject();
        vertex.addProperty("id", id);
        vertex.addProperty("label", label);
        return vertex;
    }

    private static JsonObject edge(String source, String target, String band, int channel) {
        JsonObject edge = new JsonObject();
        edge.addProperty("source", source);
        edge.addProperty("target", target);
        edge.addProperty("direction", "down");
        edge.addProperty("wifi", band);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("freqBand", band);
        metadata.addProperty("channel", channel);
        metadata.addProperty("channelWidth", "5G".equals(band) ? 80 : 20);
        edge.add("metadata", metadata);
        return edge;
    }

    static JsonObject alerts(Home home) {
        JsonObject alerts = new JsonObject();
        JsonArray nodes = new JsonArray();
        for (Pod pod : home.nodes) {
            if (pod.poorHealth) {
                nodes.add(node(home, pod));
            }
        }
        JsonArray devices = new JsonArray();
        for (ClientDevice device : home.devices) {
            if (device.poorHealth) {
                devices.add(device(home, device));
            }
        }
        alerts.add("nodes", nodes);
        alerts.add("devices", devices);
        return alerts;
    }

    static JsonArray persons(Home home) {
        JsonArray persons = new JsonArray();
        for (JsonObject person : home.persons) {
            persons.add(person);
        }
        return persons;
    }

    static JsonObject geoIp(Home home) {
        JsonObject geoIp = new JsonObject();
        geoIp.addProperty("timezone", home.timezone);
        return geoIp;
    }

    /**
     * The home facade with the parts named in filters (all when none are named).
     */
    static JsonObject facade(Home home, String filters, String latestFirmware) {
        List<String> wanted = filters == null || filters.trim().isEmpty() ? null : Arrays.asList(filters.replace(" ", "").split(","));
        JsonObject facade = new JsonObject();
        if (wanted == null || wanted.contains("summary")) {
            facade.add("summary", summary(home));
        }
        if (wanted == null || wanted.contains("alerts")) {
            facade.add("alerts", alerts(home));
        }
        if (wanted == null || wanted.contains("wifiNetwork")) {
            facade.add("wifiNetwork", wifiNetwork(home));
        }
        if (wanted == null || wanted.contains("persons")) {
            facade.add("persons", persons(home));
        }
        if (wanted == null || wanted.contains("capabilities")) {
            facade.add("capabilities", capabilities(home));
        }
        if (wanted == null || wanted.contains("nodes")) {
            facade.add("nodes", nodes(home));
        }
        if (wanted == null || wanted.contains("geoip")) {
            facade.add("geoIp", geoIp(home));
        }
        if (wanted == null || wanted.contains("devices")) {
            facade.add("devices", devices(home));
        }
        if ((wanted == null || wanted.contains("optimization")) && optimization(home) != null) {
            facade.add("optimization", optimization(home));
        }
        if (wanted == null || wanted.contains("forceGraph")) {
            facade.add("forceGraph", forceGraph(home));
        }
        if (wanted == null || wanted.contains("subscription")) {
            facade.add("subscription", subscription(home));
        }
        if (wanted == null || wanted.contains("firmware")) {
            facade.add("firmware", firmware(home, latestFirmware));
        }
        return facade;
    }
}
