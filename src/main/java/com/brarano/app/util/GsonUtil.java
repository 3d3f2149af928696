/*
 * Thin Gson wrappers that build a new Gson for each call. They serialize objects and parse JSON
 * into a single class or into a list described by a reflective Type.
 */
package com.brarano.app.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * The type must describe the list, for example one built with Gson's TypeToken; the result is
     * cast unchecked. Unlike the methods below, this one does no empty-string check.
     */
    public static <T> List<T> parseList(String jsonStr, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, type);
    }

    public static <T> ArrayList<T> parseArrayList(String jsonStr, Type type) {
        if (StringUtils.isEmpty(jsonStr)) {
            // Empty input yields null rather than an empty list, so callers must check for null.
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, type);
        }
    }

    public static <T> T parseObject(String jsonStr, Class<T> type) {
        if (StringUtils.isEmpty(jsonStr)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, type);
        }
    }
}
