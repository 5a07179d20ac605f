/*
 * Thin wrappers that set the Crashlytics user fields and record handled exceptions.
 */
package com.zenlafen.onBoarding.util;

import com.crashlytics.android.Crashlytics;

public class CrashReporter {

    public static void setUserInfo(String email, String name, String id) {
        Crashlytics.setUserEmail(email);
        Crashlytics.setUserName(name);
        Crashlytics.setUserIdentifier(id);
    }

    public static void logException(Throwable exception, String message) {
        // The message becomes the log tag and exception.toString() the logged text, before the
        // exception itself is recorded.
        Crashlytics.log(android.util.Log.ERROR, message, exception.toString());
        Crashlytics.logException(exception);
    }
}
