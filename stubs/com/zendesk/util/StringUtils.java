package com.zendesk.util;

/**
 * Stand-in for the support-desk SDK's string helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String string) {
        return string == null || string.trim().length() == 0;
    }

    public static boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }
}
