package com.zenlafen.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in cloud (see StandInCloud): the status, type, headers and body of one answer.
 */
public class Reply {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(UTF_8));
    }

    static Reply ok(JsonElement json) {
        return json(200, json);
    }

    /**
     * An empty object, for calls whose answer the app reads as EmptyResponse.
     */
    static Reply ok() {
        return json(200, new JsonObject());
    }

    static Reply noContent() {
        return new Reply(204, null, null);
    }

    static Reply html(int status, String html) {
        return new Reply(status, "text/html; charset=utf-8", html.getBytes(UTF_8));
    }

    static Reply redirect(String location) {
        Reply reply = new Reply(302, null, null);
        reply.headers.put("Location", location);
        return reply;
    }
}
