package com.zenlafen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;

/**
 * Part of the stand-in cloud (see StandInCloud): locations (list, create, rename, delete), the home
 * facade with its summary and onboarding status, the onboarding checkpoints, firmware and
 * capabilities, and the topology graph.
 */
class HomeRoutes extends Routes {

    HomeRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("GET", "api/Customers/:u/locations", this::locations);
        cloud.route("POST", "api/Customers/:u/locations", this::createLocation);
        cloud.route("PUT", L, this::renameLocation);
        cloud.route("DELETE", L, this::deleteLocation);
        cloud.route("GET", L + "/appFacade/home", this::facade);
        cloud.route("POST", L + "/onboardingCheckpoint", this::checkpoint);
        cloud.route("GET", L + "/firmware", request -> Reply.ok(Views.firmware(home(request), state.latestFirmware)));
        cloud.route("PUT", L + "/firmware", this::updateFirmware);
        cloud.route("GET", L + "/capabilities", request -> Reply.ok(Views.capabilities(home(request))));
        cloud.route("GET", L + "/forceGraph", this::forceGraph);
    }

    private Reply locations(CloudRequest request) {
        JsonArray locations = new JsonArray();
        for (Home home : account(request).homes) {
            locations.add(Views.location(home));
        }
        return Reply.ok(locations);
    }

    private Reply createLocation(CloudRequest request) {
        Account account = account(request);
        String name = required(request.json(), "name");
        return Reply.ok(Views.location(account.addHome(name)));
    }

    private Reply renameLocation(CloudRequest request) {
        Home home = home(request);
        home.name = required(request.json(), "name");
        return Reply.ok(Views.location(home));
    }

    /**
     * The location's pods are released, so that another location may claim them.
     */
    private Reply deleteLocation(CloudRequest request) {
        Home home = home(request);
        for (Pod pod : home.nodes) {
            pod.home = null;
            pod.claimedAt = null;
        }
        home.owner.homes.remove(home);
        return Reply.noContent();
    }

    private Reply facade(CloudRequest request) {
        return Reply.ok(Views.facade(home(request), request.query("filters"), state.latestFirmware));
    }

    private Reply checkpoint(CloudRequest request) {
        Home home = home(request);
        JsonObject body = request.json();
        String checkpoint = required(body, "checkpoint");
        // A home that finished onboarding stays finished (adding pods later posts PodsAdded).
        if (!"OnboardingComplete".equals(home.onboardingStatus)) {
            home.onboardingStatus = checkpoint;
        }
        if (body.has("podsSeenByBle") && !body.get("podsSeenByBle").isJsonNull()) {
            home.podsSeenByBle = body.get("podsSeenByBle").getAsInt();
        }
        if (checkpoint.equals("OnboardingComplete") && home.onboardedAt == null) {
            home.onboardedAt = new Date();
        }
        return Reply.ok();
    }

    /**
     * The connected pods take the cloud's firmware at once.
     */
    private Reply updateFirmware(CloudRequest request) {
        Home home = home(request);
        for (Pod pod : home.nodes) {
            if (pod.connected()) {
                pod.firmware = state.latestFirmware;
            }
        }
        home.firmwareUpdatedAt = new Date();
        return Reply.ok(Views.firmware(home, state.latestFirmware));
    }

    /**
     * The app's topology page asks the same path with the live-update keys in the query (and the
     * session token in the header when the app has one); that request gets the page, for the
     * account's token or the location's live-update key.
     */
    private Reply forceGraph(CloudRequest request) {
        if (request.query("authKey") != null) {
            Account account = state.accountById(request.param("u"));
            Home home = account == null ? null : account.home(request.param("l"));
            String token = request.header("authorization");
            boolean tokenValid = token != null && account != null && account.tokens.contains(token);
            if (home == null || !tokenValid && !request.query("authKey").equals(home.pubnubAuthKey)) {
                return Reply.html(401, PageRoutes.page("Topology", "<p>Not authorized.</p>"));
            }
            return Reply.html(200, PageRoutes.topologyPage(home));
        }
        return Reply.ok(Views.forceGraph(home(request)));
    }
}
