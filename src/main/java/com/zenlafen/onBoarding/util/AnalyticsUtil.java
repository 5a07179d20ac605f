package com.zenlafen.onBoarding.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.AnalyticsEvent;
import com.analytics.sdk.AnalyticsUser;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

public class AnalyticsUtil {

    /**
     * A single login sends the same name and email to analytics, Zendesk and the crash reporter.
     * The event name doubles as the crash reporter id.
     */
    public static void trackOnboardingLogin(Context context, String eventName, String name, String email, String loginMethod) {
        AnalyticsUser user = new AnalyticsUser();
        user.setName(name);
        user.setEmail(email);
        user.setProperty("Onboarding - Login Type", loginMethod);

        Analytics.getInstance(context).track(eventName, user, null);

        AnonymousIdentity zendesk = new AnonymousIdentity.Builder()
                .withNameIdentifier(name)
                .withEmailIdentifier(email)
                .build();
        ZendeskConfig.INSTANCE.setIdentity(zendesk);
        CrashReporter.setUserInfo(email, name, eventName);
    }

    public static @NonNull AnalyticsEvent screenNameEvent(String screenName) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        // Stored as a property, whereas the pod serial is stored as an attribute.
        analyticsEvent.addProperty("Screen Name", screenName);

        return analyticsEvent;
    }

    public static @NonNull AnalyticsEvent podSerialEvent(String serial) {
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        // A null or empty serial is recorded as "no serial" so the attribute always has a value.
        String serialStr = (serial == null || serial.isEmpty()) ? "no serial" : serial;
        analyticsEvent.addAttribute( "Pod Serial Number", serialStr);

        return analyticsEvent;
    }
}
