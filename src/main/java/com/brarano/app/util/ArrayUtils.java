/*
 * Array helpers: a null-or-empty check and copies of an array into growable ArrayLists.
 */
package com.brarano.app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    /**
     * null或者空
     */
    public static boolean isEmpty(Object[] objs) {
        return objs == null || objs.length < 1;
    }

    /**
     * array转成list
     */
    public static <T> ArrayList<T> toArrayList(T[] array) {
        List<T> asList = asList(array);
        ArrayList<T> list = new ArrayList<T>();
        list.addAll(asList);
        return list;
    }

    public static <T> List<T> asList(T[] array) {
        // Copies into a new ArrayList, so the result can grow, unlike the fixed-size Arrays.asList
        // view.
        return new ArrayList<T>(Arrays.asList(array));
    }
}
