/*
 * Holds one immutable set of API-level settings: application context, instance URL, app id, OAuth
 * client id, locale, COPPA flag, development mode, SDK options, ticket form id, custom fields and
 * user agent header. Instances are made only through the nested Builder. One Builder constructor
 * takes the four required values and fills every other value with a default. newBuilder instead
 * copies an existing scope's values, so callers can change a few of them and build a new scope.
 * The scope has no setters, so changing any setting means building a fresh instance.
 */
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.util.ModelListUtils;
import com.zendesk.sdk.model.request.CustomField;
import com.zendesk.sdk.network.SdkOptions;
import com.zendesk.sdk.util.StageDetectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base scope encapsulating API level configuration.
 */
public class ApplicationScope {

    private static final String LOG_TAG = "ApplicationScope";

    private final Context applicationContext;

    private final String appId;

    private final String oAuthToken;

    private final String url;

    private final Locale locale;

    private final boolean coppaEnabled;

    private final boolean developmentMode;

    private final SdkOptions sdkOptions;

    private final Long ticketFormId;

    private final List<CustomField> customFields;

    private final String userAgentHeader;

    /**
     * Private, so Builder.build is the only way to create a scope. Values are taken from the
     * builder as they are, with no validation or null checks.
     */
    private ApplicationScope(Builder builder) {
        applicationContext = builder.applicationContext;
        url = builder.url;
        appId = builder.appId;
        oAuthToken = builder.oAuthToken;
        locale = builder.locale;
        coppaEnabled = builder.coppaEnabled;
        developmentMode = builder.developmentMode;
        sdkOptions = builder.sdkOptions;
        ticketFormId = builder.ticketFormId;
        customFields = builder.customFields;
        userAgentHeader = builder.userAgentHeader;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getUrl() {
        return url;
    }

    public String getAppId() {
        return appId;
    }

    public String getOAuthToken() {
        return oAuthToken;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isCoppaEnabled() {
        return coppaEnabled;
    }

    public boolean isDevelopmentMode() {
        return developmentMode;
    }

    public SdkOptions getSdkOptions() {
        return sdkOptions;
    }

    public Long getTicketFormId() {
        return ticketFormId;
    }

    /**
     * Returns the result of ModelListUtils.copyList rather than the stored field. The copy
     * constructor of Builder reads custom fields through this getter, so a derived builder starts
     * from that result too.
     */
    public List<CustomField> getCustomFields() {
        return ModelListUtils.copyList(customFields);
    }

    public String getUserAgentHeader() {
        return userAgentHeader;
    }

    /**
     * The returned builder starts with every value of this scope. Setting values on it never
     * affects this scope, whose fields are final.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * The context, URL, app id, OAuth client id and development mode are final and have no
     * setters, so they are fixed when the builder is created. The other values have setters that
     * return this, so calls can be chained before build.
     */
    static class Builder {

        private final Context applicationContext;

        private final String appId;

        private final String oAuthToken;

        private final String url;

        private final boolean developmentMode;

        private Locale locale;

        private boolean coppaEnabled;

        private SdkOptions sdkOptions;

        private Long ticketFormId;

        private List<CustomField> customFields;

        private String userAgentHeader;

        /**
         * Creates the base builder of application scope
         *
         * @param applicationContext for any application context requirement.
         * @param url                Zendesk instance url
         * @param appId              SDK app ID
         * @param oAuthToken         OAuth client id
         */
        Builder(final Context applicationContext, final String url, final String appId, final String oAuthToken) {
            this.applicationContext = applicationContext;
            this.url = url;
            this.appId = appId;
            this.oAuthToken = oAuthToken;

            // Starts as true, so if StageDetectionUtil throws, the scope runs in development mode.
            // The exception is only logged at debug level and not rethrown.
            boolean isDebug = true;
            try {
                isDebug = StageDetectionUtil.isDebug(this.applicationContext);
            } catch (Exception e) {
                ZendeskLogger.d(LOG_TAG, "Unable to detect stage");
            }
            this.developmentMode = isDebug;
            // Defaults: the device locale at the time the builder is created, COPPA off, a
            // DefaultSdkOptions, no ticket form, an empty mutable list and an empty user agent
            // header.
            this.locale = Locale.getDefault();
            this.coppaEnabled = false;
            this.sdkOptions = new DefaultSdkOptions();
            this.ticketFormId = null;
            this.customFields = new ArrayList<>();
            this.userAgentHeader = "";
        }

        /**
         * Create a new builder from the state of an existing application scope
         *
         * @param applicationScope application scope to copy state from
         */
        Builder(ApplicationScope applicationScope) {
            this.applicationContext = applicationScope.getApplicationContext();
            this.url = applicationScope.getUrl();
            this.appId = applicationScope.getAppId();
            this.oAuthToken = applicationScope.getOAuthToken();
            // Development mode is copied from the source scope, not detected again; only the first
            // constructor calls StageDetectionUtil.
            this.developmentMode = applicationScope.isDevelopmentMode();
            this.locale = applicationScope.getLocale();
            // Reads the field directly instead of calling isCoppaEnabled; the value is the same.
            this.coppaEnabled = applicationScope.coppaEnabled;
            this.sdkOptions = applicationScope.getSdkOptions();
            this.ticketFormId = applicationScope.getTicketFormId();
            this.customFields = applicationScope.getCustomFields();
            this.userAgentHeader = applicationScope.getUserAgentHeader();
        }

        @SuppressWarnings("SameParameterValue")
        Builder ticketFormId(final Long ticketFormId) {
            this.ticketFormId = ticketFormId;
            return this;
        }

        Builder customFields(final List<CustomField> customFields) {
            // This is the only setter that passes its argument through a helper before storing it.
            // The other setters store what they are given, including null.
            this.customFields = ModelListUtils.ensureList(customFields);
            return this;
        }

        Builder locale(final Locale locale) {
            // A null locale is stored here, but BaseModule_ProvideLocaleFactory.get later rejects
            // it with a NullPointerException when the Locale is injected.
            this.locale = locale;
            return this;
        }

        Builder coppa(final boolean coppaEnabled) {
            this.coppaEnabled = coppaEnabled;
            return this;
        }

        Builder sdkOptions(final SdkOptions sdkOptions) {
            this.sdkOptions = sdkOptions;
            return this;
        }

        Builder userAgentHeader(final String userAgentHeader) {
            // A null header would fail the null check in
            // BaseModule_ProvideUserAgentHeaderFactory.get. The default empty string passes that
            // check.
            this.userAgentHeader = userAgentHeader;
            return this;
        }

        ApplicationScope build() {
            return new ApplicationScope(this);
        }

    }
}
