/*
 * Shortens text for display to a character limit plus an ellipsis, optionally keeping only the
 * first space-separated word.
 */
package com.zenlafen.plume.prefs;

public class StringTruncator {
    public static String truncateFirstWord(String string) {
        if (string != null && !string.isEmpty()) {
            // A leading space gives an empty first word, so " abc" returns an empty string; input
            // of only spaces splits to an empty array, so the whole string is truncated instead.
            String[] split = string.split(" ");
            if (split.length > 0) {
                String str = split[0];
                return truncateToDefault(str);
            }
            return truncateToDefault(string);
        }
        return "";
    }

    public static String truncateToDefault(String string) {
        return truncateTo(string, 25);
    }

    public static String truncateTo(String string, int i) {
        if (string == null || string.length() < 1) {
            return string;
        }
        // With limit 25, a 30-character string becomes its first 25 characters plus "..."; a
        // negative limit returns the string unchanged.
        if (i >= 0 && string.length() > i) {
            return string.substring(0, i).concat("...");
        } else {
            return string;
        }
    }
}
