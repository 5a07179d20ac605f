package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.PushRegistrationResponseStorage;
import com.zendesk.sdk.storage.RequestSessionCache;
import com.zendesk.sdk.storage.RequestStorage;
import com.zendesk.sdk.storage.SdkSettingsStorage;

import java.util.Locale;

/**
 * Stand-in for the support-desk SDK's provider module, whose seven methods the present
 * ProviderModule_*Factory classes call. Push registration, UI settings and telemetry have no
 * operations in this app.
 */
class ProviderModule {

    SettingsHelper injectZendeskSettingsHelper(BaseProvider baseProvider) {
        return new SettingsHelper() {
        };
    }

    AccessProvider provideAccessProvider(IdentityStorage identityStorage, ZendeskAccessService zendeskAccessService) {
        return new ZendeskAccessProvider(identityStorage, zendeskAccessService);
    }

    BaseProvider provideZendeskBaseProvider(AccessProvider accessProvider, SdkSettingsStorage sdkSettingsStorage,
                                            IdentityStorage identityStorage, SdkSettingsProvider sdkSettingsProvider) {
        return new ZendeskBaseProvider(accessProvider, sdkSettingsStorage, identityStorage, sdkSettingsProvider);
    }

    SdkSettingsProvider provideSdkSettingsProvider(ZendeskSdkSettingsService sdkSettingsService, String localeTag,
                                                   SdkSettingsStorage sdkSettingsStorage, String appId) {
        return new ZendeskSdkSettingsProvider(sdkSettingsService, localeTag, sdkSettingsStorage, appId);
    }

    RequestProvider provideRequestProvider(BaseProvider baseProvider, IdentityStorage identityStorage,
                                           ZendeskRequestService requestService, RequestStorage requestStorage,
                                           RequestSessionCache requestSessionCache,
                                           PushRegistrationResponseStorage pushRegistrationResponseStorage, Locale locale) {
        // This stub builds the request provider from the base provider, request service and
        // request storage alone, ignoring the identity storage, session cache, push storage and
        // locale it is handed, whereas the SDK's own request provider is also built with the
        // identity storage and the session cache.
        return new ZendeskRequestProvider(baseProvider, requestService, requestStorage);
    }

    PushRegistrationProvider providePushRegistrationProvider(BaseProvider baseProvider,
                                                             ZendeskPushRegistrationService pushRegistrationService,
                                                             IdentityStorage identityStorage,
                                                             PushRegistrationResponseStorage pushRegistrationResponseStorage) {
        return new PushRegistrationProvider() {
        };
    }

    /**
     * Page-view telemetry goes nowhere in this app.
     */
    BlipsProvider provideZendeskBlipsProvider(BaseProvider baseProvider, BlipsService blipsService, Locale locale,
                                              IdentityStorage identityStorage, Serializer serializer,
                                              DeviceInfo deviceInfo, String appId) {
        return new BlipsProvider() {
            @Override
            public void sendPageViewBlip(String url, String locale) {
            }

            @Override
            public void sendHelpCenterSearchBlip(String locale) {
            }
        };
    }
}
