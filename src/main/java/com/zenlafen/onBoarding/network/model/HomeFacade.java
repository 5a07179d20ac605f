/*
 * Aggregates one home's data in public fields: summary, alerts, wifi network, people,
 * capabilities, nodes, geo IP, devices, optimization, force graph, subscription and firmware. It
 * also answers whether any alerted device or node carries a poor health alert. The string
 * constants hold one key per field.
 */
package com.zenlafen.onBoarding.network.model;

import com.zenlafen.onBoarding.api.FirmwareInfo;
import com.zenlafen.onBoarding.network.response.Optimization;
import com.zenlafen.onBoarding.network.response.SummaryResponse;
import com.zenlafen.onBoarding.network.response.UserDevice;
import com.zenlafen.onBoarding.network.response.WifiNetwork;
import com.zenlafen.plume.model.GeoIp;
import com.zenlafen.plume.model.Node;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class HomeFacade {
    /**
     * Each value matches its field's name, except GEOIP, whose value geoip differs in case from
     * the field geoIp.
     */
    public static final String SUMMARY = "summary";
    public static final String ALERTS = "alerts";
    public static final String WIFI_NETWORK = "wifiNetwork";
    public static final String PERSONS = "persons";
    public static final String CAPABILITIES = "capabilities";
    public static final String NODES = "nodes";
    public static final String GEOIP = "geoip";
    public static final String DEVICES = "devices";
    public static final String OPTIMIZATION = "optimization";
    public static final String FORCE_GRAPH = "forceGraph";
    public static final String SUBSCRIPTION = "subscription";
    public static final String FIRMWARE = "firmware";
    public SummaryResponse summary;
    public Alerts alerts;
    public WifiNetwork wifiNetwork;
    public List<Person> persons;
    public Capabilities capabilities;
    public List<Node> nodes;
    public GeoIp geoIp;
    public List<UserDevice> devices;
    public Optimization optimization;
    public ForceGraph forceGraph;
    public Subscription subscription;
    public FirmwareInfo firmware;

    /**
     * @return True if an alerted device has a poor health alert, otherwise false.
     */
    public boolean hasDeviceAlert() {
        // Null alerts, a null device list or a device with null alerts all count as no alert
        // instead of failing.
        if (alerts != null && alerts.devices != null) {
            for (UserDevice device : alerts.devices) {
                if (device.alerts != null) {
                    for (Alert alert : device.alerts) {
                        // Returns on the first match, so the remaining devices are not scanned.
                        if (alert.type == Alert.Type.POOR_HEALTH) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * @return True if an alerted node has a poor health alert, otherwise false.
     */
    public boolean hasNodeAlert() {
        // Same scan as the device check, but over alerts.nodes and each node's own alert list,
        // with the same null handling.
        if (alerts != null && alerts.nodes != null) {
            for (Node node : alerts.nodes) {
                if (node.alerts != null) {
                    for (Alert alert : node.alerts) {
                        if (alert.type == Alert.Type.POOR_HEALTH) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

}
