/*
 * Null-tolerant list helpers for bounded sublists, emptiness checks and searching by an Equatable
 * predicate.
 */
package com.brarano.app.util;

import java.util.List;

public class ListUtil {

    public static <T> List<T> subList(List<T> originalList, int start, int size) {
        if(originalList == null || originalList.isEmpty()) {
            return null;
        }

        // For a 5-element list, start 3 and size 4 give end 7, which is clamped to 5 and returns
        // elements 3 and 4.
        int end = start + size;

        // Rejects a negative size or an int overflow of start + size (both make start > end), and
        // a start past the end. A start equal to the size yields an empty list.
        if(start > end || start > originalList.size()) {
            return null;
        }

        // List.subList returns a view backed by the original list, not a copy.
        return originalList.subList(start, end > originalList.size() ? originalList.size() : end);
    }

    public static boolean isEmpty(List<?> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }

    public static int indexOf(List list, Equatable obj) {
        for (int i = 0; i < list.size(); i++) {
            // Matching is done by obj.equal, not by the elements' equals; the result is -1 when
            // nothing matches.
            if (obj.equal(list.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
