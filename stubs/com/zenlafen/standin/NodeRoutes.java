package com.zenlafen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;

/**
 * Part of the stand-in cloud (see StandInCloud): the pods of a location (claim by serial number,
 * get, rename, delete, LED mode, alerts). Every change is told on the topology channel.
 */
class NodeRoutes extends Routes {

    NodeRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("POST", L + "/nodes", this::claim);
        cloud.route("DELETE", L + "/nodes", this::deleteAll);
        cloud.route("GET", L + "/nodes/:serial", request -> {
            Home home = home(request);
            return Reply.ok(Views.node(home, node(home, request.param("serial"))));
        });
        cloud.route("PUT", L + "/nodes/:serial", this::rename);
        cloud.route("DELETE", L + "/nodes/:serial", this::delete);
        cloud.route("PUT", L + "/nodes/:serial/ledMode", this::ledMode);
        cloud.route("PUT", L + "/nodes/:serial/alerts/:type", this::alert);
        cloud.route("PUT", L + "/bleMode", request -> {
            home(request).bleMode = required(request.json(), "mode");
            return Reply.ok();
        });
    }

    /**
     * A pod the cloud knows is claimed once; another location's pod is refused with 409.
     */
    private Reply claim(CloudRequest request) {
        Home home = home(request);
        String serial = required(request.json(), "serialNumber");
        Pod pod = state.pods.get(serial);
        if (pod == null) {
            throw new CloudError(404, "Node " + serial + " not found", "NODE_NOT_FOUND");
        }
        if (pod.home != null && pod.home != home) {
            throw new CloudError(409, "Node " + serial + " is claimed by another location", "NODE_ALREADY_CLAIMED");
        }
        if (pod.home == null) {
            pod.home = home;
            pod.claimedAt = new Date();
            pod.connectionChangedAt = pod.claimedAt;
            home.nodes.add(pod);
            home.topologyChanged();
        }
        JsonArray claimed = new JsonArray();
        claimed.add(Views.node(home, pod));
        JsonObject answer = new JsonObject();
        answer.add("claimed", claimed);
        return Reply.ok(answer);
    }

    private Reply rename(CloudRequest request) {
        Home home = home(request);
        Pod pod = node(home, request.param("serial"));
        String nickname = string(request.json(), "nickname");
        pod.nickname = nickname == null || nickname.trim().isEmpty() ? null : nickname;
        home.topologyChanged();
        return Reply.ok(Views.node(home, pod));
    }

    private Reply delete(CloudRequest request) {
        Home home = home(request);
        release(home, node(home, request.param("serial")));
        home.topologyChanged();
        return Reply.noContent();
    }

    private Reply deleteAll(CloudRequest request) {
        Home home = home(request);
        while (!home.nodes.isEmpty()) {
            release(home, home.nodes.get(home.nodes.size() - 1));
        }
        home.topologyChanged();
        return Reply.ok();
    }

    /**
     * A released pod's devices lose their connection.
     */
    private static void release(Home home, Pod pod) {
        home.nodes.remove(pod);
        pod.home = null;
        pod.claimedAt = null;
        pod.nickname = null;
        for (ClientDevice device : home.devices) {
            if (device.pod == pod) {
                device.pod = null;
                device.connectionChangedAt = new Date();
            }
        }
    }

    private Reply ledMode(CloudRequest request) {
        Home home = home(request);
        node(home, request.param("serial")).ledMode = required(request.json(), "mode");
        return Reply.ok();
    }

    private Reply alert(CloudRequest request) {
        Home home = home(request);
        Pod pod = node(home, request.param("serial"));
        String alertState = string(request.json(), "state");
        pod.alertState = alertState;
        pod.alertChangedAt = new Date();
        if (alertState != null && !alertState.equals("snooze")) {
            pod.poorHealth = false;
        }
        return Reply.ok(Views.node(home, pod));
    }
}
