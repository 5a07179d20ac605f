/*
 * Identifies a logged-in user to Segment, Zendesk and Crashlytics, and builds single-entry Segment
 * Properties for callers' own events. trackOnboardingLogin passes the same name and email to all
 * three services, while each builder returns a new map per call.
 */
package com.zenlafen.onBoarding.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

public class AnalyticsUtil {

    public static void trackOnboardingLogin(Context context, String eventName, String name, String email, String loginMethod) {
        Traits user = new Traits();
        user.putName(name);
        user.putEmail(email);
        user.putValue("Onboarding - Login Type", loginMethod);

        // eventName is passed as the Segment user id, and the same value becomes the Crashlytics
        // user identifier below.
        Analytics.with(context).identify(eventName, user, null);

        AnonymousIdentity zendesk = new AnonymousIdentity.Builder()
                .withNameIdentifier(name)
                .withEmailIdentifier(email)
                .build();
        ZendeskConfig.INSTANCE.setIdentity(zendesk);
        CrashReporter.setUserInfo(email, name, eventName);
    }

    public static @NonNull Properties screenNameEvent(String screenName) {
        Properties analyticsEvent = new Properties();
        analyticsEvent.putValue("Screen Name", screenName);

        return analyticsEvent;
    }

    public static @NonNull Properties podSerialEvent(String serial) {
        Properties analyticsEvent = new Properties();
        // Null or empty serials become "no serial", so the key is present in every event.
        String serialStr = (serial == null || serial.isEmpty()) ? "no serial" : serial;
        analyticsEvent.putValue( "Pod Serial Number", serialStr);

        return analyticsEvent;
    }
}
