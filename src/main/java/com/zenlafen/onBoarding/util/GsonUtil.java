/*
 * Builds Retrofit's Gson converter with adapters that map Schedule.DayOfWeek to and from its
 * integer value. The two registrations give reading and writing separate adapters for the same
 * type.
 */
package com.zenlafen.onBoarding.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zenlafen.onBoarding.network.model.Schedule;
import com.zenlafen.onBoarding.network.model.Schedule.DayOfWeek;

import java.lang.reflect.Type;

import retrofit2.converter.gson.GsonConverterFactory;

public class GsonUtil {
    public static GsonConverterFactory converterFactory() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(Schedule.DayOfWeek.class, new DayOfWeekDeserializer());
        gsonBuilder.registerTypeAdapter(Schedule.DayOfWeek.class, new DayOfWeekSerializer());

        return GsonConverterFactory.create(gsonBuilder.create());
    }

    private static class DayOfWeekDeserializer implements JsonDeserializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return toDayOfWeek(json, typeOfT, context);
        }

        public DayOfWeek toDayOfWeek(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Reads the element as an int and looks the day up with findByInt; an element that is
            // not a number fails in getAsInt.
            return DayOfWeek.findByInt(json.getAsInt());
        }
    }

    private static class DayOfWeekSerializer implements JsonSerializer<DayOfWeek> {
        @Override
        public JsonElement serialize(DayOfWeek src, Type typeOfSrc, JsonSerializationContext context) {
            // Null days are written as JSON null, any other day as its numeric value field.
            return src == null ? JsonNull.INSTANCE : new JsonPrimitive(Integer.valueOf(src.value));
        }
    }
}
