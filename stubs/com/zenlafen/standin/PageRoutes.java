package com.zenlafen.standin;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in cloud (see StandInCloud): the web pages the app opens on the cloud's hosts,
 * as plain HTML (the host's web view runs no script): the device speed test page, the topology
 * page, a password invitation, the membership and pod stores and the help pages.
 */
class PageRoutes extends Routes {

    PageRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("GET", "speedtest/**", request -> Reply.html(200, page("Speed test",
                "<p>Speed test server " + escape(request.host()) + ".</p>"
                        + "<p id=\"result\">Waiting for the test to start.</p>")));
        cloud.route("GET", "invitations/:id", this::invitation);
        cloud.route("GET", "membership", this::membership);
        cloud.route("GET", "pods", request -> store(request, "Pods"));
        cloud.route("GET", "hubs", request -> store(request, "Hubs"));
        cloud.route("GET", "hc/**", request -> Reply.html(200, page("Help", "<p>Help: " + escape(request.path()) + "</p>")));
        cloud.route("GET", "terms", request -> Reply.html(200, page("Terms and conditions", "<p>Terms and conditions.</p>")));
        cloud.route("GET", "privacy", request -> Reply.html(200, page("Privacy", "<p>Customer privacy.</p>")));
    }

    static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    static String topologyPage(Home home) {
        StringBuilder list = new StringBuilder("<ul>");
        for (Pod pod : home.nodes) {
            list.append("<li>").append(escape(pod.name())).append(pod.connected() ? " (connected)" : " (offline)").append("<ul>");
            for (ClientDevice device : home.devices) {
                if (device.pod == pod) {
                    list.append("<li>").append(escape(device.displayName())).append("</li>");
                }
            }
            list.append("</ul></li>");
        }
        list.append("</ul>");
        return page(home.name, list.toString());
    }

    private Reply invitation(CloudRequest request) {
        for (Account account : state.accounts) {
            for (Home home : account.homes) {
                JsonObject invitation = home.invitations.get(request.param("id"));
                if (invitation == null) {
                    continue;
                }
                Zone zone = home.zone(invitation.get("zoneId").getAsInt());
                Zone.Key key = zone == null ? null : zone.key(invitation.get("keyId").getAsInt());
                if (key == null || !key.enable) {
                    return Reply.html(410, page("Wi-Fi invitation", "<p>This invitation is no longer valid.</p>"));
                }
                return Reply.html(200, page("Wi-Fi invitation", "<p>Network: " + escape(home.ssid) + "</p><p>Password: "
                        + escape(key.encryptionKey) + "</p>"));
            }
        }
        return Reply.html(404, page("Wi-Fi invitation", "<p>Unknown invitation.</p>"));
    }

    /**
     * Shows the membership of the location in the query; buying happens elsewhere.
     */
    private Reply membership(CloudRequest request) {
        Home home = queriedHome(request);
        if (home == null) {
            return Reply.html(401, page("Membership", "<p>Please sign in again.</p>"));
        }
        String status = Views.subscription(home).get("status").getAsString();
        return Reply.html(200, page("Membership", "<p>" + escape(home.name) + ": "
                + (status.equals("membership") ? "member" : "no membership yet") + "</p>"));
    }

    /**
     * The location of the query's customerId and locationId, when the query's token is one of
     * that customer's; otherwise null.
     */
    private Home queriedHome(CloudRequest request) {
        Account account = state.accountById(request.query("customerId") != null ? request.query("customerId") : "");
        Home home = account == null ? null : account.home(request.query("locationId") != null ? request.query("locationId") : "");
        return home == null || request.query("token") == null || !account.tokens.contains(request.query("token")) ? null : home;
    }

    /**
     * The pod or hub store for the location in the query.
     */
    private Reply store(CloudRequest request, String title) {
        Home home = queriedHome(request);
        if (home == null) {
            return Reply.html(401, page(title, "<p>Please sign in again.</p>"));
        }
        return Reply.html(200, page(title, "<p>" + title + " can be added to " + escape(home.name) + ".</p>"));
    }
}
