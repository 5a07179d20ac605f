package com.zenlafen.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in cloud (see StandInCloud): one location of an account, with its claimed pods
 * (nodes), client devices, people, Wi-Fi network and zones, network settings and speed tests.
 * Test code adds devices (addDevice) and sets the line's speeds.
 */
public class Home {

    /**
     * One speed test the cloud ran for the home.
     */
    public static class SpeedTest {
        public final float download;
        public final float upload;
        public final long timestamp;
        public final boolean succeeded;

        SpeedTest(float download, float upload, long timestamp, boolean succeeded) {
            this.download = download;
            this.upload = upload;
            this.timestamp = timestamp;
            this.succeeded = succeeded;
        }
    }

    final CloudState cloud;
    public final Account owner;
    public final String id;
    public final Date createdAt = new Date();
    public String name;
    /**
     * The last onboarding checkpoint the app posted (PodsAdded, FirmwareUpgrade, OnboardingComplete);
     * OnboardingComplete, once reached, stays.
     */
    public String onboardingStatus;
    public Date onboardedAt;
    public Integer podsSeenByBle;
    public String networkMode = "auto";
    public boolean monitorMode;
    /**
     * The location's time zone, as the cloud locates the home.
     */
    public String timezone = java.util.TimeZone.getDefault().getID();
    public String wifiId;
    public String ssid;
    public Date wifiCreatedAt;
    public Date wifiUpdatedAt;
    public final List<Pod> nodes = new ArrayList<>();
    public final List<ClientDevice> devices = new ArrayList<>();
    /**
     * People as the app sent them, each with an "id".
     */
    public final List<JsonObject> persons = new ArrayList<>();
    public final List<Zone> zones = new ArrayList<>();
    /**
     * Password invitations the app made, by id: {"zoneId", "keyId", "createdAt"}.
     */
    public final Map<String, JsonObject> invitations = new LinkedHashMap<>();
    int lastZoneId = Zone.INTERNET_ONLY_ID;
    int lastKeyId;
    /**
     * The first three bytes of the LAN, e.g. "192.168.40".
     */
    public String subnet = "192.168.40";
    public boolean upnp;
    public String primaryDns;
    public String secondaryDns;
    public boolean dnsEnabled;
    /**
     * DHCP reservations as the app sent them, by upper-case MAC, and their port forwards.
     */
    public final Map<String, JsonObject> reservations = new LinkedHashMap<>();
    public final Map<String, List<JsonObject>> portForwards = new LinkedHashMap<>();
    public String bleMode = "off";
    public boolean speedTestAutoRun = true;
    /**
     * What the home's internet line gives, in Mbps, and who provides it.
     */
    public float lineDownload = 100;
    public float lineUpload = 20;
    public String isp = "";
    public final List<SpeedTest> speedTests = new ArrayList<>();
    public String optimizationId;
    public long optimizedAt;
    public Date firmwareUpdatedAt;
    String pubnubAuthKey;

    Home(CloudState cloud, Account owner, String id, String name) {
        this.cloud = cloud;
        this.owner = owner;
        this.id = id;
        this.name = name;
        zones.add(new Zone(Zone.HOME_ID, "home", "Home"));
        zones.add(new Zone(Zone.INTERNET_ONLY_ID, "internetAccessOnly", "Internet only"));
    }

    /**
     * Adds a client device connected through the given pod (or the gateway when null) and tells
     * the app on the topology channel.
     */
    public ClientDevice addDevice(String mac, String name, Pod pod) {
        synchronized (cloud) {
            ClientDevice device = new ClientDevice(mac, name);
            device.pod = pod != null ? pod : gateway();
            devices.add(device);
            topologyChanged();
            return device;
        }
    }

    /**
     * Creates the home's Wi-Fi network, its password the home zone's first key.
     */
    public void addWifiNetwork(String ssid, String encryptionKey) {
        synchronized (cloud) {
            wifiId = cloud.newId();
            this.ssid = ssid;
            wifiCreatedAt = new Date();
            wifiUpdatedAt = wifiCreatedAt;
            zone(Zone.HOME_ID).keys.add(0, new Zone.Key(newKeyId(), encryptionKey));
        }
    }

    public ClientDevice device(String mac) {
        synchronized (cloud) {
            for (ClientDevice device : devices) {
                if (device.mac.equalsIgnoreCase(mac)) {
                    return device;
                }
            }
            return null;
        }
    }

    public Pod node(String serial) {
        synchronized (cloud) {
            for (Pod pod : nodes) {
                if (pod.serial.equals(serial)) {
                    return pod;
                }
            }
            return null;
        }
    }

    /**
     * The first claimed pod is the gateway.
     */
    public Pod gateway() {
        synchronized (cloud) {
            return nodes.isEmpty() ? null : nodes.get(0);
        }
    }

    boolean gatewayConnected() {
        Pod gateway = gateway();
        return gateway != null && gateway.connected();
    }

    Zone zone(int zoneId) {
        for (Zone zone : zones) {
            if (zone.id == zoneId) {
                return zone;
            }
        }
        return null;
    }

    JsonObject person(String personId) {
        for (JsonObject person : persons) {
            if (person.has("id") && person.get("id").getAsString().equals(personId)) {
                return person;
            }
        }
        return null;
    }

    int newKeyId() {
        return ++lastKeyId;
    }

    /**
     * Pods or devices changed: the network is optimized again and the app is told on the
     * topology channel.
     */
    public void topologyChanged() {
        synchronized (cloud) {
            if (gatewayConnected()) {
                optimizationId = UUID.randomUUID().toString();
                optimizedAt = System.currentTimeMillis();
            }
            JsonObject message = new JsonObject();
            message.addProperty("locationId", id);
            message.addProperty("nodeCount", nodes.size());
            message.addProperty("deviceCount", devices.size());
            message.addProperty("changedAt", System.currentTimeMillis());
            cloud.publish(id + ".topology", message);
        }
    }

    void wifiChanged() {
        JsonObject message = new JsonObject();
        message.addProperty("locationId", id);
        message.addProperty("ssid", ssid);
        cloud.publish(id + ".wifiNetwork", message);
    }
}
