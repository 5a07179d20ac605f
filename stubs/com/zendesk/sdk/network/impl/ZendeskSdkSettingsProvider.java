package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.settings.MobileSettings;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.SdkSettingsStorage;
import com.zendesk.service.ZendeskCallback;

/**
 * Stand-in for the support-desk SDK's settings provider: downloads the app's settings in the
 * user's locale and stores them, so ZendeskBaseProvider can reuse them for an hour.
 */
class ZendeskSdkSettingsProvider implements SdkSettingsProvider {

    private final ZendeskSdkSettingsService settingsService;
    private final String localeTag;
    private final SdkSettingsStorage sdkSettingsStorage;
    private final String applicationId;

    ZendeskSdkSettingsProvider(ZendeskSdkSettingsService settingsService, String localeTag,
                               SdkSettingsStorage sdkSettingsStorage, String applicationId) {
        this.settingsService = settingsService;
        this.localeTag = localeTag;
        this.sdkSettingsStorage = sdkSettingsStorage;
        this.applicationId = applicationId;
    }

    @Override
    public void getSettings(final ZendeskCallback<SafeMobileSettings> callback) {
        settingsService.getSettings(localeTag, applicationId, new PassThroughErrorZendeskCallback<MobileSettings>(callback) {
            @Override
            public void onSuccess(MobileSettings mobileSettings) {
                SafeMobileSettings settings = new SafeMobileSettings(mobileSettings);
                sdkSettingsStorage.setStoredSettings(settings);
                if (callback != null) {
                    callback.onSuccess(settings);
                }
            }
        });
    }
}
