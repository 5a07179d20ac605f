/*
 * The constructor reads everything from the exchange at once: the raw path split on slashes, with
 * empty segments dropped and each one decoded, the query pairs, and the whole body as UTF-8, so
 * json(), form() and text() can be called any number of times. Path decoding keeps '+' as it is,
 * while query and form decoding turn it into a space; a malformed escape leaves the text
 * undecoded.
 */
package com.zenlafen.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in cloud (see StandInCloud): one request as the handlers read it, with the
 * path split into decoded segments, the query, the headers and the body.
 */
public class CloudRequest {

    final String method;
    final List<String> segments = new ArrayList<>();
    final Map<String, String> params = new HashMap<>();
    private final Map<String, String> query;
    private final HttpExchange exchange;
    private final String body;

    CloudRequest(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
            if (!segment.isEmpty()) {
                segments.add(decode(segment));
            }
        }
        this.query = parsePairs(exchange.getRequestURI().getRawQuery());
        this.body = read(exchange.getRequestBody());
    }

    String path() {
        StringBuilder path = new StringBuilder();
        for (String segment : segments) {
            if (path.length() > 0) {
                path.append('/');
            }
            path.append(segment);
        }
        return path.toString();
    }

    /**
     * A ":name" segment of the route.
     */
    String param(String name) {
        return params.get(name);
    }

    String query(String name) {
        return query.get(name);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * The host the app reached, with its port, e.g. "127.0.0.1:41234".
     */
    String host() {
        String host = header("Host");
        return host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort();
    }

    String base() {
        return "http://" + host();
    }

    String text() {
        return body;
    }

    /**
     * The JSON body as an object; an empty body is an empty object.
     */
    JsonObject json() {
        if (body.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = new JsonParser().parse(body);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // answered below
        }
        throw new CloudError(400, "The body is not a JSON object", "BAD_REQUEST");
    }

    /**
     * A form body (application/x-www-form-urlencoded).
     */
    Map<String, String> form() {
        return parsePairs(body);
    }

    private static Map<String, String> parsePairs(String text) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return pairs;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) {
                pairs.put(decodeForm(pair), "");
            } else {
                pairs.put(decodeForm(pair.substring(0, equals)), decodeForm(pair.substring(equals + 1)));
            }
        }
        return pairs;
    }

    private static String decode(String segment) {
        // a path keeps '+' as it is
        return decodeForm(segment.replace("+", "%2B"));
    }

    private static String decodeForm(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), "UTF-8");
    }
}
