package com.zendesk.sdk.storage;

/**
 * Stand-in for the support-desk SDK's storage store: what ZendeskConfig.INSTANCE.storage()
 * hands out.
 */
public interface StorageStore {

    SdkStorage sdkStorage();

    IdentityStorage identityStorage();

    RequestStorage requestStorage();

    SdkSettingsStorage sdkSettingsStorage();

    HelpCenterSessionCache helpCenterSessionCache();

    PushRegistrationResponseStorage pushStorage();

    ArticleVoteStorage voteStorage();
}
