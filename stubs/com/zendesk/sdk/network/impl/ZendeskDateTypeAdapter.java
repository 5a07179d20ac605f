package com.zendesk.sdk.network.impl;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the support-desk SDK's date adapter: ISO 8601 in UTC, "2024-01-02T03:04:05Z"
 * (milliseconds are accepted when read).
 */
class ZendeskDateTypeAdapter extends TypeAdapter<Date> {

    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ssX";
    private static final String FORMAT_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSSX";

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(format(FORMAT).format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            return format(text.indexOf('.') > 0 ? FORMAT_MILLIS : FORMAT).parse(text);
        } catch (ParseException e) {
            throw new JsonParseException("Unreadable date: " + text, e);
        }
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
