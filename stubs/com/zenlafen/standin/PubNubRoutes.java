/*
 * Unlike PubNub, which sends presence events on a channel's "-pnpres" twin, this stub drops those
 * channels when it reads a subscribe, so a client that subscribes with presence never gets join,
 * leave or timeout events.
 */
package com.zenlafen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the stand-in cloud (see StandInCloud): PubNub's subscribe protocol as the PubNub Java SDK
 * 4 speaks it. GET /v2/subscribe/{subKey}/{channels}/0?tt=... is a long poll: tt=0 answers at once
 * with the current time token, a later tt waits until a message newer than it is published on one
 * of the channels. The auth key must be a location's key and every channel that location's
 * ("<locationId>.topology", ...), or the answer is 403 as PubNub's access manager gives it.
 * Heartbeat, leave and time get plain answers.
 */
class PubNubRoutes extends Routes {

    private static final long POLL_MILLIS = 280000;

    PubNubRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("GET", "v2/subscribe/:subKey/:channels/0", this::subscribe);
        cloud.route("GET", "v2/presence/sub-key/:subKey/channel/:channels/leave", request -> presence(request, "leave"));
        cloud.route("GET", "v2/presence/sub-key/:subKey/channel/:channels/heartbeat", request -> presence(request, null));
        cloud.route("GET", "time/0", request -> {
            JsonArray time = new JsonArray();
            time.add(state.currentTimetoken());
            return Reply.ok(time);
        });
    }

    private static Reply accessError(int status, String message, List<String> channels) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("error", true);
        error.addProperty("service", "Access Manager");
        error.addProperty("status", status);
        if (channels != null) {
            JsonArray list = new JsonArray();
            for (String channel : channels) {
                list.add(channel);
            }
            JsonObject payload = new JsonObject();
            payload.add("channels", list);
            error.add("payload", payload);
        }
        return Reply.json(status, error);
    }

    private static List<String> channels(CloudRequest request) {
        List<String> channels = new ArrayList<>();
        for (String channel : Arrays.asList(request.param("channels").split(","))) {
            if (!channel.isEmpty() && !channel.endsWith("-pnpres")) {
                channels.add(channel);
            }
        }
        return channels;
    }

    /**
     * The channels the auth key does not grant: all but those of the key's location.
     */
    private List<String> denied(String authKey, List<String> channels) {
        Home granted = null;
        for (Account account : state.accounts) {
            for (Home home : account.homes) {
                if (authKey != null && authKey.equals(home.pubnubAuthKey)) {
                    granted = home;
                }
            }
        }
        List<String> denied = new ArrayList<>();
        for (String channel : channels) {
            if (granted == null || !channel.startsWith(granted.id + ".")) {
                denied.add(channel);
            }
        }
        return denied;
    }

    private Reply subscribe(CloudRequest request) {
        if (!state.subscribeKey.equals(request.param("subKey"))) {
            return accessError(400, "Invalid Subscribe Key", null);
        }
        List<String> channels = channels(request);
        List<String> denied = denied(request.query("auth"), channels);
        if (!denied.isEmpty()) {
            return accessError(403, "Forbidden", denied);
        }
        long since = 0;
        try {
            since = Long.parseLong(request.query("tt") != null ? request.query("tt") : "0");
        } catch (NumberFormatException e) {
            // a new subscription
        }
        if (since == 0) {
            return Reply.ok(envelope(state.currentTimetoken(), new JsonArray()));
        }
        long deadline = System.currentTimeMillis() + POLL_MILLIS;
        // runs holding the state's lock; wait() lets go of it until a publish
        while (true) {
            JsonArray messages = new JsonArray();
            long last = since;
            for (CloudState.Message message : state.messages) {
                if (message.timetoken > since && channels.contains(message.channel)) {
                    messages.add(message(message));
                    last = message.timetoken;
                }
            }
            long left = deadline - System.currentTimeMillis();
            if (messages.size() > 0 || left <= 0 || state.closed) {
                return Reply.ok(envelope(Math.max(last, since), messages));
            }
            try {
                state.wait(left);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return Reply.ok(envelope(since, new JsonArray()));
            }
        }
    }

    private JsonObject message(CloudState.Message message) {
        JsonObject published = new JsonObject();
        published.addProperty("t", String.valueOf(message.timetoken));
        // The region is always 1 here, whereas PubNub sets it to the region that served the
        // publish.
        published.addProperty("r", 1);
        JsonObject json = new JsonObject();
        json.addProperty("a", "1");
        json.addProperty("f", 0);
        // The issuer is always "cloud" here, where PubNub puts the publishing client's UUID.
        json.addProperty("i", "cloud");
        json.add("p", published);
        json.addProperty("k", state.subscribeKey);
        json.addProperty("c", message.channel);
        json.add("d", message.payload);
        return json;
    }

    private static JsonObject envelope(long timetoken, JsonArray messages) {
        JsonObject time = new JsonObject();
        time.addProperty("t", String.valueOf(timetoken));
        time.addProperty("r", 1);
        JsonObject envelope = new JsonObject();
        envelope.add("t", time);
        envelope.add("m", messages);
        return envelope;
    }

    private Reply presence(CloudRequest request, String action) {
        if (!state.subscribeKey.equals(request.param("subKey"))) {
            return accessError(400, "Invalid Subscribe Key", null);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("message", "OK");
        if (action != null) {
            answer.addProperty("action", action);
        }
        answer.addProperty("service", "Presence");
        return Reply.ok(answer);
    }
}
