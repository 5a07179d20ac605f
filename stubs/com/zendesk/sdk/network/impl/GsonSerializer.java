package com.zendesk.sdk.network.impl;

import com.google.gson.Gson;

/**
 * Stand-in for the support-desk SDK's JSON serializer.
 */
class GsonSerializer implements Serializer {

    private final Gson gson;

    GsonSerializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String serialize(Object object) {
        return gson.toJson(object);
    }

    @Override
    public <E> E deserialize(Object json, Class<E> type) {
        return json == null ? null : gson.fromJson(json.toString(), type);
    }
}
