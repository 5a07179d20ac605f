/*
 * Prepares the SDK for secure calls by fetching mobile settings and then an access token that fits
 * the identity in use. configureSdk chains getSdkSettings into getAccessToken and combines both
 * results into an SdkConfiguration. Settings come from SdkSettingsStorage when they are stored and
 * current within one hour, and otherwise from SdkSettingsProvider. A stored token is used when
 * present; otherwise AccessProvider is chosen by matching the settings' authentication type
 * against the stored identity's class.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.AuthenticationType;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.SdkSettingsStorage;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.service.ZendeskException;

import java.util.concurrent.TimeUnit;

/**
 * Provides access to the base level authentication flow required for communication with the zendesk secure services
 */
class ZendeskBaseProvider implements BaseProvider {

    private static final String LOG_TAG = "BaseProvider";
    /**
     * Used with TimeUnit.HOURS, so stored settings count as current for one hour.
     */
    private static final int SDK_SETTINGS_MAX_AGE_HOURS = 1;

    private final AccessProvider accessProvider;
    private final SdkSettingsStorage sdkSettingsStorage;
    private final IdentityStorage identityStorage;
    private SdkSettingsProvider settingsProvider;

    public ZendeskBaseProvider(AccessProvider accessProvider, SdkSettingsStorage sdkSettingsStorage,
            IdentityStorage identityStorage, SdkSettingsProvider settingsProvider) {
        this.accessProvider = accessProvider;
        this.identityStorage = identityStorage;
        this.sdkSettingsStorage = sdkSettingsStorage;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void configureSdk(final ZendeskCallback<SdkConfiguration> callback) {

        // Settings must be resolved first because getAccessToken reads the authentication type
        // from them; an error at either step goes to the caller's callback and ends the chain.
        getSdkSettings(new ZendeskCallback<SafeMobileSettings>() {
            @Override
            public void onSuccess(final SafeMobileSettings mobileSettings) {

                // A null settings result is replaced by new SafeMobileSettings(null), both here
                // and in the SdkConfiguration, because getAccessToken calls getAuthenticationType
                // on its argument.
                getAccessToken(mobileSettings == null ? new SafeMobileSettings(null) : mobileSettings,
                        new ZendeskCallback<AccessToken>() {
                    @Override
                    public void onSuccess(AccessToken result) {

                        if (callback != null) {
                            callback.onSuccess(
                                    new SdkConfiguration(
                                            result, mobileSettings == null ? new SafeMobileSettings(null) : mobileSettings));
                        }

                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        if (null != callback) {
                            callback.onError(error);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorResponse error) {

                if (null != callback) {
                    callback.onError(error);
                }

            }
        });
    }

    @Override
    public void getSdkSettings(final ZendeskCallback<SafeMobileSettings> callback) {

        // Both checks run before branching, and settings are served from storage only when both
        // hold; otherwise the caller's callback is passed straight to the provider.
        boolean hasStoredSetting = sdkSettingsStorage.hasStoredSdkSettings();
        boolean areSettingsUpToDate = sdkSettingsStorage.areSettingsUpToDate(SDK_SETTINGS_MAX_AGE_HOURS, TimeUnit.HOURS);

        if (hasStoredSetting && areSettingsUpToDate) {
            ZendeskLogger.debug(LOG_TAG, "Settings available - skipping download");

            // With a null callback the cached path does nothing, because there is no receiver for
            // the settings.
            if (callback != null) {
                SafeMobileSettings settings = sdkSettingsStorage.getStoredSettings();
                callback.onSuccess(settings);
            }

        } else {

            ZendeskLogger.debug(LOG_TAG, "Downloading settings: 'hasStoredSetting': %b | 'areSettingsUpToDate:' %b",
                    hasStoredSetting,
                    areSettingsUpToDate);

            settingsProvider.getSettings(callback);
        }
    }

    @Override
    public void getAccessToken(final SafeMobileSettings mobileSettings, final ZendeskCallback<AccessToken> callback) {

        // When a callback is given, a stored token is returned at once, whatever authentication
        // type the settings name.
        AccessToken accessToken = identityStorage.getStoredAccessToken();

        if (accessToken != null) {

            ZendeskLogger.debug(LOG_TAG, "We have a stored access token so we will use that.");

            if (null != callback) {
                callback.onSuccess(accessToken);
                return;
            }

        }

        ZendeskLogger.debug(LOG_TAG, "We do not have a stored access token.");

        Identity identity = identityStorage.getIdentity();
        // mobileSettings must not be null here; configureSdk guarantees this by substituting an
        // empty SafeMobileSettings.
        AuthenticationType authType = mobileSettings.getAuthenticationType();

        // The settings' type and the identity's class must agree. For example, JWT settings with a
        // stored AnonymousIdentity, or any type with a null identity, fall through to the final
        // else and report an error.
        if (AuthenticationType.ANONYMOUS == authType && identity instanceof AnonymousIdentity) {

            accessProvider.getAndStoreAuthTokenViaAnonymous(
                    (AnonymousIdentity) identity,
                    new PassThroughErrorZendeskCallback<AccessToken>(callback) {
                        @Override
                        public void onSuccess(AccessToken result) {
                            if (null != callback) {
                                callback.onSuccess(result);
                            }
                        }
                    });

        } else if (AuthenticationType.JWT == authType && identity instanceof JwtIdentity) {

            accessProvider.getAndStoreAuthTokenViaJwt(
                    (JwtIdentity) identity,
                    new PassThroughErrorZendeskCallback<AccessToken>(callback) {
                        @Override
                        public void onSuccess(AccessToken result) {
                            if (null != callback) {
                                callback.onSuccess(result);
                            }
                        }
                    });

        } else {
            // On a mismatch, stored settings are deleted before the error is reported, so a later
            // getSdkSettings call does not serve them again from storage.
            sdkSettingsStorage.deleteStoredSettings();

            // AuthenticationLoggerHelper builds the message from the mismatched type and identity,
            // and the same text goes into the ZendeskException.
            final String errorMessage = new AuthenticationLoggerHelper(authType, identity).getLogMessage();
            ZendeskLogger.error(LOG_TAG, errorMessage);

            if (null != callback){
                callback.onError(new ZendeskException(errorMessage));
            }
        }
    }
}
