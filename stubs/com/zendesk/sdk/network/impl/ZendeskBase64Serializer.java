package com.zendesk.sdk.network.impl;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Stand-in for the support-desk SDK's serializer that Base64-wraps another serializer's output.
 */
class ZendeskBase64Serializer implements Serializer {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Serializer serializer;

    ZendeskBase64Serializer(Serializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public String serialize(Object object) {
        String serialized = serializer.serialize(object);
        return serialized == null ? null : Base64.encodeToString(serialized.getBytes(UTF_8), Base64.NO_WRAP);
    }

    @Override
    public <E> E deserialize(Object json, Class<E> type) {
        if (json == null) {
            return null;
        }
        return serializer.deserialize(new String(Base64.decode(json.toString(), Base64.NO_WRAP), UTF_8), type);
    }
}
