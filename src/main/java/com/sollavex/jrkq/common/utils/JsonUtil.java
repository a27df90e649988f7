package com.sollavex.jrkq.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

/**
 * Parses JSON as a class, or gives null: for bad JSON, and for an object that holds none of the
 * class's fields (so one message can be tried as several kinds in turn).
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonObject() && !hasField(element, type)) {
                return null;
            }
            return GSON.fromJson(element, type);
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean hasField(JsonElement element, Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SerializedName name = field.getAnnotation(SerializedName.class);
                if (element.getAsJsonObject().has(name != null ? name.value() : field.getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
