package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.settings.MobileSettings;
import com.zendesk.sdk.network.SdkSettingsService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

/**
 * Stand-in for the support-desk SDK's wrapper around the settings endpoint.
 */
class ZendeskSdkSettingsService {

    private static final RetrofitZendeskCallbackAdapter.RequestExtractor<MobileSettings, MobileSettings> SETTINGS_EXTRACTOR =
            new RetrofitZendeskCallbackAdapter.RequestExtractor<MobileSettings, MobileSettings>() {
                @Override
                public MobileSettings extract(MobileSettings settings) {
                    return settings;
                }
            };

    private final SdkSettingsService sdkSettingsService;

    ZendeskSdkSettingsService(SdkSettingsService sdkSettingsService) {
        this.sdkSettingsService = sdkSettingsService;
    }

    void getSettings(String locale, String applicationId, ZendeskCallback<MobileSettings> callback) {
        sdkSettingsService.getSettings(locale, applicationId)
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, SETTINGS_EXTRACTOR));
    }
}
