package com.zendesk.logger;

import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for the support-desk SDK's logger: writes to the Android log. The long and the short
 * method names (log/debug/d, warn/w, error/e) are the same three levels.
 */
public class ZendeskLogger {

    private static boolean loggable = true;

    private ZendeskLogger() {
    }

    public static boolean isLoggable() {
        return loggable;
    }

    public static void setLoggable(boolean enabled) {
        loggable = enabled;
    }

    public static void log(String tag, String message, Object... args) {
        if (loggable) {
            Log.d(tag, format(message, args));
        }
    }

    public static void debug(String tag, String message, Object... args) {
        log(tag, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        log(tag, message, args);
    }

    public static void warn(String tag, String message, Object... args) {
        if (loggable) {
            Log.w(tag, format(message, args));
        }
    }

    public static void w(String tag, String message, Object... args) {
        warn(tag, message, args);
    }

    public static void error(String tag, String message, Object... args) {
        if (loggable) {
            Log.e(tag, format(message, args));
        }
    }

    public static void e(String tag, String message, Object... args) {
        error(tag, message, args);
    }

    /**
     * A message without arguments is logged as written, so a stray '%' in it does no harm.
     */
    private static String format(String message, Object... args) {
        if (message == null || args == null || args.length == 0) {
            return String.valueOf(message);
        }
        return String.format(Locale.US, message, args);
    }
}
