package com.zenlafen.standin;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in cloud (see StandInCloud): the base API's notification calls, the PubNub keys
 * of a location (one auth key per location, granting its channels) and the push tokens the app
 * posts (kept on the account).
 */
class NotificationRoutes extends Routes {

    NotificationRoutes(CloudState state) {
        super(state);
    }

    @Override
    void addTo(StandInCloud cloud) {
        cloud.route("POST", "notifications/Customers/:u/locations/:l/subscribe", this::subscribeKeys);
        cloud.route("POST", "notifications/Customers/:u/deviceTokens", this::deviceToken);
    }

    private Reply subscribeKeys(CloudRequest request) {
        Home home = home(request);
        if (home.pubnubAuthKey == null) {
            home.pubnubAuthKey = state.newToken(32);
        }
        JsonObject keys = new JsonObject();
        keys.addProperty("subscribeKey", state.subscribeKey);
        keys.addProperty("authKey", home.pubnubAuthKey);
        return Reply.ok(keys);
    }

    private Reply deviceToken(CloudRequest request) {
        Account account = account(request);
        JsonObject token = request.json();
        required(token, "id");
        account.deviceTokens.add(token);
        return Reply.noContent();
    }
}
