/*
 * Dagger module that exposes the values of one ApplicationScope as injectable bindings. String
 * bindings are told apart by the @Named keys declared below. Most providers read the scope each
 * time they are called, and some create new helper objects. Two providers depend on other
 * bindings: the base64 serializer wraps the plain Serializer binding, and the locale tag is
 * derived from the converter and Locale bindings.
 */
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;
import okhttp3.ConnectionSpec;

/**
 *  The module containing SDK lifecycle configurations
 */
@Module
class BaseModule {

    static final String ZENDESK_LOCALE_TAG = "zendeskLocaleTag";
    static final String ZENDESK_URL = "zendeskUrl";
    static final String OAUTH_CLIENT_ID = "oauthClientId";
    static final String USER_AGENT_HEADER = "userAgentHeader";
    static final String APP_ID = "appId";
    static final String BASE_64_SERIALIZER = "base_64_serializer";

    /**
     * Assigned only in the constructor, so every provider reads the same scope.
     */
    private ApplicationScope applicationScope;

    BaseModule(final ApplicationScope applicationScope) {
        this.applicationScope = applicationScope;
    }

    @Provides
    @Named(ZENDESK_URL)
    String provideUrl() {
        return applicationScope.getUrl();
    }

    @Provides
    @Named(APP_ID)
    String provideAppId() {
        return applicationScope.getAppId();
    }

    @Provides
    @Named(OAUTH_CLIENT_ID)
    String provideOAuthtoken() {
        return applicationScope.getOAuthToken();
    }

    @Provides
    Context provideApplicationContext() {
        return applicationScope.getApplicationContext();
    }

    @Provides
    List<ConnectionSpec> provideConnectionSpec() {
        // Goes through SdkOptions to its service options each time it is called. If sdkOptions was
        // set to null on the builder, this line throws NullPointerException.
        return applicationScope.getSdkOptions().getServiceOptions().getConnectionSpecs();
    }

    @Provides
    Locale provideLocale() {
        return applicationScope.getLocale();
    }

    @Provides
    @Named(USER_AGENT_HEADER)
    String provideUserAgentHeader() {
        return applicationScope.getUserAgentHeader();
    }

    @Provides
    DeviceInfo provideDeviceInfo() {
        return new DeviceInfo(applicationScope.getApplicationContext());
    }

    @Provides
    Serializer provideSerializer(Gson gson) {
        return new GsonSerializer(gson);
    }

    @Provides
    @Named(BASE_64_SERIALIZER)
    Serializer provideBase64Serializer(Serializer normalSerializer) {
        return new ZendeskBase64Serializer(normalSerializer);
    }

    @Provides
    ZendeskLocaleConverter provideZendeskLocaleConverter() {
        return new ZendeskLocaleConverter();
    }

    @Provides
    @Named(ZENDESK_LOCALE_TAG)
    String provideZendeskLocaleTag(final ZendeskLocaleConverter converter, final Locale locale) {
        return converter.toZendeskLocaleString(locale);
    }
}
