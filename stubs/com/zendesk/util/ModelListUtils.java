package com.zendesk.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support-desk SDK's list helpers (also named com.zendesk.collections.ModelListUtils
 * by one caller).
 */
public class ModelListUtils {

    private ModelListUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    /**
     * A new list with the same elements; null gives an empty list.
     */
    public static <T> List<T> copyList(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    /**
     * The list itself, or an empty list in place of null.
     */
    public static <T> List<T> ensureList(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }
}
